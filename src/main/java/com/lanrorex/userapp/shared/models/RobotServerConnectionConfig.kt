/*
 * Holds robot server connection settings plus list helpers. matchesConfig defines identity,
 * upsertConfig uses it to keep one entry per match, and sortedForDisplay orders entries by
 * displayName.
 */
package com.lanrorex.userapp.shared.models

import com.lanrorex.userapp.shared.utility.Utility
import kotlinx.serialization.Serializable

@Serializable
data class RobotServerConnectionConfig(
    val serviceName: String?,
    val password: String?,
    val accessCode: String?,
    var name: String?,
    val organizationId: String?
)

// Matches by service name if either side has one, otherwise by organization id, otherwise by access code.
fun RobotServerConnectionConfig.matchesConfig(other: RobotServerConnectionConfig): Boolean {
    if (this == other) return true

    val thisServiceName = serviceName?.takeIf { it.isNotBlank() }
    val otherServiceName = other.serviceName?.takeIf { it.isNotBlank() }
    /**
     * A non-blank service name on only one side means no match, so "a" against null returns false
     * without checking the other keys.
     */
    if (thisServiceName != null || otherServiceName != null) {
        return thisServiceName == otherServiceName
    }

    val thisOrganizationId = organizationId?.takeIf { it.isNotBlank() }
    val otherOrganizationId = other.organizationId?.takeIf { it.isNotBlank() }
    /**
     * Organization id decides only when both sides have one; otherwise matching falls through to
     * the access code.
     */
    if (thisOrganizationId != null && otherOrganizationId != null) {
        return thisOrganizationId == otherOrganizationId
    }

    val thisAccessCode = accessCode?.takeIf { it.isNotBlank() }
    /**
     * A blank access code on this side never matches.
     */
    return thisAccessCode != null && thisAccessCode == other.accessCode
}

fun List<RobotServerConnectionConfig>.upsertConfig(
    config: RobotServerConnectionConfig,
): List<RobotServerConnectionConfig> {
    val matchedIndex = indexOfFirst { it.matchesConfig(config) }
    if (matchedIndex < 0) {
        return this + config
    }

    // The new config takes the first match's position, and later matching entries are dropped.
    return mapIndexedNotNull { index, existing ->
        when {
            index == matchedIndex -> config
            existing.matchesConfig(config) -> null
            else -> existing
        }
    }
}

fun RobotServerConnectionConfig.toJson(): String =
    Utility.jsonConfig.encodeToString(RobotServerConnectionConfig.serializer(), this)

val RobotServerConnectionConfig.displayName: String?
    get() = name?.ifBlank { null } ?: serviceName?.ifBlank { null }

fun List<RobotServerConnectionConfig>.sortedForDisplay(): List<RobotServerConnectionConfig> =
    sortedWith(
        compareBy<RobotServerConnectionConfig> { it.displayName == null }
            .thenBy(String.CASE_INSENSITIVE_ORDER) { it.displayName ?: it.accessCode.orEmpty() },
    )
