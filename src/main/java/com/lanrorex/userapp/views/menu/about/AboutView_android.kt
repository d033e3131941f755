/*
 * Connects the About screen to an in-app update flow using Play Core's app update manager. The
 * composable gets an UpdateViewModel, collects its state, and registers an intent-sender launcher
 * whose results go back to that view model. Two triggers start an immediate update flow: each
 * ON_RESUME re-checks for an update that is already in progress, and each true value on the view
 * model's startUpdate flow launches a new one while the lifecycle is at least STARTED. Exceptions
 * thrown while starting either flow are handed to the view model instead of propagating.
 */
package com.lanrorex.userapp.views.menu.about

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResult
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.repeatOnLifecycle

import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability
import com.lanrorex.userapp.shared.navigation.AppNavigator

import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

import org.koin.compose.viewmodel.koinViewModel

@Composable
fun AboutViewContentInternal(
    lifecycle: Lifecycle,
    navController: AppNavigator,
    state: AboutState,
    snackbarError: SharedFlow<String>,
) {
    val updateViewModel = koinViewModel<UpdateViewModel>()
    val updateState by updateViewModel.state.collectAsState()
    val startUpdate = updateViewModel.startUpdate.asSharedFlow()
    // The launcher has to be registered during composition, so it is created here and passed into
    // both helpers.
    val appUpdateLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.StartIntentSenderForResult()
    ) { result ->
        updateViewModel.handleOnActivityResult(result)
    }
    // Keyed on lifecycle, so a different Lifecycle argument disposes this effect and removes the
    // old observer before a new one is added.
    DisposableEffect(lifecycle) {
        val observer = LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_RESUME -> {
                    checkResumeUpdate(updateViewModel, appUpdateLauncher)
                }
                else -> {
                }
            }
        }
        lifecycle.addObserver(observer)
        onDispose {
            lifecycle.removeObserver(observer)
        }
    }
    // Keyed on Unit, so it is launched once per composition; repeatOnLifecycle cancels the
    // collection below STARTED and restarts it when the lifecycle returns to STARTED.
    LaunchedEffect(key1 = Unit) {
        lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            // A false emission is ignored; only true starts the update flow.
            startUpdate.collect { agree ->
                if (agree) {
                    startUpdate(updateViewModel, appUpdateLauncher)
                }
            }
        }
    }
    // Rendering goes to the overload that takes plain state and view-model callbacks.
    AboutViewContentInternal(
        navController,
        state,
        updateState,
        snackbarError,
        updateViewModel::onDismiss,
        updateViewModel::checkForUpdate,
        updateViewModel::openAppPlayStore
    )
}

private fun startUpdate(
    updateViewModel: UpdateViewModel,
    appUpdateLauncher: ManagedActivityResultLauncher<IntentSenderRequest, ActivityResult>,
) {
    try {
        // A missing appUpdateInfo becomes an exception, so it reaches the same failure handler as
        // an error from the update manager.
        val appUpdateInfo = updateViewModel.appUpdateInfo
            ?: throw Exception("App update info is null.")
        val appUpdateOptions = AppUpdateOptions.defaultOptions(AppUpdateType.IMMEDIATE)
        updateViewModel.appUpdateManager.startUpdateFlowForResult(
            appUpdateInfo,
            appUpdateLauncher,
            appUpdateOptions
        )

    } catch (e: Exception) {
        updateViewModel.handleStartUpdateFail(e)
    }
}

private fun checkResumeUpdate(
    updateViewModel: UpdateViewModel,
    appUpdateLauncher: ManagedActivityResultLauncher<IntentSenderRequest, ActivityResult>,
) {
    val appUpdateManager = updateViewModel.appUpdateManager
    val appUpdateInfoTask = appUpdateManager.appUpdateInfo
    // The info request is asynchronous. Only a successful result is handled here. The immediate
    // flow is restarted only when the update is a developer-triggered update already in progress;
    // any other availability does nothing.
    appUpdateInfoTask.addOnSuccessListener { appUpdateInfo ->
        // Resume an immediate update that was already started before the app went to the background
        if (appUpdateInfo.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
            try {
                val appUpdateOptions = AppUpdateOptions.defaultOptions(AppUpdateType.IMMEDIATE)
                updateViewModel.appUpdateManager.startUpdateFlowForResult(
                    appUpdateInfo,
                    appUpdateLauncher,
                    appUpdateOptions
                )
            } catch (e: Exception) {
                updateViewModel.handleCheckResumeUpdateFail(e)
            }
        }
    }
}
