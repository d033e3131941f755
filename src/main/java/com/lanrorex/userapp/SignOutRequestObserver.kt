/*
 * Collects AppState's sign-out requests with a new SignOutCollector and suspends for as long as
 * collection runs.
 */
package com.lanrorex.userapp

import com.lanrorex.userapp.shared.models.AppState
import kotlinx.coroutines.CoroutineScope

class SignOutRequestObserver(private val viewModel: AppViewModel) {
    suspend operator fun invoke(scope: CoroutineScope) {
        AppState.requestToSignOut.collect(SignOutCollector(viewModel))
    }
}
