/*
 * Moves schema 3 to 4 by adding a nullable integer viewedAt column to OldPrintTaskEntity, left
 * NULL on every existing row.
 */
package com.lanrorex.userapp.shared.db

import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection

internal class RoomDB_AutoMigration_3_4_Impl : Migration(3, 4) {
    override fun migrate(connection: SQLiteConnection) {
        SQLite.execSQL(
            connection = connection,
            sql =
                "ALTER TABLE `OldPrintTaskEntity` ADD COLUMN `viewedAt` INTEGER DEFAULT NULL",
        )
    }
}
