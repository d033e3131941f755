/*
 * Shows a full-screen camera QR scanner with a flashlight toggle, a manual code-entry fallback and
 * a close button, and reports the outcome through callbacks. Text from the camera and codes typed
 * by hand both land in one codeInfo state. An effect keyed on that state checks it with
 * Utility.isValidQrData and, when it passes, calls onDismissed and then onFinished. A native
 * scanner error swaps the camera box for an error panel, hides the flashlight and manual-entry
 * buttons, and goes out through onFailure. ManualCodeEntryView keeps only its own text state and
 * hands the filtered code back through onSubmit.
 */
package com.lanrorex.userapp.shared.compose.views.reusableComponents

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.lanrorex.userapp.shared.compose.icons.MaterialSymbols
import com.lanrorex.userapp.shared.compose.ui.theme.darkGray
import com.lanrorex.userapp.shared.compose.ui.theme.containerPaddingNormal
import com.lanrorex.userapp.shared.compose.ui.theme.itemTopBottomSpacing
import com.lanrorex.userapp.shared.models.RobotServerConnectionConfig
import com.lanrorex.userapp.shared.utility.Utility

import io.github.aakira.napier.Napier
import io.sentry.kotlin.multiplatform.Sentry
import io.sentry.kotlin.multiplatform.protocol.Breadcrumb

import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource
import org.jetbrains.compose.ui.tooling.preview.Preview

import belbevex.shared.generated.resources.Res
import belbevex.shared.generated.resources.access_code_label
import belbevex.shared.generated.resources.cancel
import belbevex.shared.generated.resources.close
import belbevex.shared.generated.resources.enter_code_manually
import belbevex.shared.generated.resources.enter_code_manually_instead
import belbevex.shared.generated.resources.enter_code_manually_title
import belbevex.shared.generated.resources.submit
import belbevex.shared.generated.resources.qr_scanner_error
import belbevex.shared.generated.resources.flashlight

/**
 * onDismissed fires both for the close button and just before onFinished, so a caller sees a
 * dismissal on every successful exit as well as on a cancel.
 */
