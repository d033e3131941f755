/*
 * Holds the about screen's state: a state flow whose version is filled in at construction, and a
 * shared flow that carries error messages to the view. The lifecycle overrides only delegate to
 * the base class.
 */
package com.lanrorex.userapp.views.menu.about

import com.lanrorex.userapp.shared.compose.views.main.ViewModelWithLifecycle
import com.lanrorex.userapp.shared.utility.Utility
import com.lanrorex.userapp.shared.utility.extensions.exceptionMessage
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

class AboutViewModel: ViewModelWithLifecycle() {

    val state = MutableStateFlow(AboutState())

    val snackbarError = MutableSharedFlow<String>()

    /**
     * onCreate on the base runs first; the version is then set through copy, so every other field
     * keeps its default.
     */
    init {
        super.onCreate()
        state.value = state.value.copy(
            version = Utility.getAppVersion()
        )
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * The flow has no replay or buffer, so emit suspends until every current collector receives
     * the message; if nothing is collecting, the message is dropped.
     */
    private suspend fun showSnackbarError(e: Exception) {
        withContext(Utility.CoroutineContextProvider.io) {
            snackbarError.emit(e.exceptionMessage)
        }
    }
}
