// Stand-in for network.chaintech:qr-kit (package qrscanner; its Android variant is not served):
// the QrScanner composable and CameraLens.
// The camera is a device that isn't here: the composable shows a plain placeholder box with a line of
// text where the camera preview would be. The code that it "sees" is the setting `qr.scan` (a system
// property): when it is set, the scanner hands that text to onCompletion once it shows, as a camera
// reading that code would; without it the scanner never calls back.
package qrscanner

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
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
    val seen = System.getProperty("qr.scan")
    if (!seen.isNullOrBlank()) LaunchedEffect(seen) { onCompletion(seen) }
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
