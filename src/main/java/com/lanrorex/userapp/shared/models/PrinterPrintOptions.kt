/*
 * Serializable print settings; missing fields decode to single copies with non-order copies
 * disabled.
 */
package com.lanrorex.userapp.shared.models

import kotlinx.serialization.Serializable

@Serializable
data class PrinterPrintOptions(
    val printCopies: Int = 1,
    val summaryCopies: Int = 1,
    val printCopiesForNonOrders: Boolean = false
)
