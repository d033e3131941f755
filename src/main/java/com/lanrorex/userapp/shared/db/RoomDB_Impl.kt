/*
 * Sets up, upgrades and checks the Room schema for one table, OldPrintTaskEntity, and hands out
 * the DAO that reads and writes it. Room gets a RoomOpenDelegate from createOpenDelegate. The
 * delegate creates the table and its indexes on a fresh file, runs hooks around migrations and on
 * open, and compares the live schema with the expected columns and indexes. The version 5 passed
 * to the delegate pairs with the four chained auto-migrations, so older files are upgraded before
 * validation. The table name also appears in the invalidation tracker, clearAllTables and
 * dropAllTables, so a schema change must be made in each of these places.
 */
package com.lanrorex.userapp.shared.db

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Companion.read
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

import com.lanrorex.userapp.shared.db.oldPrintTask.OldPrintTaskDAO
import com.lanrorex.userapp.shared.db.oldPrintTask.OldPrintTaskDAO_Impl

import kotlin.reflect.KClass

@Suppress("UNCHECKED_CAST", "DEPRECATION")
internal class RoomDB_Impl : RoomDB() {
  /**
   * The DAO is built on first use and then reused, so every call on this database object gets the
   * same instance; Kotlin's default lazy is synchronized, so concurrent first calls still build it
   * once.
   */
  private val _oldPrintTaskDAO: Lazy<OldPrintTaskDAO> = lazy {
    OldPrintTaskDAO_Impl(this)
  }

