/*
 * Formats an Instant as local clock text, picking 24-hour or 12-hour style from the shared
 * AppState user settings. With timeOnly it returns just the clock. Otherwise it puts a localized
 * weekday in front and the date after it. It also measures the millisecond gap between two
 * instants.
 */
package com.lanrorex.userapp.shared.utility.extensions

import com.lanrorex.userapp.shared.models.AppState
import com.lanrorex.userapp.shared.models.TimeFormat
import com.lanrorex.userapp.shared.utility.getLocalizedWeekday
import kotlin.time.Instant
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime

fun Instant.humanReadable(
    timeOnly: Boolean = false
): String {
    // Converts using the device's current default time zone, so the same instant can give
    // different text on devices set to different zones.
    val time = this.toLocalDateTime(TimeZone.currentSystemDefault())

    val hour = time.hour
    val minute = time.minute

    // In 24-hour style both fields are zero-padded, so hour 9 and minute 5 give "09:05".
    val timeFormatPretty = if(AppState.userSettings.timeFormat == TimeFormat.TWENTY_FOUR_HOUR) {
        val hourStr = if(hour < 10) "0$hour" else hour.toString()
        val minuteStr = if(minute < 10) "0$minute" else minute.toString()
        "$hourStr:$minuteStr"
    } else {
        // Hour 12 counts as PM because isAm needs hour < 12. Noon falls through every branch below
        // and stays "12", so 12:30 gives "12:30 PM". In this style the hour is not padded, so
        // 13:07 gives "1:07 PM".
        val isAm = hour < 12
        val am = if(isAm) "AM" else "PM"
        // Midnight is shown as 12 on a 12-hour clock
        val hourStr = if(hour > 12) (hour - 12).toString() else if(hour == 0) "12" else hour.toString()
        val minuteStr = if(minute < 10) "0$minute" else minute.toString()
        "$hourStr:$minuteStr $am"
    }

    val date = time.date
    // The weekday is looked up from epoch milliseconds rather than from the local time computed
    // above.
    val weekday = getLocalizedWeekday(this.toEpochMilliseconds())

    // The full form joins the weekday, the clock text and the LocalDate's ISO year-month-day text,
    // separated by ", ".
    return if(timeOnly) {
        timeFormatPretty
    } else {
        "$weekday, $timeFormatPretty, $date"
    }
}

/**
 * The result is negative when futureInstant is before the receiver. For example, a receiver at
 * 1000 ms and a futureInstant at 4000 ms give 3000.
 */
fun Instant.msUntil(futureInstant: Instant): Long {
    return futureInstant.toEpochMilliseconds() - toEpochMilliseconds()
}
