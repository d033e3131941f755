package com.lanrorex.userapp.shared.compose.views.main

import androidx.lifecycle.ViewModel

/**
 * Base of every screen's view model. OnLifecycleEvent forwards resume and pause; a view model that
 * needs more overrides only the hooks it uses. onDestroy runs when the view model is cleared.
 */
abstract class ViewModelWithLifecycle : ViewModel(), IViewModelWithLifecycle {

    override fun onCreate() {
    }

    override fun onResume() {
    }

    override fun onPause() {
    }

    override fun onDestroy() {
    }

    override fun onCleared() {
        onDestroy()
        super.onCleared()
    }
}
