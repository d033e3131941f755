package com.lanrorex.userapp.shared.compose.views.reusableComponents

/**
 * The lens the QR scanner opens; QrScanner maps it onto the scanner library's own lens type.
 */
enum class QrCameraLens {
    Back,
    Front,
}
