package com.lanrorex.userapp.shared.models

import kotlinx.serialization.Serializable

/**
 * Every field may be null; only name can be reassigned after construction.
 */
@Serializable
data class RobotServerConnectionConfig(
    val serviceName: String?,
    val password: String?,
    val accessCode: String?,
    var name: String?,
    val organizationId: String?
)
