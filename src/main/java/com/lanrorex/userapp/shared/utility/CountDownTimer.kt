/*
 * Wraps Android's CountDownTimer, splitting each remaining-time tick into days, hours, minutes and
 * seconds before calling onTick, then calls onFinish at the end.
 */
package com.lanrorex.userapp.shared.utility

class CountDownTimer(
	private val initialMillis: Long,
	private val intervalMillis: Long,
	private val onTick: (day: Long, hour: Long, min: Long, sec: Long) -> Unit,
	private val onFinish: () -> Unit
) {
	private var androidCountDownTimer: android.os.CountDownTimer? = null

	fun start() {
		androidCountDownTimer = object : android.os.CountDownTimer(
			initialMillis,
			intervalMillis,
		) {
			override fun onTick(millisUntilFinished: Long) {
				// For example, 90,061,000 ms left gives 1 day, 1 hour, 1 minute and 1 second;
				// leftover milliseconds are dropped.
				val day = millisUntilFinished / (1000 * 60 * 60 * 24)
				val hour = millisUntilFinished % (1000 * 60 * 60 * 24) / (1000 * 60 * 60)
				val minute = millisUntilFinished % (1000 * 60 * 60) / (1000 * 60)
				val second = millisUntilFinished % (1000 * 60) / 1000
				this@CountDownTimer.onTick(day, hour, minute, second)
			}

			override fun onFinish() {
				this@CountDownTimer.onFinish()
			}
		}.start()
	}

	fun cancel() {
		androidCountDownTimer?.cancel()
	}
}
