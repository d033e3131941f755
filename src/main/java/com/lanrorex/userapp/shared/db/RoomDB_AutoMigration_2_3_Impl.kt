/*
 * Moves schema 2 to 3 by adding a nullable robotServiceName text column to OldPrintTaskEntity, and
 * existing rows read NULL until written.
 */
package com.lanrorex.userapp.shared.db

import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection

internal class RoomDB_AutoMigration_2_3_Impl : Migration(2, 3) {
    override fun migrate(connection: SQLiteConnection) {
        SQLite.execSQL(
            connection = connection,
            sql =
                "ALTER TABLE `OldPrintTaskEntity` ADD COLUMN `robotServiceName` TEXT DEFAULT NULL",
        )
    }
}
