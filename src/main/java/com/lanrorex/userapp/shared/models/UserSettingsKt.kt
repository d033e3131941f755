/*
 * Converts UserSettings to and from JSON through the shared Utility.jsonConfig, so both directions
 * use the same settings.
 */
@file:JvmName("UserSettingsKt")

package com.lanrorex.userapp.shared.models

import com.lanrorex.userapp.shared.utility.Utility

fun UserSettings.toJson(): String {
    return Utility.Companion.jsonConfig.encodeToString(
        UserSettings.serializer(),
        this
    )
}

fun JsonToUserSettings(json: String): UserSettings {
    // Malformed JSON throws a serialization exception instead of returning defaults.
    return Utility.Companion.jsonConfig.decodeFromString(
        UserSettings.serializer(),
        json
    )
}
