/*
 * Serializable client kinds, encoded by entry name on the wire.
 */
package com.lanrorex.userapp.shared.models.ss

import kotlinx.serialization.Serializable

@Serializable
enum class SSClientType {
    Unknown,
    Robot,
    User,
    Sim
}