@Composable
fun QrScannerView(onDismissed: () -> Unit, onFinished: (String) -> Unit, onFailure: (String) -> Unit) {
    // When true, the QrScanner call is skipped so previews render the layout without a camera.
    val inspectionMode = LocalInspectionMode.current // running inside Android Studio preview mode?
    // Candidate payload shared by the camera and manual paths; both only write here, and
    // validation happens solely in the LaunchedEffect keyed on this value.
    val codeInfo = remember { mutableStateOf("") }
    // Read on every recomposition and passed to QrScanner as flashlightOn, so toggling it here is
    // what turns the torch on or off.
    val isFlashlightOn = remember { mutableStateOf(false) }
    // When true the whole scanner subtree is replaced by ManualCodeEntryView, so QrScanner leaves
    // composition while the form is shown.
    val isManualEntryVisible = remember { mutableStateOf(false) }
    // Becomes non-null only from QrScanner's onError; nothing in this file sets it back to null,
    // so once set the error panel stays for the life of this composition.
    val scannerError = remember { mutableStateOf<String?>(null) }

    // Track QR scanner view opened
    LaunchedEffect(Unit) {
        // Breadcrumb failures are caught and logged with Napier so they don't escape the effect;
        // with the Unit key it runs once each time the view enters composition.
        try {
            val breadcrumb =
                Breadcrumb().apply {
                    message = "QR Scanner view opened"
                    category = "scanner"
                    type = "user-interaction"
                }
            Sentry.addBreadcrumb(breadcrumb)
        } catch (e: Exception) {
            Napier.e("Failed to log QR scanner breadcrumb", e)
        }
    }

    // Children draw in order, so the close-button row declared last sits on top of whichever
    // screen is shown, pinned to the top by TopStart alignment.
    Box(
        modifier =
            Modifier
                .fillMaxSize()
                .clickable(enabled = false, onClick = {}),
        contentAlignment = Alignment.TopStart,
    ) {
        if (isManualEntryVisible.value) {
            // onSubmit does not pass the raw code on: it wraps it as the third constructor
            // argument of RobotServerConnectionConfig, with the others null, and serializes it
            // with Utility.jsonConfig. Typing AB12 therefore stores a JSON string in codeInfo that
            // goes through the same validity check as a scanned QR. onCancel only returns to the
            // camera, while onDismiss closes the scanner altogether.
            ManualCodeEntryView(
                onCancel = {
                    isManualEntryVisible.value = false
                },
                onSubmit = { code ->
                    codeInfo.value =
                        Utility.jsonConfig.encodeToString(
                            RobotServerConnectionConfig.serializer(),
                            RobotServerConnectionConfig(null, null, code, null, null),
                        )
                    isManualEntryVisible.value = false
                },
                onDismiss = {
                    onDismissed()
                },
            )
        } else {
            // White full-screen column that centers either the error panel or the scan box, with
            // the flashlight and manual-entry buttons below only while there is no error.
            Column(
                modifier =
                    Modifier
                        .background(Color.White)
                        .fillMaxSize(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // Show error state if there's a scanner error
                if (scannerError.value != null) {
                    // Error panel: a fixed title, the raw message from the scanner, and a button
                    // that opens manual entry, which is then the only way forward besides the
                    // close button.
                    Column(
                        modifier = Modifier.fillMaxWidth().padding(16.dp),
                        horizontalAlignment = Alignment.CenterHorizontally,
                        verticalArrangement = Arrangement.spacedBy(16.dp),
                    ) {
                        Text(
                            text = stringResource(Res.string.qr_scanner_error),
                            style = MaterialTheme.typography.bodyLarge,
                            color = MaterialTheme.colorScheme.error,
                            textAlign = TextAlign.Center,
                        )
                        // The fallback to an empty string only satisfies the nullable type; this
                        // branch is entered only when the value is non-null.
                        Text(
                            text = scannerError.value ?: "",
                            style = MaterialTheme.typography.bodySmall,
                            color = MaterialTheme.colorScheme.onSurface,
                            textAlign = TextAlign.Center,
                            modifier = Modifier.padding(horizontal = 16.dp),
                        )
                        TextButton(
                            onClick = {
                                // Allow manual entry as fallback
                                isManualEntryVisible.value = true
                            },
                        ) {
                            Text(stringResource(Res.string.enter_code_manually_instead))
                        }
                    }
                } else {
                    // Fixed 300dp square with 14dp rounded corners and a border; the scanner
                    // inside is clipped to the same shape so the camera image doesn't overflow the
                    // corners.
                    Box(
                        modifier =
                            Modifier
                                .size(300.dp)
                                .clip(RoundedCornerShape(14.dp))
                                .clipToBounds()
                                .border(2.dp, darkGray, shape = RoundedCornerShape(14.dp)),
                        contentAlignment = Alignment.Center,
                    ) {
                        // In previews the box stays empty and only the border is drawn.
                        if (inspectionMode) {
                            // No camera scanner is shown in inspection mode
                        } else {
                            // Uses the back lens with the image picker closed, so
                            // onImagePickerError is a no-op. onFoundQr stores the raw text
                            // unchecked; if it fails validation, nothing happens and scanning
                            // simply continues.
                            QrScanner(
                                modifier = Modifier.clipToBounds().clip(RoundedCornerShape(14.dp)),
                                flashlightOn = isFlashlightOn.value,
                                openImagePicker = false,
                                onCompletion = { codeInfo.value = it },
                                imagePickerHandler = {},
                                onFailure = { errorMessage ->
                                    Napier.e("QR Scanner native error: $errorMessage")
                                    // Report the native scanner error to Sentry
                                    try {
                                        // Reporting is wrapped in its own try so a failure there
                                        // still lets the state update and onFailure below run. The
                                        // order is: log, report, set scannerError (which swaps in
                                        // the error panel on the next recomposition), then notify
                                        // the parent.
                                        Sentry.captureException(Exception("QRKit native crash avoided: $errorMessage")) { scope ->
                                            scope.setTag("scanner.error_type", "qrscanner_native")
                                        }
                                    } catch (e: Exception) {
                                        Napier.e("Failed to capture Sentry exception", e)
                                    }
                                    scannerError.value = errorMessage
                                    // Notify parent of the failure
                                    onFailure(errorMessage)
                                },
                                cameraLens = QrCameraLens.Back,
                            )
                        }
                    }
                }

                // flashlight Button (only show if no error)
                if (scannerError.value == null) {
                    // Pill-shaped toggle; each tap flips isFlashlightOn, which drives both the
                    // QrScanner torch and the icon below.
                    Box(
                        modifier =
                            Modifier
                                .padding(start = 20.dp, top = 20.dp, end = 20.dp)
                                .height(35.dp)
                                .clip(RoundedCornerShape(25.dp))
                                .background(Color(0xFFF9F9F9))
                                .clickable(
                                    onClick = { isFlashlightOn.value = !isFlashlightOn.value },
                                ),
                        contentAlignment = Alignment.Center,
                    ) {
                        Row(
                            modifier =
                                Modifier.padding(horizontal = 16.dp, vertical = 4.dp),
                            horizontalArrangement = Arrangement.spacedBy(8.dp),
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            Icon(
                                painter =
                                    painterResource(
                                        if (isFlashlightOn.value) {
                                            // Icon mirrors the current torch state, showing the
                                            // filled flash-on symbol while isFlashlightOn is true.
                                            MaterialSymbols.flashOnFilled
                                        } else {
                                            MaterialSymbols.flashOffFilled
                                        },
                                    ),
                                contentDescription = stringResource(Res.string.flashlight),
                                modifier = Modifier.size(30.dp),
                            )
                        }
                    }
                }

                // Enter code manually Button (only show if no error)
                if (scannerError.value == null) {
                    // Opens ManualCodeEntryView in place of the camera.
                    TextButton(onClick = { isManualEntryVisible.value = true }, modifier = Modifier.padding(top = itemTopBottomSpacing)) {
                        Text(stringResource(Res.string.enter_code_manually))
                    }
                }
            }
        }

        // Keyed on the text, so the effect restarts only when codeInfo changes; scanning the same
        // payload twice in a row fires it once. Being outside the branches, it runs whether the
        // camera or the form is showing.
        LaunchedEffect(codeInfo.value) {
            if (Utility.isValidQrData(codeInfo.value)) {
                // onDismissed is called before onFinished, so the parent handles the close first
                // and then receives the payload.
                onDismissed()
                onFinished(codeInfo.value)
            }
        }

        // Close Button
        Row(
            modifier =
                Modifier
                    .padding(containerPaddingNormal)
                    .fillMaxWidth(),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Closes the scanner without a result; onFinished is not called on this path.
            IconButton(
                onClick = {
                    onDismissed()
                },
            ) {
                Icon(
                    painter = painterResource(MaterialSymbols.closeFilled),
                    contentDescription = stringResource(Res.string.close),
                )
            }
        }
    }
}

/**
 * Full-screen form for typing a code: input is filtered as it is typed, Submit works only with
 * non-empty text, and both Cancel and Submit clear the field after calling back.
 */
@Composable
fun ManualCodeEntryView(
    onCancel: () -> Unit,
    onSubmit: (String) -> Unit,
    onDismiss: () -> Unit,
) {
    // Kept as a TextFieldValue rather than a String so that cursor and selection survive each
    // filtered update.
    val code = remember { mutableStateOf(TextFieldValue("")) }
    // Attached to the text field's modifier during composition; the launch effect runs afterwards,
    // so the request finds the field and opens the keyboard on first show.
    val focusRequester = remember { FocusRequester() }

    // Starts scrolled to the top
    val scrollState = rememberScrollState()

    // Request focus when the view is first shown
    LaunchedEffect(Unit) { focusRequester.requestFocus() }

    Box(
        modifier =
            Modifier
                .fillMaxSize()
                .clickable(enabled = false, onClick = {}),
        contentAlignment = Alignment.TopStart,
    ) {
        // imePadding comes before verticalScroll so the column shrinks above the keyboard and its
        // content can still be scrolled into view.
        Column(
            modifier =
                Modifier
                    .background(Color.White)
                    .fillMaxSize()
                    .imePadding()
                    .verticalScroll(scrollState)
                    .padding(containerPaddingNormal),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Weighted spacers above and below the form are meant to center it vertically inside
            // the column.
            Spacer(modifier = Modifier.weight(1f))

            Text(
                text = stringResource(Res.string.enter_code_manually_title),
                modifier = Modifier.padding(bottom = 24.dp),
            )

            // Each edit keeps only letters and digits, uppercases them and caps the result at 30
            // characters; typing ab-12 c! leaves AB12C. isLetterOrDigit accepts any Unicode letter
            // or digit, not only ASCII.
            OutlinedTextField(
                value = code.value,
                onValueChange = { newValue ->
                    // Filter out special characters, keep only alphanumeric
                    val filteredText =
                        newValue.text
                            .filter { it.isLetterOrDigit() }
                            .uppercase()
                            .take(30)
                    code.value = newValue.copy(text = filteredText)
                },
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp)
                        .focusRequester(focusRequester),
                label = { Text(stringResource(Res.string.access_code_label)) },
                singleLine = true,
            )

            Row(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .padding(start = 16.dp, top = 24.dp, end = 16.dp),
                horizontalArrangement = Arrangement.spacedBy(16.dp),
                verticalAlignment = Alignment.Top,
            ) {
                // onCancel runs before the field is cleared; in QrScannerView it hides this form,
                // returning to the camera.
                Button(
                    onClick = {
                        onCancel()
                        code.value = TextFieldValue("")
                    },
                    modifier = Modifier.weight(1f),
                    colors = ButtonDefaults.buttonColors(containerColor = Color.Gray),
                ) {
                    Text(stringResource(Res.string.cancel))
                }

                // Emptiness is checked both in enabled and in the handler, so onSubmit never
                // receives an empty string; the field is cleared after the callback.
                Button(
                    enabled = code.value.text.isNotEmpty(),
                    onClick = {
                        if (code.value.text.isNotEmpty()) {
                            onSubmit(code.value.text)
                            code.value = TextFieldValue("")
                        }
                    },
                    modifier = Modifier.weight(1f),
                ) {
                    Text(stringResource(Res.string.submit))
                }
            }

            Spacer(modifier = Modifier.weight(1f))
        }

        // Close Button
        Row(
            modifier =
                Modifier
                    .padding(containerPaddingNormal)
                    .fillMaxWidth(),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // onDismiss is passed straight through; from QrScannerView it calls onDismissed,
            // closing the scanner entirely rather than going back to the camera.
            IconButton(onClick = onDismiss) {
                Icon(
                    painter = painterResource(MaterialSymbols.closeFilled),
                    contentDescription = stringResource(Res.string.close),
                )
            }
        }
    }
}

/**
 * Runs in inspection mode, so it shows the bordered box, flashlight and manual-entry buttons with
 * no camera.
 */
@Preview
@Composable
fun QrScannerViewPreview() {
    // The no-op lambdas mean the validation effect and any button taps have no visible result in
    // the preview.
    QrScannerView({}, {}, {})
}

@Preview
@Composable
fun QrScannerViewManualEntryPreview() {
    // Renders the manual entry form on its own with no-op callbacks.
    ManualCodeEntryView({}, {}, {})
}
