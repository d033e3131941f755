/*
 * Holds a named route whose editable points can be restored from a backup, by default copied when
 * the route is built.
 */
package com.lanrorex.userapp.reeman.request.model

import kotlinx.serialization.Serializable

@Serializable
data class Route(
    val routeName: String,
    val pointList: MutableList<List<Double>> = mutableListOf(),
    val backupPointList: MutableList<List<Double>> = pointList
        .map { it.toList() }
        .toMutableList()
) {
    // Clears pointList and refills it from backupPointList, undoing any edits made since
    // construction.
    fun resetPointsList() {
        pointList.clear()
        pointList.addAll(backupPointList)
    }

    override fun toString(): String =
        "Route{name='$routeName', pointList=$pointList}"
}
