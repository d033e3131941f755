/*
 * Holds a completion callback and invokes it on each run call.
 */
package com.lanrorex.userapp.views.home.quickActions

internal class RefreshCompletionAction(private val onComplete: () -> Unit) {
    suspend fun run() {
        onComplete.invoke()
    }
}
