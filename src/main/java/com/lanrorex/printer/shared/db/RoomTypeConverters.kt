/*
 * Converts nullable Instant values to and from epoch-millisecond Longs so Room can store them, and
 * null maps to null both ways.
 */
package com.lanrorex.printer.shared.db

import androidx.room.TypeConverter
import kotlin.time.Instant

class RoomTypeConverters {

    @TypeConverter
    fun toDate(dateLong: Long?): Instant? {
        return dateLong?.let { Instant.fromEpochMilliseconds(it) }
    }

    @TypeConverter
    fun fromDate(date: Instant?): Long? {
        return date?.toEpochMilliseconds()
    }
}
