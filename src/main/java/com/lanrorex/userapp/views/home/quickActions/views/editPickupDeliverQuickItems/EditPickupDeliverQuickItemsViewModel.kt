/*
 * Keeps an editable list of pickup and deliver quick items, flags blank entries, and saves the
 * trimmed values into AppState's user settings through utilityService. onListChanged replaces the
 * list and starts validation on the io context, which writes per-item errors back only if the list
 * is unchanged. onSave validates first and throws on blank entries, and skips saving when the
 * values match the saved settings. Deleting takes two calls: delete records the index, then
 * confirmDeleteAlert removes that item.
 */
package com.lanrorex.userapp.views.home.quickActions.views.editPickupDeliverQuickItems

import androidx.lifecycle.viewModelScope
import com.lanrorex.userapp.shared.compose.views.main.ViewModelWithLifecycle
import com.lanrorex.userapp.shared.models.AppState
import com.lanrorex.userapp.shared.services.IUtilityService
import com.lanrorex.userapp.shared.utility.Utility
import com.lanrorex.userapp.shared.utility.extensions.exceptionMessage
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.jetbrains.compose.resources.getString
import belbevex.shared.generated.resources.Res
import belbevex.shared.generated.resources.cannot_be_blank
import belbevex.shared.generated.resources.one_or_more_items_cannot_be_blank

class EditPickupDeliverQuickItemsViewModel(private val utilityService: IUtilityService) :
    ViewModelWithLifecycle() {
    val state = MutableStateFlow(EditPickupDeliverQuickItemsState())
    val snackbarError = MutableSharedFlow<String>()

    init {
        onCreate()
    }

    override fun onResume() {
        super.onResume()

    }

    override fun onDestroy() {
        super.onDestroy()

    }

    /**
     * Emits the message on the io context; because this flow has no replay, a message sent while
     * nothing collects is dropped.
     */
    private suspend fun showErrorToast(exception: Exception) {
        withContext(Utility.CoroutineContextProvider.io) {
            snackbarError.emit(exception.exceptionMessage)
        }
    }

    private suspend fun runValidationCheck(): Exception? {
        //run this on every item in the list
        val items = state.value.pickupDeliverQuickItems
        // Holds one entry per item in the same order, either the blank-item message or null, so
        // index i here matches items[i].
        val pickupDeliverQuickItemsValidation = items.map {
            if (it.value.isBlank()) getString(Res.string.cannot_be_blank) else null
        }

        // When every entry is null, no item is blank and any earlier errors are cleared.
        if (!pickupDeliverQuickItemsValidation.any { it != null }) {
            // Writes only if the list still equals the snapshot above, so an edit made while
            // getString suspended is kept.
            state.update { current ->
                if (current.pickupDeliverQuickItems != items) current
                else current.copy(pickupDeliverQuickItems = items.map { it.copy(error = null) })
            }
            return null
        }

        val message =
            getString(Res.string.one_or_more_items_cannot_be_blank)

        // For values ["a", "", "b"] the errors become [null, message, null].
        val validatedItems = items.mapIndexed { index, item ->
            item.copy(error = pickupDeliverQuickItemsValidation[index])
        }

        state.update { current ->
            if (current.pickupDeliverQuickItems != items) current
            else current.copy(
                pickupDeliverQuickItems = validatedItems,
                itemCount = validatedItems.size
            )
        }

        // The exception is returned rather than thrown, so onListChanged can ignore it while save
        // turns it into an alert.
        return Exception(message)
    }

    //region Save Logic
    private suspend fun save() {
        // Blank items set errorAlert and rethrow to onSave's caller, so nothing is saved.
        runValidationCheck()?.let {
            state.value = state.value.copy(errorAlert = it.message)
            throw it
        }

        // Compares untrimmed values with the saved ones, so ["x"] against saved ["x"] returns here
        // without a service call or saving alert.
        if (!shouldShowLeaveConfirmation()) return

        state.value = state.value.copy(showSavingAlert = true)

        try {
            val updatedList = state.value.pickupDeliverQuickItems.map { it.value.trim() }

            val updatedUserSettings = AppState.userSettings.copy(
                pickupDeliverQuickItems = updatedList
            )

            utilityService.saveUserSettings(updatedUserSettings)

            onDismissAlerts()
        } catch (ex: Exception) {
            // Clears the saving alert first, because onDismissAlerts would also wipe the
            // errorAlert set next.
            onDismissAlerts()
            state.value = state.value.copy(errorAlert = ex.message)
            throw ex
        }
    }

    fun onDismissAlerts() {
        state.value =
            state.value.copy(
                showSavingAlert = false,
                errorAlert = null,
                showDeleteAlert = false
            )
    }
    //endregion

    //region User Interactions
    fun onListChanged(newList: List<QuickItemField>) {
        val oldList = state.value.pickupDeliverQuickItems

        // Rows match by id and keep newList's order; rows with unknown ids, such as new rows, are
        // taken as given.
        val finalList = newList.map { uiItem ->
            val existingItem = oldList.find { it.id == uiItem.id }

            if (existingItem != null) {
                existingItem.copy(
                    value = uiItem.value,
                    error = uiItem.error
                )
            } else {
                uiItem
            }
        }

        state.value = state.value.copy(
            pickupDeliverQuickItems = finalList,
            itemCount = finalList.size
        )

        // Runs after the new list is in state; if a later edit lands first, the guarded updates
        // drop this stale result.
        viewModelScope.launch(Utility.CoroutineContextProvider.io) {
            runValidationCheck()
        }
    }

    suspend fun onSave() {
        save()
    }
    //endregion

    //region Helper Functions

    fun shouldShowLeaveConfirmation(): Boolean {
        val currentList = state.value.pickupDeliverQuickItems.map { it.value }
        val previousList = AppState.userSettings.pickupDeliverQuickItems
        return currentList != previousList
    }

    fun delete(index: Int) {
        state.value = state.value.copy(showDeleteAlert = true, itemToDelete = index)
    }

    fun confirmDeleteAlert() {
        val i = state.value.itemToDelete
        val newList = state.value.pickupDeliverQuickItems.toMutableList()

        // An index outside the list, such as the -1 stored after a removal, leaves state
        // unchanged.
        if (i in newList.indices) {
            newList.removeAt(i)

            state.value = state.value.copy(
                pickupDeliverQuickItems = newList,
                itemCount = newList.size,
                itemToDelete = -1
            )
        }
    }
    //endregion
}
