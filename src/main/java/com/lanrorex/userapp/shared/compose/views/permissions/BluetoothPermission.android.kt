/*
 * Gates Bluetooth use on the runtime permissions and on the adapter being switched on, driven by a
 * flow of requests. The composable collects the flow while the lifecycle is at least STARTED. Each
 * true emission runs requestPermission, which either launches the system permission request on
 * Android 12 and up or goes straight to checkBluetoothEnabled. That check launches the system
 * enable-Bluetooth screen when the adapter is off, or else calls onPermissionGranted. Results go
 * back through the callbacks, and activeAlert is the shared state that picks which dialog is
 * shown.
 */
package com.lanrorex.userapp.shared.compose.views.permissions

import android.Manifest
import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResult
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

/**
 * Selects the dialog to render; NONE renders nothing and is the only state in which new requests
 * are handled.
 */
private enum class BluetoothPermissionActiveAlert {
  NONE,
  PRE_BLUETOOTH,
  BLUETOOTH_DENIED,
}

/**
 * Requested as one batch through RequestMultiplePermissions and checked as a set by
 * isBluetoothPermissionGranted.
 */
private val permissions =
  arrayOf(
    Manifest.permission.BLUETOOTH_CONNECT,
    Manifest.permission.BLUETOOTH_SCAN,
  )

/**
 * Reads the Context from Koin, so Koin must be started before this is called.
 */
fun isBluetoothPermissionGranted(): Boolean {
  val context: Context by inject(Context::class.java)

  // Below Android 12 there are no runtime Bluetooth permissions to ask for, so the check passes
  // outright.
  return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
    permissions.all {
      context.checkSelfPermission(it) == PackageManager.PERMISSION_GRANTED
    }
  } else {
    true
  }
}

/**
 * A device without Bluetooth hardware yields a null adapter, and the null-safe comparison turns
 * that into false instead of throwing.
 */
fun isBluetoothEnabled(): Boolean {
  val context by inject<Context>(Context::class.java)
  val bluetoothManager = context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
  val bluetoothAdapter = bluetoothManager.adapter
  return bluetoothAdapter?.isEnabled == true
}

