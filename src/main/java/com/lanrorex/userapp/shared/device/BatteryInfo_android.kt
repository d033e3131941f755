/*
 * Android wrappers that read battery level (as Float) and charging state from DeviceInfo.
 */
package com.lanrorex.userapp.shared.device

import com.famas.kmp_device_info.DeviceInfo

fun getBatteryLevel(): Float {
    return DeviceInfo.getBatteryLevel().toFloat()
}

fun isBatteryCharging(): Boolean {
    return DeviceInfo.isBatteryCharging()
}
