/*
 * Picks the partition a reader queries: an organization id or a robot service name.
 */
package com.lanrorex.userapp.shared.db.oldPrintTask

sealed interface PrintScope {
    data class Organization(val organizationId: String) : PrintScope
    data class RobotService(val robotServiceName: String) : PrintScope
}
