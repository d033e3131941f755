/*
 * Shows a local-network permission flow driven by a host's request flow. While the screen is at
 * least STARTED and no dialog is showing, each emission checks which permissions the device SDK
 * and the app's target SDK require and which are still ungranted. If none are missing it reports
 * success at once. If the system asks for a rationale it shows a denied dialog; otherwise it
 * launches the system request. A denial from that request opens the same dialog, and both dialog
 * buttons clear it before acting.
 */
package com.lanrorex.userapp.shared.compose.views.permissions

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.activity.compose.ManagedActivityResultLauncher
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
import org.koin.java.KoinJavaComponent.inject

private const val LocalNetworkPermissionName = "android.permission.ACCESS_LOCAL_NETWORK"
private const val NearbyWifiDevicesPermissionName = "android.permission.NEARBY_WIFI_DEVICES"
/**
 * Compared against both the device's SDK_INT and the app's targetSdkVersion.
 */
private const val Android13Sdk = 33
private const val Android17Sdk = 37

@Composable
fun LocalNetworkPermission (
    requestedPermission : SharedFlow<Boolean>,
    onDismissed : () -> Unit,
    onCancelled : () -> Unit,
    onPermissionGranted : () -> Unit,
    ) {
    // When the context is not an Activity this is null, so the rationale check below never matches
    // and requests go straight to the launcher.
    val activity = LocalContext.current as? Activity
    val lifecycle = LocalLifecycleOwner.current.lifecycle
    // Remembered across recompositions; any value other than NONE blocks new requests until the
    // dialog is dismissed.
    var alert by remember { mutableStateOf(LocalNetworkPermissionActiveAlert.NONE) }

    // Clears the alert so later emissions are handled again.
    fun dismiss () {
        alert = LocalNetworkPermissionActiveAlert.NONE
        onDismissed()
    }

    val launcher = rememberLauncherForActivityResult (ActivityResultContracts.RequestMultiplePermissions()) { results ->
        val denied = results.filterValues { !it }.keys
        // An empty result map counts as denial. For example, {NEARBY_WIFI_DEVICES=true,
        // ACCESS_LOCAL_NETWORK=false} gives denied={ACCESS_LOCAL_NETWORK} and opens the dialog.
        if (results.isNotEmpty() && denied.isEmpty()) {
            Napier.i("Local network permissions granted: ${results.keys}")
            onPermissionGranted()
        } else {
            Napier.i("Local network permissions denied: $denied")
            alert = LocalNetworkPermissionActiveAlert.LOCAL_NETWORK_DENIED
        }
    }

    // If Host has set out a permission requested, request permission
    LaunchedEffect (Unit) {
        // Collection is cancelled when the lifecycle drops below STARTED and restarts on the next
        // start.
        lifecycle?.repeatOnLifecycle (Lifecycle.State.STARTED) {
            // The emitted Boolean is not inspected, so any emission starts a check.
            requestedPermission.collect { requested ->
                if (alert == LocalNetworkPermissionActiveAlert.NONE) { requestPermission(onPermissionGranted, launcher, activity, onAlertChanged = { alert = it }) }
            }
        }
    }

    when (alert) {
        LocalNetworkPermissionActiveAlert.NONE -> {}
        LocalNetworkPermissionActiveAlert.PRE_LOCAL_NETWORK -> {}
        LocalNetworkPermissionActiveAlert.LOCAL_NETWORK_DENIED -> {
            AlertDialog(
                onDismissRequest = { dismiss() },
                modifier = Modifier.imePadding(),
                // The localized texts live in LocalNetworkPermissionTexts.
                title = LocalNetworkPermissionTexts.deniedTitle,
                text = LocalNetworkPermissionTexts.deniedText,
                confirmButton = { TextButton(onClick = {dismiss(); openAppSettings()}, content = LocalNetworkPermissionTexts.openSettingsLabel) },
                dismissButton = { TextButton(onClick = {dismiss(); onCancelled()}, content = LocalNetworkPermissionTexts.cancelLabel) },
            )
        }
    }
}

private fun requestPermission (
    onGranted : () -> Unit,
    launcher : ManagedActivityResultLauncher<Array<String>, Map<String, Boolean>>,
    activity : Activity?,
    onAlertChanged : (LocalNetworkPermissionActiveAlert) -> Unit,
    ) {
    val missing = missingLocalNetworkPermissions()
    // Order matters: the already-granted case comes first, so no dialog or prompt appears once
    // nothing is missing.
    when {
        missing.isEmpty() -> {
            Napier.i("Local network permissions already granted or not required")
            onGranted()
        }
        // A rationale is requested after an earlier denial, so the dialog is shown instead of
        // prompting again.
        missing.any { activity?.shouldShowRequestPermissionRationale(it) == true } -> {
            Napier.i("Local network permissions denied by user: $missing")
            onAlertChanged(LocalNetworkPermissionActiveAlert.LOCAL_NETWORK_DENIED)
        }
        else -> {
            Napier.i("Requesting local network permissions: $missing")
            launcher.launch(missing.toTypedArray())
        }
    }
}

private fun missingLocalNetworkPermissions() : List<String> {
    val context by inject<Context>(Context::class.java)
    // Keeps only the required permissions that checkSelfPermission reports as not granted.
    return requiredLocalNetworkPermissions().filter { context.checkSelfPermission(it) != PackageManager.PERMISSION_GRANTED }
}

private fun requiredLocalNetworkPermissions() : List<String> {
    val context by inject<Context>(Context::class.java)
    val targetSdkVersion = context.applicationInfo.targetSdkVersion
    val permissions = mutableListOf<String>()
    // For example, device 34 and target 33 give only NEARBY_WIFI_DEVICES, while device 37 and
    // target 33 give both permissions.
    if (isNearbyWifiDevicesPermissionRequiredForAndroid(Build.VERSION.SDK_INT, targetSdkVersion)) {
        permissions += NearbyWifiDevicesPermissionName
    }
    // This check depends only on the device SDK, not on the target SDK.
    if (isLocalNetworkPermissionRequiredForDiscovery(Build.VERSION.SDK_INT)) {
        permissions += LocalNetworkPermissionName
    }
    return permissions
}

fun isLocalNetworkPermissionRequiredForDiscovery(sdkInt: Int) : Boolean = sdkInt >= Android17Sdk

fun isNearbyWifiDevicesPermissionRequiredForAndroid(sdkInt: Int, targetSdkVersion: Int) : Boolean = sdkInt >= Android13Sdk &&
        targetSdkVersion >= Android13Sdk

/**
 * Unlike the discovery check, this requires both the device and the target SDK to be at least 37.
 */
fun isLocalNetworkPermissionRequiredForAndroid(sdkInt: Int, targetSdkVersion: Int) : Boolean = sdkInt >= Android17Sdk &&
        targetSdkVersion >= Android17Sdk

private enum class LocalNetworkPermissionActiveAlert {
    NONE,
    PRE_LOCAL_NETWORK,
    LOCAL_NETWORK_DENIED,
}
