package com.lanrorex.userapp.views.home.pendingTasks

import androidx.lifecycle.viewModelScope
import com.lanrorex.userapp.shared.compose.views.main.ViewModelWithLifecycle
import com.lanrorex.userapp.shared.compose.views.permissions.canRequestNotificationPermission
import com.lanrorex.userapp.shared.compose.views.permissions.isNotificationPermissionGranted
import com.lanrorex.userapp.shared.models.AppState
import com.lanrorex.userapp.shared.models.PendingTask
import com.lanrorex.userapp.shared.models.ss.DeletePendingTaskRequest
import com.lanrorex.userapp.shared.models.ss.SSClientMessage
import com.lanrorex.userapp.shared.models.ss.SSClientMessageType
import com.lanrorex.userapp.shared.services.IPollPendingTasksService
import com.lanrorex.userapp.shared.services.ss.IMultiRobotComsClient
import com.lanrorex.userapp.shared.utility.Utility
import com.lanrorex.userapp.shared.utility.extensions.exceptionMessage
import io.github.aakira.napier.Napier
import java.util.concurrent.CancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PendingTasksViewModel(
    private val multiRobotComsService: IMultiRobotComsClient,
    private val pollPendingTasksService: IPollPendingTasksService,

    ) : ViewModelWithLifecycle() {

    val state = MutableStateFlow(PendingTasksState())
    val snackbarError = MutableSharedFlow<String>()

    private var pollDataCoroutineScope = Utility.getNewCoroutineScope()

    //region Permissions

    val requestedNotificationPermission = MutableSharedFlow<Boolean>()

    //endregion

    init {

        super.onCreate()

        pollPendingTasksService.addOnGetPendingTasksState(::onGetPendingTasksState)
        pollPendingTasksService.addErrorListener(::onError)

        updateUI()

    }

    override fun onResume() {

        super.onResume()

        updateUI()

        // View returned to foreground

        if (!isNotificationPermissionGranted() && canRequestNotificationPermission()) {
            Napier.i("Requesting notification permission...")
            viewModelScope.launch(Utility.CoroutineContextProvider.main) {
                requestedNotificationPermission.emit(true)
            }
        }

        // Polling runs only while the view is in the foreground; onPause cancels the timer.
        pollPendingTasksService.startPollPendingTasksTimer()

    }


    override fun onPause() {
        super.onPause()
        // View moved to background
        pollPendingTasksService.cancelPollPendingTasksTimer()

    }

    override fun onDestroy() {
        super.onDestroy()
        // These must match the registrations made in init so the service stops calling into this
        // view model.
        pollPendingTasksService.removeOnGetPendingTasksState(::onGetPendingTasksState)
        pollPendingTasksService.removeErrorListener(::onError)
    }

    fun onGetPendingTasksState(fetching: Boolean) {
        state.value = state.value.copy(
            fetching = fetching
        )

        // The list is re-read from AppState along with the fetching flag, which picks up results
        // from the finished fetch.
        updateUI()
    }

    fun onError(e: Exception) {
        viewModelScope.launch(Utility.CoroutineContextProvider.io) {
            showSnackbarError(e)
        }
    }

    private fun updateUI() {

        var pendingTasks = AppState.pendingTasks.value

        state.value = state.value.copy(
            pendingTaskCount = pendingTasks.size,
            pendingTasks = pendingTasks,
        )


    }

    private suspend fun showSnackbarError(e: Exception) {

        withContext(Utility.CoroutineContextProvider.io) {

            // A cancelled coroutine is not an error worth showing to the user.
            if (e is CancellationException) {
                return@withContext
            }

            snackbarError.emit(e.exceptionMessage)

        }

    }

    private suspend fun deletePendingTask() {
        
        // Without a task chosen through showDeleteAlert there is nothing to delete, and no alert
        // is changed.
        val pendingTask = state.value.taskToDelete ?: return

        state.value = state.value.copy(showDeletingAlert = true)

        try {

            val message = SSClientMessage(
                id = Utility.generateRandomId(),
                type = SSClientMessageType.DeletePendingTask,
                req = DeletePendingTaskRequest(pendingTask.id)
            )

            multiRobotComsService.sendMessageToServer(message, false)

            val pendingTasks = state.value.pendingTasks
            // Removes every entry with the deleted task's id; an id not in the list leaves it
            // unchanged.
            val remainingTasks = pendingTasks.filter({ it.id != pendingTask.id })
            // updateUI reads the list from AppState, so the filtered list is written there first;
            // otherwise the deleted row would reappear.
            AppState.pendingTasks.value = remainingTasks
            updateUI()

            // Success

            dismissAlerts()
        }
        catch (e: Exception) {

            Napier.e("Failed to delete pending task", e)

            // Failed

            dismissAlerts()
            // dismissAlerts clears errorAlert, so it must run before the error is set or the error
            // alert never shows.
            state.value = state.value.copy(errorAlert = e.exceptionMessage)
        }
        
    }

    private fun isAlertShown(): Boolean {
        return state.value.showDeleteAlert || state.value.showDeletingAlert || state.value.errorAlert != null
    }

    fun dismissAlerts() {
        state.value = state.value.copy(
            showDeleteAlert = false,
            showDeletingAlert = false,
            errorAlert = null
        )
    }

    fun showDeleteAlert(item: PendingTask) {
        state.value = state.value.copy(showDeleteAlert = true, taskToDelete = item)
    }

    fun confirmDeleteAlert() {

        viewModelScope.launch(Utility.CoroutineContextProvider.io) {
            deletePendingTask()
        }

    }

    fun onRefresh(onComplete: () -> Unit) {

        viewModelScope.launch(Utility.CoroutineContextProvider.io) {
            delay(10)
            pollPendingTasksService.getPendingTasks()
            // The callback runs on the main context, after getPendingTasks returns.
            withContext(Utility.CoroutineContextProvider.main) {
                onComplete()
            }

        }

    }

}
