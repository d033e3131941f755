/*
 * Timing limits in milliseconds for refreshes, notification print actions and scroll settling, all
 * private to this file.
 */
package com.lanrorex.userapp.views.home.printTasks

private const val MIN_REFRESH_INDICATOR_MS = 600L

private const val REFRESH_TIMEOUT_MS = 20_000L

private const val REFRESH_STALL_LIMIT_MS = 30_000L

private const val NOTIFICATION_PRINT_ACTION_TIMEOUT_MS = 30_000L

private const val SCROLL_TARGET_SETTLE_TIMEOUT_MS = 45_000L
