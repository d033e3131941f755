package com.lanrorex.userapp.shared.notification

import com.lanrorex.userapp.shared.models.RobotServerConnectionConfig

/**
 * Allows a push only when the organization named in it is among the
 * connected configs.
 */
object PushOrganizationFilter {
    fun shouldShow(
        organizationId: String?,
        connectedConfigs: List<RobotServerConnectionConfig>,
    ): Boolean {
        // With no connected configs, no organization can match, so nothing shows.
        if (organizationId.isNullOrBlank() || connectedConfigs.isEmpty()) {
            return false
        }
        // The match is exact and case-sensitive.
        return connectedConfigs.any { it.organizationId == organizationId }
    }
}
