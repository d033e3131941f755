/*
 * Declares the Room database, which holds one table of OldPrintTaskEntity rows at schema version
 * 5. Instances are built through RoomDBConstructor, and RoomTypeConverters maps the column types.
 * An older database file is upgraded by running the listed auto-migrations one step at a time.
 */
package com.lanrorex.userapp.shared.db

import androidx.room.AutoMigration
import androidx.room.ConstructedBy
import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.lanrorex.printer.shared.db.RoomTypeConverters
import com.lanrorex.userapp.shared.db.migrations.BackfillDerivedPrintColumnsSpec
import com.lanrorex.userapp.shared.db.oldPrintTask.OldPrintTaskDAO
import com.lanrorex.userapp.shared.db.oldPrintTask.OldPrintTaskEntity

/**
 * Raising version needs a matching AutoMigration entry, so that an existing file at the previous
 * version still has a path to the new one.
 */
@Database(
    entities =
        [
            OldPrintTaskEntity::class,
        ],
    version = 5,
    autoMigrations =
        [
            AutoMigration(from = 1, to = 2),
            AutoMigration(from = 2, to = 3),
            AutoMigration(from = 3, to = 4),
            AutoMigration(from = 4, to = 5, spec = BackfillDerivedPrintColumnsSpec::class),
        ],
)
@ConstructedBy(RoomDBConstructor::class)
@TypeConverters(RoomTypeConverters::class)
abstract class RoomDB : RoomDatabase() {
    abstract fun oldPrintTaskDAO(): OldPrintTaskDAO
}
