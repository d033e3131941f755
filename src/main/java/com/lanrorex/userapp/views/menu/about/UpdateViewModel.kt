/*
 * Runs the About screen's update check. It asks IUpdateChecker whether a newer version exists,
 * publishes the outcome in the state flow, and on Play Store builds signals through startUpdate
 * that an immediate Google Play update may begin. A silent check runs once at construction, while
 * the public checkForUpdate runs a user-requested check that also raises alerts and error text.
 * Whoever collects startUpdate can use appUpdateManager and appUpdateInfo to start the flow, then
 * report back through handleOnActivityResult or the two fail handlers. openAppPlayStore opens a
 * release page, a downloads page or the Play listing.
 */
package com.lanrorex.userapp.views.menu.about

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.result.ActivityResult
import androidx.lifecycle.viewModelScope
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.model.AppUpdateType
import com.lanrorex.userapp.shared.compose.views.main.ViewModelWithLifecycle
import com.lanrorex.userapp.shared.constants.AndroidAppRuntimeConfig
import com.lanrorex.userapp.shared.utility.IUpdateChecker
import com.lanrorex.userapp.shared.utility.UpdateSource
import com.lanrorex.userapp.shared.utility.Utility
import com.lanrorex.userapp.shared.utility.extensions.exceptionMessage
import com.lanrorex.userapp.shared.utility.updateSource
import io.github.aakira.napier.Napier
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await
import org.jetbrains.compose.resources.getString
import belbevex.shared.generated.resources.Res
import belbevex.shared.generated.resources.error_checking_for_update
import belbevex.shared.generated.resources.error_resuming_update
import belbevex.shared.generated.resources.error_starting_update
import belbevex.shared.generated.resources.update_flow_failed_result_code
import belbevex.shared.generated.resources.update_is_not_allowed

