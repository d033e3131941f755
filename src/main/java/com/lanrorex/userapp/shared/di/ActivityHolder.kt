/*
 * Process-wide mutable slot for the current Activity, null until assigned.
 */
package com.lanrorex.userapp.shared.di

import android.app.Activity

object ActivityHolder {
    var currentActivity: Activity? = null
}
