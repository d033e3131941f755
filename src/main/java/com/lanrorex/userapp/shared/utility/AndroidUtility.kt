/*
 * Toggles whether an activity's window stays awake, by setting or clearing the window's
 * keep-screen-on flag and logging each change.
 */
package com.lanrorex.userapp.shared.utility

import android.app.Activity
import android.view.WindowManager
import io.github.aakira.napier.Napier

class AndroidUtility {
    companion object {
        fun keepScreenOn(activity: Activity, enabled: Boolean) {
            if (enabled) {
                Napier.i("keepScreenOn: enabled")
                // The flag only holds while this window is shown.
                activity.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            } else {
                Napier.i("keepScreenOn: disabled")
                activity.window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            }
        }
    }
}