class UpdateViewModel(
    private val context: Context,
    private val updateChecker: IUpdateChecker
) : ViewModelWithLifecycle() {

    /**
     * Every handler writes this through update with copy, so coroutines running at the same time
     * change only their own fields and keep the rest.
     */
    val state: MutableStateFlow<UpdateState> = MutableStateFlow(UpdateState())

    /**
     * Has no replay, so a true emitted while nothing collects is dropped.
     */
    val startUpdate = MutableSharedFlow<Boolean>()

    val appUpdateManager: AppUpdateManager = AppUpdateManagerFactory.create(context)
    /**
     * Set only by a user-requested check on a Play Store build, just before startUpdate may emit;
     * until then it stays null.
     */
    var appUpdateInfo: AppUpdateInfo? = null

    init {
        super.onCreate()
        // The silent check passes false, so it records newUpdateAvailable and releaseUrl but shows
        // no alert and starts no Play update; its rethrown exception ends here as a warning log.
        viewModelScope.launch(Utility.CoroutineContextProvider.io) {
            try {
                checkForUpdate(false)
            } catch (e: Exception) {
                Napier.w("AboutViewModel init: checkForUpdate failed", e)
            }
        }
    }

    fun handleOnActivityResult(result: ActivityResult) {
        // Both OK and CANCELED count as normal endings; any other code, such as 1, is written into
        // errorMsg as text.
        if(result.resultCode != Activity.RESULT_OK
            && result.resultCode != Activity.RESULT_CANCELED) {
            Napier.e("Update flow failed! Result code: " + result.resultCode)
            // getString is a suspending resource lookup, so the state write runs inside a
            // coroutine.
            viewModelScope.launch(Utility.CoroutineContextProvider.io) {
                state.update { it.copy(
                    errorMsg = getString(Res.string.update_flow_failed_result_code, result.resultCode.toString())
                ) }
            }
        }
    }

    /**
     * Clears only the transient dialog and message fields. newUpdateAvailable and releaseUrl are
     * kept.
     */
    fun onDismiss() {
        state.update { it.copy(
            showYouHaveLatestVersionAlert = false,
            errorMsg = null,
            showUpdateAvailableAlert = false,
            latestVersionName = null,
            latestVersionCode = null
        ) }
    }

    fun checkForUpdate() {
        viewModelScope.launch(Utility.CoroutineContextProvider.io) {
            try {
                checkForUpdate(true)
            } catch (e: Exception) {
                Napier.w("AboutViewModel checkForUpdate failed", e)
            }
        }
    }

    /**
     * Shared check. showMessage is true only for a user-requested check; it controls error messages,
     * showUpdateAvailableAlert, showYouHaveLatestVersionAlert and the Play update. Every failure is rethrown after
     * any state update.
     */
    private suspend fun checkForUpdate(showMessage: Boolean) {
        try {
            // Clears the old alerts and version before the new result arrives, so stale values are
            // not shown; newUpdateAvailable and releaseUrl stay as they were until an outcome is
            // known.
            state.update { it.copy(
                showYouHaveLatestVersionAlert = false,
                errorMsg = null,
                showUpdateAvailableAlert = false,
                latestVersionName = null,
                latestVersionCode = null
            ) }

            val result = updateChecker.checkForUpdate(showMessage)

            val checkError = result.error
            // newUpdateAvailable = null marks the result as unknown, unlike false for "already
            // latest".
            if (checkError != null) {
                // Example: a silent check that gets an error ends with newUpdateAvailable null and
                // errorMsg null; a user check gets the error text plus the checker's message.
                state.update { it.copy(
                    newUpdateAvailable = null,
                    errorMsg = if (showMessage)
                        getString(Res.string.error_checking_for_update) + checkError
                    else null
                ) }
                return
            }

            if (!result.updateAvailable) {
                Napier.i("Already latest version")
                state.update { it.copy(
                    newUpdateAvailable = false,
                    latestVersionName = null,
                    latestVersionCode = null
                ) }
                if(showMessage) {
                    state.update { it.copy(
                        showYouHaveLatestVersionAlert = true
                    ) }
                }
                return
            }

            Napier.i("New version available")
            // showUpdateAvailableAlert copies showMessage, so the init check records the update
            // without showing the alert; releaseUrl is overwritten even when the result's value is
            // null.
            state.update { it.copy(
                newUpdateAvailable = true,
                showUpdateAvailableAlert = showMessage,
                latestVersionName = result.latestVersionName,
                latestVersionCode = result.latestVersionCode,
                releaseUrl = result.releaseUrl
            ) }

            if(!showMessage) {
                return
            }

            // Only Play Store builds use the in-app Google Play updater.
            if(updateSource != UpdateSource.PLAY_STORE) {
                return
            }

            // await suspends until the Play task completes; a failed task throws into the catch
            // below.
            appUpdateInfo = appUpdateManager.appUpdateInfo.await()
            // A null info or a disallowed IMMEDIATE type both lead to the not-allowed message
            // instead of an emission.
            if (appUpdateInfo?.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE) == true) {
                startUpdate.emit(true)
            }
            else {
                state.update { it.copy(
                    errorMsg = getString(Res.string.update_is_not_allowed)
                ) }
            }
        }
        catch (e: Exception) {
            Napier.e("checkForUpdateError", e)
            // Only user checks reset every field here; a silent failure keeps whatever state was
            // written before the exception.
            if(showMessage) {
                state.update { it.copy(
                    newUpdateAvailable = null,
                    showYouHaveLatestVersionAlert = false,
                    errorMsg = getString(Res.string.error_checking_for_update) + e.exceptionMessage,
                    showUpdateAvailableAlert = false,
                    latestVersionName = null,
                    latestVersionCode = null
                ) }
            }
            // Both public entry points catch this and log it, so the rethrow only ends the
            // coroutine.
            throw e
        }
    }

    fun handleStartUpdateFail(e: Exception) {
        Napier.e("handleStartUpdateFail", e)
        // Like the other handlers, this only sets errorMsg and leaves the rest of the state
        // untouched.
        viewModelScope.launch(Utility.CoroutineContextProvider.io) {
            state.update { it.copy(
                errorMsg = getString(Res.string.error_starting_update) + e.exceptionMessage
            ) }
        }
    }

    fun handleCheckResumeUpdateFail(e: Exception) {
        Napier.e("handleCheckResumeUpdateFail", e)
        viewModelScope.launch(Utility.CoroutineContextProvider.io) {
            state.update { it.copy(
                errorMsg = getString(Res.string.error_resuming_update) + e.exceptionMessage
            ) }
        }
    }

    fun openAppPlayStore() {
        // Open the known release page; otherwise the downloads page for non-Play builds,
        // or the Play Store listing. The context is the application's, hence NEW_TASK.
        val releaseUrl = state.value.releaseUrl
        // Example: with releaseUrl null on a non-Play build, downloadUrl becomes the fixed
        // downloads page; on a Play Store build it is null, so the Play links below are used.
        val downloadUrl = releaseUrl
            ?: if (updateSource != UpdateSource.PLAY_STORE) "https://app-downloads.example/downloads"
            else null
        if (downloadUrl != null) {
            try {
                context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(downloadUrl)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            } catch (e: ActivityNotFoundException) {
                Napier.e("No browser available to open the download page", e)
            }
            // Returning here keeps the Play Store links from also being opened.
            return
        }

        val packageName = AndroidAppRuntimeConfig.require().applicationId
        try {
            // The market scheme is tried first; when no activity can handle it, the Play listing
            // is opened over https.
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        } catch (e: ActivityNotFoundException) {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$packageName")).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
    }
}
