/*
 * Serializable pair of an organization's required id and name.
 */
package com.lanrorex.userapp.shared.models

import kotlinx.serialization.Serializable

@Serializable
data class OrganizationInfo(
    val id: String,
    val name: String
)
