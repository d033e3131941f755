/*
 * Android version of the shared QrScanner composable, passing every argument straight to the
 * qrscanner library's scanner and translating the app's QrCameraLens into the library's
 * CameraLens.
 */
package com.lanrorex.userapp.shared.compose.views.reusableComponents

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import qrscanner.CameraLens
import qrscanner.QrScanner

@Composable
fun QrScanner(
    modifier: Modifier,
    flashlightOn: Boolean,
    openImagePicker: Boolean,
    onCompletion: (String) -> Unit,
    imagePickerHandler: (Boolean) -> Unit,
    onFailure: (String) -> Unit,
    cameraLens: QrCameraLens,
) {
    // This resolves to the imported qrscanner.QrScanner, not to this function, because its
    // cameraLens argument is a CameraLens.
    QrScanner(
        modifier = modifier,
        flashlightOn = flashlightOn,
        cameraLens = when (cameraLens) {
            QrCameraLens.Back -> CameraLens.Back
            QrCameraLens.Front -> CameraLens.Front
        },
        openImagePicker = openImagePicker,
        onCompletion = onCompletion,
        imagePickerHandler = imagePickerHandler,
        onFailure = onFailure,
    )
}