@Composable
fun BluetoothPermission(
  requestedPermission: SharedFlow<Boolean>,
  onDismissed: () -> Unit,
  onCancelled: () -> Unit,
  onPermissionGranted: () -> Unit,
) {
  val activity = LocalContext.current as? Activity
  val lifecycle = LocalLifecycleOwner.current.lifecycle
  // Kept across recompositions but reset to NONE if the composable leaves the composition.
  var activeAlert by remember { mutableStateOf(BluetoothPermissionActiveAlert.NONE) }

  // Only RESULT_OK counts as success; a back press or a refusal in the system dialog leads to
  // onCancelled.
  val bleLauncher =
    rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
      if (result.resultCode == Activity.RESULT_OK) {
        Napier.i("Bluetooth enabled")
        onPermissionGranted()
      } else {
        Napier.w("Bluetooth not enabled by user")
        onCancelled()
      }
    }

  val permissionLauncher =
    rememberLauncherForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
      // Every requested permission must be granted. An empty result map does not pass this check.
      if (it.isNotEmpty() && it.values.all { value -> value }) {
        Napier.i("Bluetooth permissions granted")
        // Holding the permissions is not enough, because the adapter must also be on, so this
        // joins the normal path.
        checkBluetoothEnabled(bleLauncher, onPermissionGranted)
      } else {
        Napier.i("Bluetooth permissions denied")
        // Shows the settings dialog, which also blocks further requests until it is dismissed.
        activeAlert = BluetoothPermissionActiveAlert.BLUETOOTH_DENIED
        onCancelled()
      }
    }

  // Requests are only handled while no dialog is shown
  LaunchedEffect(Unit) {
    // Collection is cancelled when the lifecycle drops below STARTED and restarts on return, so
    // emissions made while stopped do not reach this collector unless the flow replays them.
    lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
      requestedPermission.collect { granted ->
        if (granted && activeAlert == BluetoothPermissionActiveAlert.NONE) {
          requestPermission(
            permissionLauncher,
            bleLauncher,
            onPermissionGranted,
          )
        }
      }
    }
  }

  // The localized texts live in BluetoothPermissionTexts.
  when (activeAlert) {
    BluetoothPermissionActiveAlert.NONE -> {
    }
    BluetoothPermissionActiveAlert.PRE_BLUETOOTH -> {
      AlertDialog(
        modifier =
          Modifier
            .imePadding(),
        onDismissRequest = { dismiss(onDismissed) { activeAlert = it } },
        title = {
          BluetoothPermissionTexts.requiredTitle()
        },
        text = {
          BluetoothPermissionTexts.requiredText()
        },
        confirmButton = {
          TextButton(
            onClick = {
              dismiss(onDismissed) { activeAlert = it }
              if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                // The dialog is cleared first, so a denial reported by the callback can set
                // BLUETOOTH_DENIED without being overwritten.
                permissionLauncher.launch(permissions)
              } else {
                checkBluetoothEnabled(bleLauncher, onPermissionGranted)
              }
            },
            content = {
              BluetoothPermissionTexts.continueLabel(this)
            },
          )
        },
        dismissButton = {
          TextButton(onClick = {
            dismiss(onDismissed) { activeAlert = it }
            onCancelled()
          }, content = {
            BluetoothPermissionTexts.requiredCancelLabel(this)
          })
        },
      )
    }
    BluetoothPermissionActiveAlert.BLUETOOTH_DENIED -> {
      AlertDialog(
        modifier =
          Modifier
            .imePadding(),
        onDismissRequest = { dismiss(onDismissed) { activeAlert = it } },
        title = {
          BluetoothPermissionTexts.deniedTitle()
        },
        text = {
          BluetoothPermissionTexts.deniedText()
        },
        confirmButton = {
          TextButton(
            onClick = {
              dismiss(onDismissed) { activeAlert = it }
              openAppSettings()
            },
            content = {
              BluetoothPermissionTexts.openSettingsLabel(this)
            },
          )
        },
        dismissButton = {
          TextButton(
            onClick = {
              dismiss(onDismissed) { activeAlert = it }
              onCancelled()
            },
            content = {
              BluetoothPermissionTexts.deniedCancelLabel(this)
            },
          )
        },
      )
    }
  }
}

/**
 * Shared by the permission callback, the dialog button and requestPermission, so every route
 * checks the adapter the same way before granting.
 */
private fun checkBluetoothEnabled(
  bleLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>,
  onPermissionGranted: () -> Unit,
) {
  if (!isBluetoothEnabled()) {
    // The system shows its own enable dialog, and the outcome arrives in the bleLauncher callback,
    // not here.
    val enableBleIntent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
    bleLauncher.launch(enableBleIntent)
  } else {
    onPermissionGranted()
  }
}

/**
 * The alert is reset before onDismissed runs, so the caller is notified only once the composable
 * accepts requests again.
 */
private fun dismiss(
  onDismissed: () -> Unit,
  setActiveAlert: (BluetoothPermissionActiveAlert) -> Unit,
) {
  setActiveAlert(BluetoothPermissionActiveAlert.NONE)
  onDismissed()
}

private fun requestPermission(
  permissionLauncher: ManagedActivityResultLauncher<Array<String>, Map<String, Boolean>>,
  bleLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>,
  onPermissionGranted: () -> Unit,
) {
  // On API 30, for example, the permission check returns true, so the call goes straight to the
  // adapter check. On API 31 with BLUETOOTH_SCAN missing, the system request is launched instead.
  if (!isBluetoothPermissionGranted()) {
    // Runtime Bluetooth permissions exist only from Android 12 on
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
      permissionLauncher.launch(permissions)
    } else {
      checkBluetoothEnabled(bleLauncher, onPermissionGranted)
    }
  } else {
    checkBluetoothEnabled(bleLauncher, onPermissionGranted)
  }
}
