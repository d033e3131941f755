/*
 * Holds a numeric action id plus non-null organization and print ids.
 */
package com.lanrorex.userapp.shared.models

data class PendingPrintNotificationAction(
    val actionId: Long,
    val organizationId: String,
    val printId: String,
)
