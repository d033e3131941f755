/*
 * Runs the camera permission flow for a Compose screen. A shared flow of request signals starts a
 * check that either calls the grant callback at once or sets a small alert state, and that state
 * decides what the composable renders. PRE_CAMERA resets itself and launches the system request,
 * whose result leads to onPermissionGranted or onCancelled. CAMERA_DENIED shows a dialog that ends
 * in cancel or in the app settings. Each exit from an alert goes through dismiss, which clears the
 * state before calling onDismissed.
 */
package com.lanrorex.userapp.shared.compose.views.permissions

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.imePadding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.lanrorex.userapp.shared.utility.openAppSettings
import io.github.aakira.napier.Napier
import kotlinx.coroutines.flow.SharedFlow
import org.koin.java.KoinJavaComponent

private const val permission = Manifest.permission.CAMERA

// Keep every composable lambda in this file capturing something (or move it to
// CameraPermissionTexts): the Compose compiler would put a capture-free one in
// ComposableSingletons$CameraPermission_androidKtKt, the class that the like-named
// ComposableSingletons/CameraPermission_androidKt.kt already fills, and one would overwrite the other.

fun isCameraPermissionGranted(): Boolean {
    // The Context comes lazily from Koin rather than from the composition, so this check also
    // works outside Compose, but it needs a Context binding in Koin.
    val context: Context by KoinJavaComponent.inject<Context>(Context::class.java)
    // Any result other than PERMISSION_GRANTED gives false.
    return context
        .checkSelfPermission(
            permission,
        )
        .let { it == PackageManager.PERMISSION_GRANTED }
}

@Composable
fun CameraPermission(
    requestedPermission: SharedFlow<Boolean>,
    onDismissed: () -> Unit,
    onCancelled: () -> Unit,
    onPermissionGranted: () -> Unit,
) {
    val contextForActivity = LocalContext.current
    // When the local context is not an Activity, this is null and the rationale check in
    // requestPermission gives false, so the user is treated as asking for the first time.
    val activity = contextForActivity as? Activity
    val lifecycle = LocalLifecycleOwner.current.lifecycle
    // Remembered across recompositions. NONE means no permission flow is in progress.
    var activeAlert: CameraPermissionActiveAlert by remember {
        mutableStateOf(CameraPermissionActiveAlert.NONE)
    }

    // Keyed on Unit, so one collector starts when the composable enters composition.
    // repeatOnLifecycle cancels collection below STARTED and restarts it when the lifecycle
    // returns to STARTED.
    LaunchedEffect(Unit) {
        lifecycle.repeatOnLifecycle(state = Lifecycle.State.STARTED) {
            // A false value, or a true one while an alert is active, is ignored, so repeated
            // requests cannot stack a second flow on top of the first.
            requestedPermission.collect { requested ->
                if (requested && activeAlert == CameraPermissionActiveAlert.NONE) {
                    requestPermission(
                        activity = activity,
                        onPermissionGranted = onPermissionGranted,
                        setActiveAlert = { activeAlert = it },
                    )
                }
            }
        }
    }

    // The callback maps the system result straight to a callback: granted calls
    // onPermissionGranted and denied calls onCancelled.
    val launcher =
        rememberLauncherForActivityResult(
            contract = ActivityResultContracts.RequestPermission(),
        ) { isGranted: Boolean ->
            if (isGranted) {
                Napier.i("$permission granted")
                onPermissionGranted()
            } else {
                Napier.i("$permission denied")
                onCancelled()
            }
        }

    when (activeAlert) {
        CameraPermissionActiveAlert.NONE -> Unit
        // No own pre-alert is shown: the system permission dialog is launched directly.
        CameraPermissionActiveAlert.PRE_CAMERA -> {
            // The state is reset to NONE before launching, so the next recomposition takes the
            // NONE branch and does not launch the request a second time from composition.
            dismiss(onDismissed, setActiveAlert = { activeAlert = it })
            launcher.launch(permission)
        }

        CameraPermissionActiveAlert.CAMERA_DENIED -> {
            AlertDialog(
                onDismissRequest = {
                    dismiss(onDismissed, setActiveAlert = { activeAlert = it })
                },
                // The localized texts live in CameraPermissionTexts.
                title = CameraPermissionTexts.deniedTitle,
                text = CameraPermissionTexts.deniedText,
                modifier = Modifier.imePadding(),
                dismissButton = {
                    TextButton(
                        onClick = {
                            dismiss(onDismissed, setActiveAlert = { activeAlert = it })
                            onCancelled()
                        },
                        content = CameraPermissionTexts.cancelLabel
                    )
                },
                confirmButton = {
                    TextButton(
                        onClick = {
                            dismiss(onDismissed, setActiveAlert = { activeAlert = it })
                            openAppSettings()
                        },
                        content = CameraPermissionTexts.openSettingsLabel
                    )
                }
            )
        }
    }
}

/**
 * Picks the branch from two checks. If already granted, it calls onPermissionGranted and leaves
 * the state at NONE. If not granted and the rationale flag is false, it sets PRE_CAMERA. If not
 * granted and the flag is true, it sets CAMERA_DENIED.
 */
private fun requestPermission(
    activity: Activity?,
    onPermissionGranted: () -> Unit,
    setActiveAlert: (CameraPermissionActiveAlert) -> Unit,
) {
    val hasCameraPermission = isCameraPermissionGranted()

    if (!hasCameraPermission) {
        val shouldShowRequestPermissionRationale =
            activity?.shouldShowRequestPermissionRationale(permission) == true
        if (!shouldShowRequestPermissionRationale) {
            // ===== FIRST TIME USER ======
            // no rationale needed: ask for the permission through the system dialog
            Napier.i("$permission not granted yet")
            setActiveAlert(CameraPermissionActiveAlert.PRE_CAMERA)
        } else {
            // ===== DENIED BY THE USER ======
            // show an alert with a way to go to the settings to grant the permission manually
            Napier.i("$permission denied by user")
            setActiveAlert(CameraPermissionActiveAlert.CAMERA_DENIED)
        }
    } else {
        Napier.i("$permission already granted")
        onPermissionGranted()
    }
}

/**
 * Clears the state first so that work done in onDismissed sees no active alert and can start a new
 * request.
 */
private fun dismiss(
    onDismissed: () -> Unit,
    setActiveAlert: (CameraPermissionActiveAlert) -> Unit,
) {
    setActiveAlert(CameraPermissionActiveAlert.NONE)
    onDismissed()
}

/**
 * Drives the when block in CameraPermission, which renders nothing for NONE.
 */
private enum class CameraPermissionActiveAlert {
    NONE,
    PRE_CAMERA,
    CAMERA_DENIED,
}
