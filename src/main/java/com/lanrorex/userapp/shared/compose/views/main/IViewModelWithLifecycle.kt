/*
 * Declares four lifecycle callbacks that a screen's view model implements.
 */
package com.lanrorex.userapp.shared.compose.views.main

interface IViewModelWithLifecycle {
    fun onCreate()

    fun onResume()

    fun onPause()

    fun onDestroy()

}
