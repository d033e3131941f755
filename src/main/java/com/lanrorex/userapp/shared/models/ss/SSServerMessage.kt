package com.lanrorex.userapp.shared.models.ss

import com.lanrorex.userapp.shared.utility.Utility

/**
 * Uses the same Utility.jsonConfig as SSClientMessage.toJson, so both encode alike.
 */
fun SSServerMessage.toJson(): String {
    return Utility.jsonConfig.encodeToString(SSServerMessage.serializer(), this)
}
