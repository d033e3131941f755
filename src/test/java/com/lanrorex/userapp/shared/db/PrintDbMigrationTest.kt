/*
 * Writes a version 1 database file directly with the bundled SQLite driver, then opens it through
 * openAppDatabase, which must migrate it, and reads row 5 back through the DAO to check that the
 * old column survives, a new column gets its default and a new column is backfilled.
 */
package com.lanrorex.userapp.shared.db

import android.app.Application
import android.content.Context
import androidx.sqlite.driver.bundled.BundledSQLiteDriver
import androidx.sqlite.execSQL
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import kotlin.time.Instant

/**
 * A version 1 database (the table before the columns that migrations 1->2 .. 4->5 add) is carried up to
 * version 5 by the migration classes, keeping its rows and backfilling lastPrintedAt from the JSON.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class PrintDbMigrationTest {
    @Test
    fun migratesVersion1ToCurrent() = runBlocking {
        val ctx = ApplicationProvider.getApplicationContext<Context>()
        val file = ctx.getDatabasePath("DB.db").apply { parentFile?.mkdirs() }
        // Deleting the database and its WAL and SHM files first keeps a leftover newer file from
        // skipping the migration.
        listOf("", "-wal", "-shm").forEach { java.io.File(file.path + it).delete() }
        BundledSQLiteDriver().open(file.absolutePath).apply {
            execSQL("CREATE TABLE IF NOT EXISTS `OldPrintTaskEntity` (`id` INTEGER NOT NULL, `createdAt` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL, `requestNumber` INTEGER NOT NULL DEFAULT 0, `json` TEXT NOT NULL, PRIMARY KEY(`id`))")
            execSQL("INSERT INTO OldPrintTaskEntity (id, createdAt, updatedAt, requestNumber, json) VALUES (5, 1735725600000, 1735725600000, 12, '{\"lastPrintedAt\":\"2025-01-01T10:05:00Z\"}')")
            // user_version is where the schema version is read from; a value of 1 makes the
            // migrations start from version 1.
            execSQL("PRAGMA user_version = 1")
            // The driver connection is closed before the app opens the same file.
            close()
        }
        val db = openAppDatabase(ctx)
        val row = db.oldPrintTaskDAO().getById(5)!!
        assertEquals(12, row.requestNumber)
        // Migrated rows are not remote.
        assertFalse(row.isRemote)
        // lastPrintedAt exists only inside the JSON column, so this value proves the backfill ran.
        assertEquals(Instant.parse("2025-01-01T10:05:00Z"), row.lastPrintedAt)
        db.close()
    }
}