  /**
   * Every schema literal below must describe the same table, because onValidateSchema compares
   * what createAllTables or the migrations produced against this expected shape.
   */
  protected override fun createOpenDelegate(): RoomOpenDelegate {
    // The first hash is the one createAllTables writes into room_master_table, so Room can compare
    // it with the file's stored value; 5 is the schema version the migrations lead up to.
    val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(5,
        "94c8f1e7406ad5696f4afb06772e4e40", "80be4264454aafbed6003e6f172442df") {
      public override fun createAllTables(connection: SQLiteConnection) {
        // requestNumber and isRemote default to 0, so inserts that omit them still satisfy NOT
        // NULL; the other NOT NULL columns have no default and must be supplied.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `OldPrintTaskEntity` (`id` INTEGER NOT NULL, `createdAt` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL, `requestNumber` INTEGER NOT NULL DEFAULT 0, `json` TEXT NOT NULL, `robotServiceName` TEXT, `remotePrintId` TEXT, `organizationId` TEXT, `isRemote` INTEGER NOT NULL DEFAULT 0, `viewedAt` INTEGER, `lastPrintedAt` INTEGER, `queuedAt` INTEGER, `cancelledAt` INTEGER, PRIMARY KEY(`id`))")
        // Each index leads with organizationId or robotServiceName and appends ordering columns
        // such as createdAt, so lookups filtered by one owner can also sort within the index.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_OldPrintTaskEntity_organizationId_isRemote_createdAt_requestNumber` ON `OldPrintTaskEntity` (`organizationId`, `isRemote`, `createdAt`, `requestNumber`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_OldPrintTaskEntity_robotServiceName_isRemote_createdAt_requestNumber` ON `OldPrintTaskEntity` (`robotServiceName`, `isRemote`, `createdAt`, `requestNumber`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_OldPrintTaskEntity_organizationId_lastPrintedAt_cancelledAt_createdAt` ON `OldPrintTaskEntity` (`organizationId`, `lastPrintedAt`, `cancelledAt`, `createdAt`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_OldPrintTaskEntity_robotServiceName_lastPrintedAt_cancelledAt_createdAt` ON `OldPrintTaskEntity` (`robotServiceName`, `lastPrintedAt`, `cancelledAt`, `createdAt`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_OldPrintTaskEntity_organizationId_queuedAt_createdAt` ON `OldPrintTaskEntity` (`organizationId`, `queuedAt`, `createdAt`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_OldPrintTaskEntity_robotServiceName_queuedAt_createdAt` ON `OldPrintTaskEntity` (`robotServiceName`, `queuedAt`, `createdAt`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_OldPrintTaskEntity_remotePrintId` ON `OldPrintTaskEntity` (`remotePrintId`)")
        // Row id 42 holds the identity hash; INSERT OR REPLACE keeps exactly one such row even if
        // this runs again.
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '94c8f1e7406ad5696f4afb06772e4e40')")
      }

      // Only the entity table is dropped; its indexes go with it in SQLite, and room_master_table
      // is left in place.
      public override fun dropAllTables(connection: SQLiteConnection) {
        connection.execSQL("DROP TABLE IF EXISTS `OldPrintTaskEntity`")
      }

      public override fun onCreate(connection: SQLiteConnection) {
      }

      // The tracker is set up on each open, so writes to OldPrintTaskEntity notify observers from
      // the first query.
      public override fun onOpen(connection: SQLiteConnection) {
        internalInitInvalidationTracker(connection)
      }

      // Runs before the auto-migrations alter the table.
      public override fun onPreMigrate(connection: SQLiteConnection) {
        dropFtsSyncTriggers(connection)
      }

      public override fun onPostMigrate(connection: SQLiteConnection) {
      }

      // Returns a failed result with both schemas in the message when they differ; Room treats a
      // failed result as an error when opening the database.
      public override fun onValidateSchema(connection: SQLiteConnection): ValidationResult {
        val _columnsOldPrintTaskEntity: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // Arguments are name, SQL type, NOT NULL flag and primary-key position, with 0 meaning not
        // part of the key; only id has position 1.
        _columnsOldPrintTaskEntity.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            1))
        _columnsOldPrintTaskEntity.put("createdAt", TableInfo.Column("createdAt", "INTEGER",
            true, 0, null, 1))
        _columnsOldPrintTaskEntity.put("updatedAt", TableInfo.Column("updatedAt", "INTEGER",
            true, 0, null, 1))
        // The default "0" is the text SQLite reports for the column default, so it must match the
        // DEFAULT clause in createAllTables exactly.
        _columnsOldPrintTaskEntity.put("requestNumber", TableInfo.Column("requestNumber",
            "INTEGER", true, 0, "0", 1))
        _columnsOldPrintTaskEntity.put("json", TableInfo.Column("json", "TEXT", true, 0, null, 1))
        _columnsOldPrintTaskEntity.put("robotServiceName", TableInfo.Column("robotServiceName",
            "TEXT", false, 0, null, 1))
        _columnsOldPrintTaskEntity.put("remotePrintId", TableInfo.Column("remotePrintId", "TEXT",
            false, 0, null, 1))
        _columnsOldPrintTaskEntity.put("organizationId", TableInfo.Column("organizationId", "TEXT",
            false, 0, null, 1))
        _columnsOldPrintTaskEntity.put("isRemote", TableInfo.Column("isRemote", "INTEGER", true,
            0, "0", 1))
        _columnsOldPrintTaskEntity.put("viewedAt", TableInfo.Column("viewedAt", "INTEGER", false,
            0, null, 1))
        _columnsOldPrintTaskEntity.put("lastPrintedAt", TableInfo.Column("lastPrintedAt",
            "INTEGER", false, 0, null, 1))
        _columnsOldPrintTaskEntity.put("queuedAt", TableInfo.Column("queuedAt", "INTEGER", false,
            0, null, 1))
        _columnsOldPrintTaskEntity.put("cancelledAt", TableInfo.Column("cancelledAt", "INTEGER",
            false, 0, null, 1))
        // Stays empty because the table declares no foreign keys; read() reports none either, so
        // the sets compare equal.
        val _foreignKeysOldPrintTaskEntity: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesOldPrintTaskEntity: MutableSet<TableInfo.Index> = mutableSetOf()
        // Index names, column order and ASC directions must match the CREATE INDEX statements; a
        // renamed or reordered index makes validation fail.
        _indicesOldPrintTaskEntity.add(TableInfo.Index("index_OldPrintTaskEntity_organizationId_isRemote_createdAt_requestNumber",
            false, listOf("organizationId", "isRemote", "createdAt", "requestNumber"),
            listOf("ASC", "ASC", "ASC", "ASC")))
        _indicesOldPrintTaskEntity.add(TableInfo.Index("index_OldPrintTaskEntity_robotServiceName_isRemote_createdAt_requestNumber",
            false, listOf("robotServiceName", "isRemote", "createdAt", "requestNumber"),
            listOf("ASC", "ASC", "ASC", "ASC")))
        _indicesOldPrintTaskEntity.add(TableInfo.Index("index_OldPrintTaskEntity_organizationId_lastPrintedAt_cancelledAt_createdAt",
            false, listOf("organizationId", "lastPrintedAt", "cancelledAt", "createdAt"),
            listOf("ASC", "ASC", "ASC", "ASC")))
        _indicesOldPrintTaskEntity.add(TableInfo.Index("index_OldPrintTaskEntity_robotServiceName_lastPrintedAt_cancelledAt_createdAt",
            false, listOf("robotServiceName", "lastPrintedAt", "cancelledAt", "createdAt"),
            listOf("ASC", "ASC", "ASC", "ASC")))
        _indicesOldPrintTaskEntity.add(TableInfo.Index("index_OldPrintTaskEntity_organizationId_queuedAt_createdAt",
            false, listOf("organizationId", "queuedAt", "createdAt"), listOf("ASC", "ASC", "ASC")))
        _indicesOldPrintTaskEntity.add(TableInfo.Index("index_OldPrintTaskEntity_robotServiceName_queuedAt_createdAt",
            false, listOf("robotServiceName", "queuedAt", "createdAt"), listOf("ASC", "ASC",
            "ASC")))
        _indicesOldPrintTaskEntity.add(TableInfo.Index("index_OldPrintTaskEntity_remotePrintId",
            false, listOf("remotePrintId"), listOf("ASC")))
        val _infoOldPrintTaskEntity: TableInfo = TableInfo("OldPrintTaskEntity",
            _columnsOldPrintTaskEntity, _foreignKeysOldPrintTaskEntity,
            _indicesOldPrintTaskEntity)
        // Reads the table's actual columns, foreign keys and indexes from the open connection.
        val _existingOldPrintTaskEntity: TableInfo = read(connection, "OldPrintTaskEntity")
        // Equality covers all three parts, so an extra, missing or changed column or index gives a
        // mismatch.
        if (_infoOldPrintTaskEntity != _existingOldPrintTaskEntity) {
          return ValidationResult(false, """
              |OldPrintTaskEntity(com.lanrorex.userapp.shared.db.oldPrintTask.OldPrintTaskEntity).
              | Expected:
              |""".trimMargin() + _infoOldPrintTaskEntity + """
              |
              | Found:
              |""".trimMargin() + _existingOldPrintTaskEntity)
        }
        return ValidationResult(true, null)
      }
    }
    return _openDelegate
  }

  /**
   * The shadow-table and view maps are empty because the schema has no FTS tables or views; only
   * OldPrintTaskEntity is observed.
   */
  protected override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "OldPrintTaskEntity")
  }

  /**
   * false tells performClear that the schema has no foreign keys, which holds because none are
   * declared.
   */
  public override fun clearAllTables() {
    super.performClear(false, "OldPrintTaskEntity")
  }

  /**
   * Maps the DAO class to the converters its implementation reports, so Room can check that they
   * were supplied when the database was built.
   */
  protected override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
    _typeConvertersMap.put(OldPrintTaskDAO::class, OldPrintTaskDAO_Impl.getRequiredConverters())
    return _typeConvertersMap
  }

  /**
   * The set is empty, so no AutoMigrationSpec instance is required from the builder.
   */
  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
    return _autoMigrationSpecsSet
  }

  public override
      fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>):
      List<Migration> {
    // The list runs 1→2, 2→3, 3→4 and 4→5, so Room can chain steps; a version-2 file, for example,
    // runs the last three in order to reach version 5.
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    _autoMigrations.add(RoomDB_AutoMigration_1_2_Impl())
    _autoMigrations.add(RoomDB_AutoMigration_2_3_Impl())
    _autoMigrations.add(RoomDB_AutoMigration_3_4_Impl())
    _autoMigrations.add(RoomDB_AutoMigration_4_5_Impl())
    return _autoMigrations
  }

  /**
   * Each call returns the single lazily built instance held in _oldPrintTaskDAO.
   */
  public override fun oldPrintTaskDAO(): OldPrintTaskDAO = _oldPrintTaskDAO.value
}
