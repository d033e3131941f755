package com.lanrorex.userapp.shared.models.ss

import com.lanrorex.userapp.shared.utility.Utility

/**
 * Encodes with the shared Utility.jsonConfig, so its settings apply to every client message.
 */
fun SSClientMessage.toJson(): String {
    return Utility.jsonConfig.encodeToString(SSClientMessage.serializer(), this)
}
