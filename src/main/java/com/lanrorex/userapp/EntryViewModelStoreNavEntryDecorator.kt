package com.lanrorex.userapp

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation3.runtime.NavEntryDecorator

/**
 * The view-model stores of the navigation entries, kept by the activity so they survive a
 * configuration change; cleared with the activity.
 */
class EntryViewModelStores : ViewModel() {
    val stores = mutableMapOf<Any, ViewModelStore>()

    override fun onCleared() {
        stores.values.forEach { it.clear() }
        stores.clear()
    }
}

/**
 * Gives each navigation entry its own ViewModelStore, so a screen's view model (and the
 * parameters it was created with) belongs to that entry and is cleared when the entry is popped.
 */
@Composable
fun <T : Any> rememberEntryViewModelStoreNavEntryDecorator(): NavEntryDecorator<T> {
    val entryStores = viewModel<EntryViewModelStores>()
    return remember(entryStores) {
        NavEntryDecorator(
            onPop = { contentKey -> entryStores.stores.remove(contentKey)?.clear() },
        ) { entry ->
            val store = entryStores.stores.getOrPut(entry.contentKey) { ViewModelStore() }
            val owner = remember(store) {
                object : ViewModelStoreOwner {
                    override val viewModelStore: ViewModelStore = store
                }
            }
            CompositionLocalProvider(LocalViewModelStoreOwner provides owner) {
                entry.Content()
            }
        }
    }
}
