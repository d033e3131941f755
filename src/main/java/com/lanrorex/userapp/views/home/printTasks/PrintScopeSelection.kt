/*
 * Organization and robot service chosen for printing; both start as null.
 */
package com.lanrorex.userapp.views.home.printTasks

internal data class PrintScopeSelection(
    val organizationId: String? = null,
    val robotServiceName: String? = null,
)
