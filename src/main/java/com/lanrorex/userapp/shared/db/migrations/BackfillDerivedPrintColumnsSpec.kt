package com.lanrorex.userapp.shared.db.migrations

import androidx.room.migration.AutoMigrationSpec
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

/**
 * One-time backfill of the cache columns derived from each row's data.
 *
 * `lastPrintedAt` mirrors a value inside the `json` blob and `isRemote` mirrors whether
 * `remotePrintId` is set, so existing rows must be synced once.
 *
 * `lastPrintedAt` stores epoch-milliseconds; the JSON stores a date-time string.
 * Convert with `strftime('%s', ...) * 1000`, falling back to "now" for values that
 * can't be parsed. Rows with invalid JSON or without the field are left untouched.
 */
class BackfillDerivedPrintColumnsSpec : AutoMigrationSpec {

    /**
     * Room calls this after the auto-migration's schema changes, so both derived columns already
     * exist when these updates run.
     */
    override fun onPostMigrate(connection: SQLiteConnection) {
        // strftime('%s') yields whole seconds, so sub-second precision is lost: 1700000000 becomes
        // 1700000000000. Only rows whose lastPrintedAt is still NULL change.
        connection.execSQL(
            """
            UPDATE OldPrintTaskEntity
            SET lastPrintedAt = COALESCE(
                CAST(strftime('%s', json_extract(json, '$.lastPrintedAt')) AS INTEGER) * 1000,
                CAST(strftime('%s', 'now') AS INTEGER) * 1000
            )
            WHERE lastPrintedAt IS NULL
              AND json_valid(json)
              AND json_extract(json, '$.lastPrintedAt') IS NOT NULL
            """.trimIndent()
        )
        // Runs over every row. The comparison stores 1 or 0, the same values Room binds for a
        // Boolean.
        connection.execSQL("UPDATE OldPrintTaskEntity SET isRemote = (remotePrintId IS NOT NULL)")
    }
}
