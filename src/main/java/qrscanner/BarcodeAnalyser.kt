/*
 * Passes CameraX frames to ML Kit barcode scanning and sends each decoded raw value to a callback.
 * A frame is scanned at most about once per second, and all other frames are closed at once. Each
 * scanned frame gets its own scanner client. The client and the frame are closed together in the
 * completion listener, which runs after either success or failure.
 */
package qrscanner

import android.annotation.SuppressLint
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import com.google.mlkit.vision.barcode.BarcodeScannerOptions
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.common.InputImage
import java.util.concurrent.TimeUnit

class BarcodeAnalyser(
    private val onQrCodeScanned: (String?) -> Unit,
) : ImageAnalysis.Analyzer {
    /**
     * Starts at 0, so the first frame always passes the one-second check.
     */
    private var lastAnalyzedTimeStamp = 0L

    @SuppressLint("UnsafeOptInUsageError", "UnsafeOptInUsageApiUse")
    override fun analyze(image: ImageProxy) {
        // Example: if the last scan was at 10_000 ms, a frame at 10_900 is closed without
        // scanning, and a frame at 11_000 is scanned.
        val currentTimestamp = System.currentTimeMillis()

        //process a frame at most once per second, skip frames in between
        if (currentTimestamp - lastAnalyzedTimeStamp >= TimeUnit.SECONDS.toMillis(1)) {
            image.image?.let { img ->
                val scannerOptions = BarcodeScannerOptions
                    .Builder()
                    .setBarcodeFormats(Barcode.FORMAT_ALL_FORMATS)
                    .build()

                val scanner = BarcodeScanning.getClient(scannerOptions)
                // The rotation from the frame's metadata lets ML Kit read codes in a rotated
                // sensor image.
                val inputImage = InputImage.fromMediaImage(img, image.imageInfo.rotationDegrees)

                scanner.process(inputImage)
                    .addOnSuccessListener { barcodeList ->

                        //fetch value of qr
                        if (barcodeList.isNotEmpty()) {
                            for (barcode in barcodeList) {
                                // The callback runs once for each barcode with a non-null raw
                                // value, so a frame with two codes calls it twice. It never
                                // receives null from here.
                                barcode.rawValue?.let { byte ->
                                    onQrCodeScanned(byte)
                                }
                            }
                        }

                    }
                    .addOnFailureListener {
                        it.printStackTrace()
                    }
                    .addOnCompleteListener {
                        // The frame is closed here, not after process returns, because ML Kit
                        // reads it asynchronously. If it is never closed, CameraX stops sending
                        // frames.
                        scanner.close()
                        image.close()
                    }

            } ?: image.close()
            // The timestamp is updated even when the frame has no media image, so that case also
            // starts a new one-second wait.
            lastAnalyzedTimeStamp = currentTimestamp
        } else {
            // Skipped frames must still be closed to release their buffer.
            image.close()
        }
    }
}
