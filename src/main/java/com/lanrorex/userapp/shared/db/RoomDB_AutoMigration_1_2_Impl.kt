/*
 * Moves schema 1 to 2 by adding two nullable text columns, remotePrintId and organizationId, to
 * OldPrintTaskEntity, and existing rows get NULL in both.
 */
package com.lanrorex.userapp.shared.db

import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection

internal class RoomDB_AutoMigration_1_2_Impl : Migration(1, 2) {
    override fun migrate(connection: SQLiteConnection) {
        // Each column gets its own ALTER because SQLite's ADD COLUMN takes one column per
        // statement.
        SQLite.execSQL(
            connection = connection,
            sql = "ALTER TABLE `OldPrintTaskEntity` ADD COLUMN `remotePrintId` TEXT DEFAULT NULL",
        )
        SQLite.execSQL(
            connection = connection,
            sql = "ALTER TABLE `OldPrintTaskEntity` ADD COLUMN `organizationId` TEXT DEFAULT NULL",
        )
    }
}
