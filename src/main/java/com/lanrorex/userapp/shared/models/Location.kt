/*
 * Serializable named place whose kind comes from LocationType; each is* helper compares that type
 * with one constant, and buttons becomes empty when omitted.
 */
package com.lanrorex.userapp.shared.models

import kotlinx.serialization.Serializable

@Serializable
data class Location(
    val name: String,
    val type: LocationType,
    val buttons: String = "",
) {
    fun isDefault(): Boolean = type == LocationType.DEFAULT

    fun isTable(): Boolean = type == LocationType.TABLE

    fun isEntrance(): Boolean = type == LocationType.ENTRANCE

    fun isFront(): Boolean = type == LocationType.FRONT

    fun isCleaning(): Boolean = type == LocationType.CLEANING

    fun isCharge(): Boolean = type == LocationType.CHARGE

    companion object
}
