package com.lanrorex.userapp.views.home.printTasks.components

import kotlin.time.Instant
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.TimeZone
import kotlinx.datetime.atStartOfDayIn
import kotlinx.datetime.minus
import kotlinx.datetime.toLocalDateTime

/**
 * Pure helpers deciding where a date separator goes between adjacent prints and
 * which label it carries; every conversion uses an explicit [TimeZone].
 */
object PrintDateGrouping {
    /**
     * True when current falls on a different local calendar day than previous, compared by date
     * rather than elapsed time, so two prints an hour apart across midnight split.
     */
    fun startsNewGroup(
        current: Instant,
        previous: Instant?,
        timeZone: TimeZone = TimeZone.currentSystemDefault(),
    ): Boolean {
        // The first print has no predecessor, so it always opens a group.
        if (previous == null) return true
        return current.localDay(timeZone) != previous.localDay(timeZone)
    }

    /**
     * Labels by whole local-day difference: 23:50 yesterday against 00:10 today is 1, giving
     * YESTERDAY. An instant after now gives a negative difference and lands in FULL_DATE.
     */
    fun separatorKind(
        instant: Instant,
        now: Instant,
        timeZone: TimeZone = TimeZone.currentSystemDefault(),
    ): PrintDateSeparatorKind =
        when (now.localDay(timeZone) - instant.localDay(timeZone)) {
            0L -> PrintDateSeparatorKind.TODAY
            1L -> PrintDateSeparatorKind.YESTERDAY
            in 2L..6L -> PrintDateSeparatorKind.WEEKDAY
            else -> PrintDateSeparatorKind.FULL_DATE
        }

    /** Midnight that starts [instant]'s local day in [timeZone]. */
    fun startOfLocalDay(
        instant: Instant,
        timeZone: TimeZone = TimeZone.currentSystemDefault(),
    ): Instant =
        instant
            .toLocalDateTime(timeZone)
            .date
            .atStartOfDayIn(timeZone)

    /**
     * Converts a date-picker selection ([utcMillis], UTC-midnight of the
     * chosen calendar day) back into that day's start instant in [timeZone].
     */
    fun startOfPickedDay(
        utcMillis: Long,
        timeZone: TimeZone = TimeZone.currentSystemDefault(),
    ): Instant =
        Instant
            .fromEpochMilliseconds(utcMillis)
            .toLocalDateTime(TimeZone.UTC)
            .date
            .atStartOfDayIn(timeZone)

    /** [now]'s local day encoded as the UTC-midnight millis the date picker expects. */
    fun todayAsPickerMillis(
        now: Instant,
        timeZone: TimeZone = TimeZone.currentSystemDefault(),
    ): Long =
        now
            .toLocalDateTime(timeZone)
            .date
            .atStartOfDayIn(TimeZone.UTC)
            .toEpochMilliseconds()

    /** Midnight that started local day `now - [days]` in [timeZone]. */
    fun startOfLocalDayMinus(
        days: Int,
        now: Instant,
        timeZone: TimeZone = TimeZone.currentSystemDefault(),
    ): Instant =
        now
            .toLocalDateTime(timeZone)
            .date
            .minus(days, DateTimeUnit.DAY)
            .atStartOfDayIn(timeZone)

    /**
     * Epoch-day count of the local date, so day gaps are plain subtraction across month and year
     * ends.
     */
    private fun Instant.localDay(timeZone: TimeZone): Long = toLocalDateTime(timeZone).date.toEpochDays()
}
