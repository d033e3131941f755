// Stand-in for io.github.rvenky125:kmp-device-info (package com.famas.kmp_device_info; Android
// variant not served): DeviceInfo.initialize(context), getBatteryLevel() and isBatteryCharging().
// Battery facts come from Android itself: the sticky ACTION_BATTERY_CHANGED broadcast, with
// BatteryManager as a fallback for the level.
package com.famas.kmp_device_info

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager

object DeviceInfo {
    private var appContext: Context? = null

    fun initialize(context: Context) {
        appContext = context.applicationContext ?: context
    }

    private val context: Context
        get() = checkNotNull(appContext) { "DeviceInfo.initialize(context) has not been called" }

    private fun batteryStatus(): Intent? =
        context.registerReceiver(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED))

    /** Battery charge as a fraction from 0.0 to 1.0 (0.0 when the device reports no battery). */
    fun getBatteryLevel(): Double {
        val status = batteryStatus()
        val level = status?.getIntExtra(BatteryManager.EXTRA_LEVEL, -1) ?: -1
        val scale = status?.getIntExtra(BatteryManager.EXTRA_SCALE, -1) ?: -1
        if (level >= 0 && scale > 0) return level.toDouble() / scale
        val manager = context.getSystemService(Context.BATTERY_SERVICE) as? BatteryManager
        val percent = manager?.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY) ?: Int.MIN_VALUE
        return if (percent in 0..100) percent / 100.0 else 0.0
    }

    /** True while the battery is charging or already full on external power. */
    fun isBatteryCharging(): Boolean {
        val status = batteryStatus()?.getIntExtra(BatteryManager.EXTRA_STATUS, -1) ?: -1
        return status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL
    }
}
