/*
 * Pairs an optional organization id with an optional print action, each null on its own.
 */
package com.lanrorex.userapp.shared.models

data class ParsedNotificationClick(
    val organizationId: String?,
    val printAction: PendingPrintNotificationAction?,
)
