/*
 * Takes over the system back action in a composable. When the navigator has no screen to return
 * to, it asks the user to confirm leaving the app. Otherwise it runs the caller's handler or pops
 * the back stack. Whether the prompt is showing is kept in remembered state, and confirming closes
 * the activity's task.
 */
package com.lanrorex.userapp.shared.compose.views.main

import android.app.Activity
import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import com.lanrorex.userapp.shared.compose.views.reusableComponents.alerts.WarnAlert
import com.lanrorex.userapp.shared.navigation.AppNavigator

@Composable
fun PlatformSpecificBackHandler(
    navController: AppNavigator,
    onBackPressed: (() -> Unit)?
) {
    val context = LocalContext.current
    // This is null when the context is not an Activity; confirming then only hides the alert.
    val activity = context as? Activity
    val showCloseAppAlert = remember { mutableStateOf(false) }

    BackHandler {
        when {
            // This check runs first, so onBackPressed is never called on the last screen and the
            // exit prompt wins.
            !navController.canGoBack -> showCloseAppAlert.value = true
            onBackPressed != null -> onBackPressed()
            else -> navController.tryPopBackStack()
        }
    }

    // The alert is composed every time, and showAlert controls whether it is visible. Both buttons
    // reset the flag so the prompt can open again.
    WarnAlert(navController = navController,
        showAlert = showCloseAppAlert.value,
        onDismiss = {
            showCloseAppAlert.value = false
        }, onConfirm = {
            showCloseAppAlert.value = false
            activity?.finishAffinity()
            activity?.finish()
        }, message = "Are you sure you want to exit the app?"
    )
}
