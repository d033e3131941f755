/*
 * Holds one found mDNS service's key, name, type, host, port and address strings in a form that
 * can be serialized.
 */
package com.lanrorex.userapp.shared.models

import kotlinx.serialization.Serializable

@Serializable
data class MdnsServiceInfo(
    val key: String,
    val name: String,
    val type: String,
    val host: String,
    val port: Int,
    val addresses: List<String>
)
