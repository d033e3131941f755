/*
 * Requests Bluetooth permission by emitting true into a shared flow.
 */
package com.lanrorex.userapp.shared.compose.views.main

import kotlinx.coroutines.flow.MutableSharedFlow

suspend fun MutableSharedFlow<Boolean>.emitBluetoothPermissionRequest() {
    emit(true)
}
