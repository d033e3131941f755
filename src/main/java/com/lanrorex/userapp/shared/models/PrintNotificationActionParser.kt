/*
 * Turns a notification's data map into a ParsedNotificationClick that always carries the
 * organization id when one is present, and a print action only when a print id is present as well.
 */
package com.lanrorex.userapp.shared.models

import com.lanrorex.userapp.shared.utility.Utility

object PrintNotificationActionParser {
    /**
     * actionId is a fresh random number on each call unless the caller passes one, so results are
     * repeatable only with an explicit value.
     */
    fun parse(data: Map<String, Any?>, actionId: Long = Utility.generateRandomNumber()): ParsedNotificationClick {
        // Any value type is turned into a string, and a missing, null or blank entry becomes null.
        val organizationId = data["organizationId"]?.toString()?.takeIf { it.isNotBlank() }
        val printId = data["printId"]?.toString()?.takeIf { it.isNotBlank() }
        val printAction = if (organizationId != null && printId != null) {
            PendingPrintNotificationAction(
                actionId = actionId,
                organizationId = organizationId,
                printId = printId,
            )
        } else {
            null
        }
        return ParsedNotificationClick(
            organizationId = organizationId,
            printAction = printAction,
        )
    }
}
