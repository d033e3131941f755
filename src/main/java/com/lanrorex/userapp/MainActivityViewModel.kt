/*
 * Connects the activity to the USB service. Lifecycle calls are passed on to the service, and
 * errors the service reports become text messages on a shared flow that the UI collects to show in
 * a snackbar.
 */
package com.lanrorex.userapp

import androidx.lifecycle.viewModelScope
import com.lanrorex.userapp.shared.compose.views.main.ViewModelWithLifecycle
import com.lanrorex.userapp.shared.services.IUSBService
import com.lanrorex.userapp.shared.utility.Utility
import com.lanrorex.userapp.shared.utility.extensions.exceptionMessage
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class MainActivityViewModel(
    private val usbService : IUSBService
) : ViewModelWithLifecycle() {
    /*UI*/
    private val _snackbarError = MutableSharedFlow<String>()

    val snackbarError: SharedFlow<String> = _snackbarError.asSharedFlow()

    init {
        // onCreate runs from init, so it runs once, when the view model is constructed and before
        // the error listener is registered.
        this.onCreate()
        usbService.addUsbErrorListener(::onErrorListener)
    }

    override fun onResume() {
        super.onResume()
        usbService.onResume()
    }

    override fun onDestroy() {
        super.onDestroy()
        usbService.destroy()
    }

    private fun onErrorListener(e: Exception) {
        // emit is a suspend function and the listener is a plain callback, so the emit runs in a
        // launched coroutine. The flow has no replay, so an error raised while nothing collects is
        // dropped.
        viewModelScope.launch(Utility.CoroutineContextProvider.io) {
            _snackbarError.emit(e.exceptionMessage)
        }
    }
}
