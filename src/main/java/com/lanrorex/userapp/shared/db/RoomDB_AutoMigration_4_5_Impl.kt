/*
 * Moves schema 4 to 5 by rebuilding OldPrintTaskEntity rather than altering it. A new table with
 * the version 5 columns and defaults is created, the old rows are copied in, the old table is
 * dropped, and the new one takes its name. Seven indexes are then created, and finally the
 * connection is passed to BackfillDerivedPrintColumnsSpec.onPostMigrate. The steps must run in
 * this order, because each one works on the table the previous step left.
 */
package com.lanrorex.userapp.shared.db

import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import com.lanrorex.userapp.shared.db.migrations.BackfillDerivedPrintColumnsSpec

internal class RoomDB_AutoMigration_4_5_Impl : Migration(4, 5) {
    /**
     * Created with the migration object, and used only after every schema statement has run.
     */
    private val spec: AutoMigrationSpec = BackfillDerivedPrintColumnsSpec()

    override fun migrate(connection: SQLiteConnection) {
        SQLite.execSQL(
            connection = connection,
            sql =
                "CREATE TABLE IF NOT EXISTS `_new_OldPrintTaskEntity` (`id` INTEGER NOT NULL, `createdAt` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL, `requestNumber` INTEGER NOT NULL DEFAULT 0, `json` TEXT NOT NULL, `robotServiceName` TEXT, `remotePrintId` TEXT, `organizationId` TEXT, `isRemote` INTEGER NOT NULL DEFAULT 0, `viewedAt` INTEGER, `lastPrintedAt` INTEGER, `queuedAt` INTEGER, `cancelledAt` INTEGER, PRIMARY KEY(`id`))",
        )
        // Only the columns that existed at version 4 are copied, so every carried-over row starts
        // with isRemote 0 and with lastPrintedAt, queuedAt and cancelledAt NULL.
        SQLite.execSQL(
            connection = connection,
            sql =
                "INSERT INTO `_new_OldPrintTaskEntity` (`id`,`createdAt`,`updatedAt`,`requestNumber`,`json`,`robotServiceName`,`remotePrintId`,`organizationId`,`viewedAt`) SELECT `id`,`createdAt`,`updatedAt`,`requestNumber`,`json`,`robotServiceName`,`remotePrintId`,`organizationId`,`viewedAt` FROM `OldPrintTaskEntity`",
        )
        // The drop comes after the copy, so the rows already sit in the new table before the
        // original goes.
        SQLite.execSQL(
            connection = connection,
            sql = "DROP TABLE `OldPrintTaskEntity`",
        )
        // The rename gives the new table the original name, which the entity and the index
        // statements below refer to.
        SQLite.execSQL(
            connection = connection,
            sql =
                "ALTER TABLE `_new_OldPrintTaskEntity` RENAME TO `OldPrintTaskEntity`",
        )
        // The indexes are built after the rename so they attach to the final table, since any old
        // indexes went with DROP TABLE. IF NOT EXISTS keeps a repeated statement from failing.
        SQLite.execSQL(
            connection = connection,
            sql =
                "CREATE INDEX IF NOT EXISTS `index_OldPrintTaskEntity_organizationId_isRemote_createdAt_requestNumber` ON `OldPrintTaskEntity` (`organizationId`, `isRemote`, `createdAt`, `requestNumber`)",
        )
        SQLite.execSQL(
            connection = connection,
            sql =
                "CREATE INDEX IF NOT EXISTS `index_OldPrintTaskEntity_robotServiceName_isRemote_createdAt_requestNumber` ON `OldPrintTaskEntity` (`robotServiceName`, `isRemote`, `createdAt`, `requestNumber`)",
        )
        SQLite.execSQL(
            connection = connection,
            sql =
                "CREATE INDEX IF NOT EXISTS `index_OldPrintTaskEntity_organizationId_lastPrintedAt_cancelledAt_createdAt` ON `OldPrintTaskEntity` (`organizationId`, `lastPrintedAt`, `cancelledAt`, `createdAt`)",
        )
        SQLite.execSQL(
            connection = connection,
            sql =
                "CREATE INDEX IF NOT EXISTS `index_OldPrintTaskEntity_robotServiceName_lastPrintedAt_cancelledAt_createdAt` ON `OldPrintTaskEntity` (`robotServiceName`, `lastPrintedAt`, `cancelledAt`, `createdAt`)",
        )
        SQLite.execSQL(
            connection = connection,
            sql =
                "CREATE INDEX IF NOT EXISTS `index_OldPrintTaskEntity_organizationId_queuedAt_createdAt` ON `OldPrintTaskEntity` (`organizationId`, `queuedAt`, `createdAt`)",
        )
        SQLite.execSQL(
            connection = connection,
            sql =
                "CREATE INDEX IF NOT EXISTS `index_OldPrintTaskEntity_robotServiceName_queuedAt_createdAt` ON `OldPrintTaskEntity` (`robotServiceName`, `queuedAt`, `createdAt`)",
        )
        SQLite.execSQL(
            connection = connection,
            sql =
                "CREATE INDEX IF NOT EXISTS `index_OldPrintTaskEntity_remotePrintId` ON `OldPrintTaskEntity` (`remotePrintId`)",
        )
        // This runs last so the spec sees the finished table, with the new columns and indexes in
        // place.
        spec.onPostMigrate(connection)
    }
}
