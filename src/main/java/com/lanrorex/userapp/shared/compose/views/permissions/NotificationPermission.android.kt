/*
 * Decides whether the app may post notifications and runs the request flow for it. A caller emits
 * true on requestedPermission, and while the screen is at least STARTED, NotificationPermission
 * passes it to requestPermission. That call either reports an existing grant or sets the shared
 * activeAlert state. On recomposition, PRE_NOTIFICATION opens the system prompt or app settings,
 * and NOTIFICATION_DENIED shows a dialog pointing to settings. The prompt's result ends in
 * onPermissionGranted or onCancelled.
 */
package com.lanrorex.userapp.shared.compose.views.permissions

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.imePadding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.lanrorex.userapp.shared.utility.openAppSettings
import io.github.aakira.napier.Napier
import kotlinx.coroutines.flow.SharedFlow
import org.koin.java.KoinJavaComponent

/**
 * Reads the Context from Koin on each call. From API 33 it checks the runtime POST_NOTIFICATIONS
 * grant. Below that there is no runtime grant, so it reports whether notifications are enabled for
 * the app.
 */
fun isNotificationPermissionGranted(): Boolean {
    val context: Context by KoinJavaComponent.inject(Context::class.java)
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        val permission = Manifest.permission.POST_NOTIFICATIONS
        context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED
    } else {
        NotificationManagerCompat.from(context).areNotificationsEnabled()
    }
}

/**
 * True only on API 33+ with a Koin-provided Activity whose rationale flag is false. A null
 * Activity is logged and yields false, as does any older API level.
 */
fun canRequestNotificationPermission(): Boolean {
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) return false
    val activity: Activity? by KoinJavaComponent.inject(Activity::class.java)
    activity?.apply {
        Napier.i("Activity is not null")
        return !shouldShowRequestPermissionRationale(permission)
    } ?: Napier.e("Activity is null")
    return false
}

private const val permission = Manifest.permission.POST_NOTIFICATIONS
@Composable
fun NotificationPermission(
    requestedPermission: SharedFlow<Boolean>,
    onDismissed: () -> Unit,
    onCancelled: () -> Unit,
    onPermissionGranted: () -> Unit,
) {
    // Null when the composition's context is not an Activity; requestPermission then treats the
    // rationale check as not true.
    val activity = LocalContext.current as? Activity
    val lifecycle = LocalLifecycleOwner.current.lifecycle
    // Shared by the collector, requestPermission and the dialog buttons, and remembered so the
    // chosen alert survives recomposition.
    val activeAlert = remember {
        mutableStateOf(NotificationPermissionActiveAlert.NONE)
    }

    LaunchedEffect(Unit) {
        // Collection runs only while STARTED and restarts on each return to STARTED. False
        // emissions, and emissions while an alert is open, are ignored, so a second alert never
        // stacks on the first.
        lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            requestedPermission.collect {
                if (it && activeAlert.value == NotificationPermissionActiveAlert.NONE) {
                    requestPermission(activity, onPermissionGranted, activeAlert)
                }
            }
        }
    }

    fun dismiss() {
        activeAlert.value = NotificationPermissionActiveAlert.NONE
        onDismissed()
    }

    // Registered on every composition ahead of the alert branch, so launch in PRE_NOTIFICATION
    // always has a registered launcher.
    val launcher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.RequestPermission()
    ) { isGranted: Boolean ->
        if (isGranted) {
            Napier.i("$permission granted")
            onPermissionGranted()
        } else {
            Napier.i("$permission denied")
            onCancelled()
        }
    }

    when (activeAlert.value) {
        NotificationPermissionActiveAlert.NONE -> {
            // no-op
        }
        // dismiss resets the state to NONE first, so this branch runs once per request rather than
        // relaunching on the next recomposition; onDismissed also fires here.
        NotificationPermissionActiveAlert.PRE_NOTIFICATION -> {
            dismiss()
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                launcher.launch(permission)
            } else {
                openAppSettings()
            }
        }
        NotificationPermissionActiveAlert.NOTIFICATION_DENIED -> {
            AlertDialog(
                onDismissRequest = { dismiss() },
                modifier = Modifier.imePadding(),
                // The localized texts live in NotificationPermissionTexts.
                title = NotificationPermissionTexts.deniedTitle,
                text = NotificationPermissionTexts.deniedText,
                confirmButton = {
                    TextButton(onClick = {
                        dismiss()
                        openAppSettings()
                    }, content = NotificationPermissionTexts.openSettingsLabel)},
                dismissButton = {
                    TextButton(onClick = {
                        dismiss()
                        onCancelled()
                    }, content = NotificationPermissionTexts.cancelLabel)}
            )
        }
    }
}

/**
 * Example: on API 33 with no grant and a false rationale flag (first ask, or a null Activity), the
 * second branch sets PRE_NOTIFICATION. With the flag true, the else branch sets
 * NOTIFICATION_DENIED. Below API 33 with notifications off, the second branch always matches.
 */
private fun requestPermission(
    context: Activity?,
    onPermissionGranted: () -> Unit,
    activeAlert: MutableState<NotificationPermissionActiveAlert>
) {
    when {
        isNotificationPermissionGranted() -> {
            Napier.i("$permission already granted")
            onPermissionGranted()
        }
        Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU || context?.shouldShowRequestPermissionRationale(permission) != true -> {
            Napier.i("$permission not granted yet")
            // On API 33+ this always picks PRE_NOTIFICATION, so NOTIFICATION_DENIED from this
            // branch happens only below API 33.
            activeAlert.value = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                NotificationPermissionActiveAlert.PRE_NOTIFICATION
            } else {
                NotificationPermissionActiveAlert.NOTIFICATION_DENIED
            }
        }
        else -> {
            Napier.i("$permission denied by user")
            activeAlert.value = NotificationPermissionActiveAlert.NOTIFICATION_DENIED
        }
    }
}

private enum class NotificationPermissionActiveAlert {
    NONE,
    PRE_NOTIFICATION,
    NOTIFICATION_DENIED,
}
