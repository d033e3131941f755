/*
 * Draws the about screen: a version line, an optional update-status line, a check-for-update
 * button, and three dialogs driven by an UpdateState. The entry composable collects the view
 * model's state flow and hands it, with the error flow, to the content composable. The content
 * composable holds no update logic. Each user action goes out through a callback, and the dialogs
 * and status text only reflect the flags in the UpdateState they are given.
 */
package com.lanrorex.userapp.views.menu.about

import androidx.navigation3.runtime.NavKey
import kotlinx.serialization.Serializable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.lifecycle.Lifecycle
import com.lanrorex.userapp.shared.compose.icons.MaterialSymbols
import com.lanrorex.userapp.shared.compose.ui.theme.DarkBlue
import com.lanrorex.userapp.shared.compose.ui.theme.DarkGreen
import com.lanrorex.userapp.shared.compose.ui.theme.itemTopBottomSpacing
import com.lanrorex.userapp.shared.compose.views.main.BaseView
import com.lanrorex.userapp.shared.compose.views.main.OnLifecycleEvent
import com.lanrorex.userapp.shared.compose.views.reusableComponents.BetterToast
import com.lanrorex.userapp.shared.compose.views.reusableComponents.ButtonWithIcon
import com.lanrorex.userapp.shared.compose.views.reusableComponents.ScrollView
import com.lanrorex.userapp.shared.compose.views.reusableComponents.alerts.SuccessAlert
import com.lanrorex.userapp.shared.navigation.AppNavigator
import com.lanrorex.userapp.shared.navigation.rememberAppNavigator
import com.lanrorex.userapp.shared.utility.UpdateSource
import com.lanrorex.userapp.shared.utility.openLink
import com.lanrorex.userapp.shared.utility.updateSource
import com.lanrorex.userapp.views.menu.about.components.FailedUpdateAlert
import com.lanrorex.userapp.views.menu.about.components.UpdateAvailableAlert
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import org.jetbrains.compose.resources.stringResource
import org.jetbrains.compose.ui.tooling.preview.Preview
import belbevex.shared.generated.resources.Res
import belbevex.shared.generated.resources.check_for_update
import belbevex.shared.generated.resources.everything_is_up_to_date
import belbevex.shared.generated.resources.everything_is_up_to_date_version
import belbevex.shared.generated.resources.new_update_available
import belbevex.shared.generated.resources.new_update_available_version
import belbevex.shared.generated.resources.title_about_view
import belbevex.shared.generated.resources.version

/**
 * Serializable navigation key for this screen; being a data object, it has a single instance.
 */
@Serializable
data object AboutView: NavKey

/**
 * Passes the view model to OnLifecycleEvent, then collects its state flow, so each new AboutState
 * emitted triggers a recomposition.
 */
@Composable
fun AboutView(lifecycle: Lifecycle, viewModel: AboutViewModel, navController: AppNavigator) {
    OnLifecycleEvent(viewModel)
    val state by viewModel.state.collectAsState()
    // asSharedFlow hands the content a read-only view of the error flow, so the content can
    // collect from it but not emit into it.
    AboutViewContentInternal(lifecycle, navController, state, viewModel.snackbarError.asSharedFlow())
}

/**
 * Stateless screen content: everything it shows comes from its parameters, which lets the preview
 * below render it with fake inputs.
 */
@Composable
fun AboutViewContentInternal(
    navController: AppNavigator,
    state: AboutState,
    updateState: UpdateState,
    snackbarError: SharedFlow<String>,
    onDismiss: () -> Unit,
    checkForUpdate: () -> Unit,
    openAppPlayStore: () -> Unit
) {
    // Used only by the failed-update dialog, and only when updates come from the download page.
    fun openDownloadsLink() {
        openLink("https://app-downloads.example/downloads")
    }

    // remember keeps one snackbar host across recompositions; without it a new host would be
    // created each time and a visible snackbar would be lost.
    val snackbarState = remember { SnackbarHostState() }

    val latestVersion = updateState.latestVersion

    // Formatted once and reused both as the success dialog message and as the status text when no
    // update is available.
    val upToDateVersionText = stringResource(Res.string.everything_is_up_to_date_version, state.version)
    BetterToast(snackbarError)

    // Shown while showYouHaveLatestVersionAlert is true; all three dialogs share the same
    // onDismiss callback.
    SuccessAlert(
        title = stringResource(Res.string.everything_is_up_to_date),
        message = upToDateVersionText,
        showAlert = updateState.showYouHaveLatestVersionAlert,
        onDismiss = onDismiss
    )

    // The link lambda is remembered and keyed on openAppPlayStore, so it is rebuilt only when that
    // callback changes.
    FailedUpdateAlert(
        errorMsg = updateState.errorMsg,
        onDismiss = onDismiss,
        // Open the download page or the store, depending on where updates come from
        openLink = remember(openAppPlayStore) {{
            if (updateSource == UpdateSource.DOWNLOAD_PAGE) openDownloadsLink() else openAppPlayStore()
        }}
    )

    UpdateAvailableAlert(
        showAlert = updateState.showUpdateAvailableAlert,
        latestVersion = latestVersion,
        onDismiss = onDismiss,
        openLink = remember(openAppPlayStore, updateState){{
            // A release URL takes priority; only when it is null does the button fall back to the
            // store callback.
            updateState.releaseUrl?.let {
               openLink(it)
            } ?: openAppPlayStore()
        }}
    )

    BaseView(
        navController = navController,
        title = stringResource(Res.string.title_about_view),
        snackbarHostState = snackbarState,
        content = {
            ScrollView {

                Column(
                    verticalArrangement = Arrangement.spacedBy(itemTopBottomSpacing)
                ) {
                    Text(
                        text = stringResource(Res.string.version) + ": " + state.version,
                    )

                    // newUpdateAvailable has three cases: null hides the status line, true shows
                    // the update text, false shows the up-to-date text.
                    updateState.newUpdateAvailable?.let {
                        Text(
                            text = if (it) {
                                // With a latest version such as "2.1", the message is formatted
                                // with "2.1"; a null version falls back to the generic update
                                // message.
                                latestVersion?.let {
                                    stringResource(
                                        Res.string.new_update_available_version,
                                        it
                                    )
                                } ?: stringResource(Res.string.new_update_available)
                            } else {
                                upToDateVersionText
                            },
                            color = if (updateState.newUpdateAvailable == true) DarkBlue else DarkGreen
                        )
                    }

                    // The button only invokes the callback; any update check happens in whoever
                    // supplies it.
                    ButtonWithIcon(
                        onClick = checkForUpdate,
                        icon = MaterialSymbols.updateFilled,
                        text = stringResource(Res.string.check_for_update),
                        backgroundColor = DarkBlue,
                    )
                }
            }
        }
    )
}

/**
 * Preview with a default UpdateState, so no dialog and no status line appear; only the version
 * line and the button render.
 */
@Preview
@Composable
fun AboutViewContentInternalPreview() {
    AboutViewContentInternal(
        navController = rememberAppNavigator(),
        state = AboutState(version = "1.0.0 (info)"),
        snackbarError = MutableSharedFlow(),
        updateState = UpdateState(),
        onDismiss = {},
        checkForUpdate = {},
        openAppPlayStore = {},
    )
}
