// Stand-in for network.chaintech:qr-kit (package qrscanner; its Android variant is not served):
// the QrScanner composable and CameraLens.
// The camera is a device that isn't here, so nothing can be scanned: the composable shows a plain
// placeholder box with a line of text where the camera preview would be, and never calls back.
package qrscanner

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

enum class CameraLens { Back, Front }

@Composable
fun QrScanner(
    modifier: Modifier,
    flashlightOn: Boolean,
    cameraLens: CameraLens = CameraLens.Back,
    openImagePicker: Boolean,
    onCompletion: (String) -> Unit,
    imagePickerHandler: (Boolean) -> Unit,
    onFailure: (String) -> Unit,
) {
    Box(
        modifier = modifier.background(Color.DarkGray),
        contentAlignment = Alignment.Center,
    ) {
        Text(
            text = "QR scanner: no camera (${cameraLens.name.lowercase()} lens)",
            color = Color.White,
            textAlign = TextAlign.Center,
            modifier = Modifier.padding(16.dp),
        )
    }
}
