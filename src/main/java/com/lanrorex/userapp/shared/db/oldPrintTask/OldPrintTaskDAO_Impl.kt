/*
 * Stores and queries OldPrintTaskEntity rows through Room, implementing OldPrintTaskDAO with
 * statements whose arguments are bound one by one. Writes use two adapters, one that replaces a
 * row with the same id and one that inserts or else updates it in place. Single UPDATE and DELETE
 * statements also write, and all but markAsViewed report how many rows changed; every write runs
 * in a writable transaction through performSuspending. Reads prepare a statement, bind arguments
 * in the order of the SQL placeholders, step through the rows and rebuild each entity column by
 * column, closing the statement in a finally block. All Instant values cross one
 * RoomTypeConverters instance, fromDate when binding and toDate when reading. A task's state lives
 * in nullable timestamps (queuedAt marks it as queued, lastPrintedAt and cancelledAt mark it
 * done), paging uses either LIMIT/OFFSET or a (createdAt, requestNumber) cursor, and each query
 * comes filtered by organizationId or by robotServiceName.
 */
package com.lanrorex.userapp.shared.db.oldPrintTask

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.EntityUpsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.getTotalChangedRows
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement

import com.lanrorex.printer.shared.db.RoomTypeConverters

import kotlin.reflect.KClass
import kotlin.time.Instant

import kotlinx.coroutines.flow.Flow

/**
 * Implements OldPrintTaskDAO against the RoomDatabase passed in. The database is the only outside
 * dependency: each method borrows a connection from it for the length of one call and holds none
 * between calls, so the object keeps no state beyond the converter and the adapters below. The
 * suppressed warnings are unchecked casts and redundant projections; suppressing them does not
 * change behaviour.
 */
@Suppress("UNCHECKED_CAST", "REDUNDANT_PROJECTION")
public class OldPrintTaskDAO_Impl(
  private val __db: RoomDatabase,
) : OldPrintTaskDAO {
  /**
   * One converter instance shared by the three adapters and every query below. Every Instant
   * column and every Instant argument goes through its fromDate and toDate, so the Long encoding
   * it chooses is what SQLite compares in each createdAt and queuedAt filter and sorts in each
   * ORDER BY. Changing that encoding would break comparisons against rows already stored under the
   * old one.
   */
  private val __roomTypeConverters: RoomTypeConverters = RoomTypeConverters()

  /**
   * Backs insertAll. Its statement uses INSERT OR REPLACE, so when an entity carries an id that
   * already exists, SQLite deletes the stored row and inserts the new one. Every column, including
   * lifecycle timestamps such as queuedAt or cancelledAt, takes the incoming value, and nothing
   * from the old row survives. Ids are bound exactly as the entity holds them, so the caller
   * chooses them.
   */
  private val __insertAdapterOfOldPrintTaskEntity: EntityInsertAdapter<OldPrintTaskEntity> =
      object : EntityInsertAdapter<OldPrintTaskEntity>() {
    // The column list and the VALUES placeholders are positional: placeholder n receives whatever
    // bind puts at index n. Adding or reordering a column means changing this string and the bind
    // calls together, here and in both halves of the upsert adapter, or values land in the wrong
    // columns without any error.
    protected override fun createQuery(): String =
        "INSERT OR REPLACE INTO `OldPrintTaskEntity` (`id`,`createdAt`,`updatedAt`,`requestNumber`,`json`,`robotServiceName`,`remotePrintId`,`organizationId`,`isRemote`,`viewedAt`,`lastPrintedAt`,`queuedAt`,`cancelledAt`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)"

    // Fills the 13 placeholders from one entity. Each nullable value gets an explicit null check
    // because SQLiteStatement has separate bindNull and typed bind calls, and a nullable Kotlin
    // value cannot be passed to bindLong or bindText directly.
    protected override fun bind(statement: SQLiteStatement, entity: OldPrintTaskEntity) {
      statement.bindLong(1, entity.id)
      // createdAt and updatedAt go through fromDate. If the converter returns null, the column is
      // stored as NULL, and every read path below then throws when it meets that row, because both
      // fields are rebuilt as non-null Instant.
      val _tmpCreatedAt: Long? = __roomTypeConverters.fromDate(entity.createdAt)
      if (_tmpCreatedAt == null) {
        statement.bindNull(2)
      } else {
        statement.bindLong(2, _tmpCreatedAt)
      }
      val _tmpUpdatedAt: Long? = __roomTypeConverters.fromDate(entity.updatedAt)
      if (_tmpUpdatedAt == null) {
        statement.bindNull(3)
      } else {
        statement.bindLong(3, _tmpUpdatedAt)
      }
      // requestNumber is an Int widened to Long for binding, which loses nothing; the readers
      // narrow it back with toInt, and the round trip returns the same value.
      statement.bindLong(4, entity.requestNumber.toLong())
      // json is bound without a null branch because the property is non-null; the read side
      // likewise calls getText with no isNull check.
      statement.bindText(5, entity.json)
      val _tmpRobotServiceName: String? = entity.robotServiceName
      if (_tmpRobotServiceName == null) {
        statement.bindNull(6)
      } else {
        statement.bindText(6, _tmpRobotServiceName)
      }
      val _tmpRemotePrintId: String? = entity.remotePrintId
      if (_tmpRemotePrintId == null) {
        statement.bindNull(7)
      } else {
        statement.bindText(7, _tmpRemotePrintId)
      }
      val _tmpOrganizationId: String? = entity.organizationId
      if (_tmpOrganizationId == null) {
        statement.bindNull(8)
      } else {
        statement.bindText(8, _tmpOrganizationId)
      }
      // SQLite has no boolean type, so isRemote is stored as 1 or 0. The isRemote = ? filters
      // below bind the same 1/0 mapping, and the readers treat any non-zero value as true.
      val _tmp: Int = if (entity.isRemote) 1 else 0
      statement.bindLong(9, _tmp.toLong())
      // viewedAt, lastPrintedAt, queuedAt and cancelledAt are optional. A null Instant, or a null
      // result from the converter, is stored as SQL NULL, and that NULL is what the IS NULL and IS
      // NOT NULL filters in the unprinted and queue queries test for.
      val _tmpViewedAt: Instant? = entity.viewedAt
      val _tmp_1: Long? = __roomTypeConverters.fromDate(_tmpViewedAt)
      if (_tmp_1 == null) {
        statement.bindNull(10)
      } else {
        statement.bindLong(10, _tmp_1)
      }
      val _tmpLastPrintedAt: Instant? = entity.lastPrintedAt
      val _tmp_2: Long? = __roomTypeConverters.fromDate(_tmpLastPrintedAt)
      if (_tmp_2 == null) {
        statement.bindNull(11)
      } else {
        statement.bindLong(11, _tmp_2)
      }
      val _tmpQueuedAt: Instant? = entity.queuedAt
      val _tmp_3: Long? = __roomTypeConverters.fromDate(_tmpQueuedAt)
      if (_tmp_3 == null) {
        statement.bindNull(12)
      } else {
        statement.bindLong(12, _tmp_3)
      }
      val _tmpCancelledAt: Instant? = entity.cancelledAt
      val _tmp_4: Long? = __roomTypeConverters.fromDate(_tmpCancelledAt)
      if (_tmp_4 == null) {
        statement.bindNull(13)
      } else {
        statement.bindLong(13, _tmp_4)
      }
    }
  }

  /**
   * Backs upsert. Room's EntityUpsertAdapter first runs the insert half; if that fails with a
   * unique-constraint error it runs the update half for the same entity. Unlike the OR REPLACE
   * path of insertAll, an existing row is updated in place rather than deleted and inserted again.
   */
  private val __upsertAdapterOfOldPrintTaskEntity: EntityUpsertAdapter<OldPrintTaskEntity> =
      EntityUpsertAdapter<OldPrintTaskEntity>(object : EntityInsertAdapter<OldPrintTaskEntity>() {
    // Plain INSERT with no conflict clause, so a duplicate key raises a constraint error instead
    // of replacing the row silently; that error is the signal on which the upsert adapter switches
    // to the UPDATE below.
    protected override fun createQuery(): String =
        "INSERT INTO `OldPrintTaskEntity` (`id`,`createdAt`,`updatedAt`,`requestNumber`,`json`,`robotServiceName`,`remotePrintId`,`organizationId`,`isRemote`,`viewedAt`,`lastPrintedAt`,`queuedAt`,`cancelledAt`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)"

    // Same binding as the insert adapter, column for column. The three bind bodies have to stay
    // identical in order, or one write path stores values in columns the readers decode as
    // something else.
    protected override fun bind(statement: SQLiteStatement, entity: OldPrintTaskEntity) {
      statement.bindLong(1, entity.id)
      val _tmpCreatedAt: Long? = __roomTypeConverters.fromDate(entity.createdAt)
      if (_tmpCreatedAt == null) {
        statement.bindNull(2)
      } else {
        statement.bindLong(2, _tmpCreatedAt)
      }
      val _tmpUpdatedAt: Long? = __roomTypeConverters.fromDate(entity.updatedAt)
      if (_tmpUpdatedAt == null) {
        statement.bindNull(3)
      } else {
        statement.bindLong(3, _tmpUpdatedAt)
      }
      statement.bindLong(4, entity.requestNumber.toLong())
      statement.bindText(5, entity.json)
      val _tmpRobotServiceName: String? = entity.robotServiceName
      if (_tmpRobotServiceName == null) {
        statement.bindNull(6)
      } else {
        statement.bindText(6, _tmpRobotServiceName)
      }
      val _tmpRemotePrintId: String? = entity.remotePrintId
      if (_tmpRemotePrintId == null) {
        statement.bindNull(7)
      } else {
        statement.bindText(7, _tmpRemotePrintId)
      }
      val _tmpOrganizationId: String? = entity.organizationId
      if (_tmpOrganizationId == null) {
        statement.bindNull(8)
      } else {
        statement.bindText(8, _tmpOrganizationId)
      }
      val _tmp: Int = if (entity.isRemote) 1 else 0
      statement.bindLong(9, _tmp.toLong())
      val _tmpViewedAt: Instant? = entity.viewedAt
      val _tmp_1: Long? = __roomTypeConverters.fromDate(_tmpViewedAt)
      if (_tmp_1 == null) {
        statement.bindNull(10)
      } else {
        statement.bindLong(10, _tmp_1)
      }
      val _tmpLastPrintedAt: Instant? = entity.lastPrintedAt
      val _tmp_2: Long? = __roomTypeConverters.fromDate(_tmpLastPrintedAt)
      if (_tmp_2 == null) {
        statement.bindNull(11)
      } else {
        statement.bindLong(11, _tmp_2)
      }
      val _tmpQueuedAt: Instant? = entity.queuedAt
      val _tmp_3: Long? = __roomTypeConverters.fromDate(_tmpQueuedAt)
      if (_tmp_3 == null) {
        statement.bindNull(12)
      } else {
        statement.bindLong(12, _tmp_3)
      }
      val _tmpCancelledAt: Instant? = entity.cancelledAt
      val _tmp_4: Long? = __roomTypeConverters.fromDate(_tmpCancelledAt)
      if (_tmp_4 == null) {
        statement.bindNull(13)
      } else {
        statement.bindLong(13, _tmp_4)
      }
    }
  }, object : EntityDeleteOrUpdateAdapter<OldPrintTaskEntity>() {
    // Update half of the upsert. Every column, id included, is overwritten from the entity, and
    // the row is located through the fourteenth placeholder.
    protected override fun createQuery(): String =
        "UPDATE `OldPrintTaskEntity` SET `id` = ?,`createdAt` = ?,`updatedAt` = ?,`requestNumber` = ?,`json` = ?,`robotServiceName` = ?,`remotePrintId` = ?,`organizationId` = ?,`isRemote` = ?,`viewedAt` = ?,`lastPrintedAt` = ?,`queuedAt` = ?,`cancelledAt` = ? WHERE `id` = ?"

    // Binds placeholders 1 to 13 exactly as the inserts do, then adds the WHERE key at the end.
    protected override fun bind(statement: SQLiteStatement, entity: OldPrintTaskEntity) {
      statement.bindLong(1, entity.id)
      val _tmpCreatedAt: Long? = __roomTypeConverters.fromDate(entity.createdAt)
      if (_tmpCreatedAt == null) {
        statement.bindNull(2)
      } else {
        statement.bindLong(2, _tmpCreatedAt)
      }
      val _tmpUpdatedAt: Long? = __roomTypeConverters.fromDate(entity.updatedAt)
      if (_tmpUpdatedAt == null) {
        statement.bindNull(3)
      } else {
        statement.bindLong(3, _tmpUpdatedAt)
      }
      statement.bindLong(4, entity.requestNumber.toLong())
      statement.bindText(5, entity.json)
      val _tmpRobotServiceName: String? = entity.robotServiceName
      if (_tmpRobotServiceName == null) {
        statement.bindNull(6)
      } else {
        statement.bindText(6, _tmpRobotServiceName)
      }
      val _tmpRemotePrintId: String? = entity.remotePrintId
      if (_tmpRemotePrintId == null) {
        statement.bindNull(7)
      } else {
        statement.bindText(7, _tmpRemotePrintId)
      }
      val _tmpOrganizationId: String? = entity.organizationId
      if (_tmpOrganizationId == null) {
        statement.bindNull(8)
      } else {
        statement.bindText(8, _tmpOrganizationId)
      }
      val _tmp: Int = if (entity.isRemote) 1 else 0
      statement.bindLong(9, _tmp.toLong())
      val _tmpViewedAt: Instant? = entity.viewedAt
      val _tmp_1: Long? = __roomTypeConverters.fromDate(_tmpViewedAt)
      if (_tmp_1 == null) {
        statement.bindNull(10)
      } else {
        statement.bindLong(10, _tmp_1)
      }
      val _tmpLastPrintedAt: Instant? = entity.lastPrintedAt
      val _tmp_2: Long? = __roomTypeConverters.fromDate(_tmpLastPrintedAt)
      if (_tmp_2 == null) {
        statement.bindNull(11)
      } else {
        statement.bindLong(11, _tmp_2)
      }
      val _tmpQueuedAt: Instant? = entity.queuedAt
      val _tmp_3: Long? = __roomTypeConverters.fromDate(_tmpQueuedAt)
      if (_tmp_3 == null) {
        statement.bindNull(12)
      } else {
        statement.bindLong(12, _tmp_3)
      }
      val _tmpCancelledAt: Instant? = entity.cancelledAt
      val _tmp_4: Long? = __roomTypeConverters.fromDate(_tmpCancelledAt)
      if (_tmp_4 == null) {
        statement.bindNull(13)
      } else {
        statement.bindLong(13, _tmp_4)
      }
      // Placeholder 14 is the WHERE key. It takes the same entity.id as placeholder 1, so the SET
      // of id writes back the value the row was matched on and the id never changes through this
      // path.
      statement.bindLong(14, entity.id)
    }
  })

  /**
   * Runs on a writable connection inside a transaction (the false, true arguments to
   * performSuspending mean not read-only and in a transaction), so all entities are written or, if
   * any insert throws, none are. An empty list writes nothing. Two entities with the same id in
   * one list resolve through OR REPLACE: the later one in the list is what stays stored.
   */
  public override suspend fun insertAll(entities: List<OldPrintTaskEntity>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfOldPrintTaskEntity.insert(_connection, entities)
  }

  /**
   * Single-entity insert-or-update in its own transaction; the upsert adapter above describes how
   * a key conflict is turned into an UPDATE of the existing row.
   */
  public override suspend fun upsert(oldPrintTaskEntity: OldPrintTaskEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __upsertAdapterOfOldPrintTaskEntity.upsert(_connection, oldPrintTaskEntity)
  }

  /**
   * Returns up to limit tasks of one organization that have been neither printed nor cancelled and
   * were created at or after createdAtAtLeast, oldest first, with requestNumber breaking ties
   * between equal createdAt values. queuedAt is not tested, so a task that is already queued is
   * still returned here, and so is one that was dequeued.
   */
  public override suspend fun getUnprintedByOrganization(
    organizationId: String,
    createdAtAtLeast: Instant,
    limit: Int,
  ): List<OldPrintTaskEntity> {
    // trimMargin strips everything up to and including each leading '|', leaving the SQL with its
    // own indentation and blank lines; SQLite ignores that whitespace, so the query text has no
    // effect beyond its tokens.
    val _sql: String = """
        |
        |        SELECT * FROM OldPrintTaskEntity
        |        WHERE organizationId = ? AND lastPrintedAt IS NULL AND cancelledAt IS NULL
        |          AND createdAt >= ?
        |        ORDER BY createdAt ASC, requestNumber ASC
        |        LIMIT ?
        |        
        """.trimMargin()
    // Read-only connection with no transaction (true, false). The lambda's last expression, the
    // list, becomes the return value of the call.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      // The statement is closed in the finally block whether the rows decode or an error() below
      // aborts the loop, so a failed read does not leave the prepared statement open on the
      // connection.
      try {
        // Arguments are bound by position in the order the placeholders appear in the SQL: 1
        // organizationId, 2 the createdAt lower bound, 3 the limit. The _argIndex variable only
        // restates those positions.
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, organizationId)
        _argIndex = 2
        // The lower bound passes through the same fromDate as stored createdAt values, so both
        // sides of the comparison share one encoding. Should fromDate give null, NULL is bound,
        // createdAt >= NULL is never true in SQL, and the result is an empty list.
        val _tmpCreatedAtAtLeast: Long? = __roomTypeConverters.fromDate(createdAtAtLeast)
        if (_tmpCreatedAtAtLeast == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindLong(_argIndex, _tmpCreatedAtAtLeast)
        }
        _argIndex = 3
        // SQLite treats a negative LIMIT as no limit and LIMIT 0 as zero rows, so limit = -1
        // returns every match and limit = 0 returns an empty list.
        _stmt.bindLong(_argIndex, limit.toLong())
        // Column positions are looked up by name once, before stepping, and reused for each row.
        // getColumnIndexOrThrow throws if SELECT * did not return a column of that name, so a
        // table lacking any of the 13 columns fails here before a single row is read.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
        val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updatedAt")
        val _columnIndexOfRequestNumber: Int = getColumnIndexOrThrow(_stmt, "requestNumber")
        val _columnIndexOfJson: Int = getColumnIndexOrThrow(_stmt, "json")
        val _columnIndexOfRobotServiceName: Int = getColumnIndexOrThrow(_stmt, "robotServiceName")
        val _columnIndexOfRemotePrintId: Int = getColumnIndexOrThrow(_stmt, "remotePrintId")
        val _columnIndexOfOrganizationId: Int = getColumnIndexOrThrow(_stmt, "organizationId")
        val _columnIndexOfIsRemote: Int = getColumnIndexOrThrow(_stmt, "isRemote")
        val _columnIndexOfViewedAt: Int = getColumnIndexOrThrow(_stmt, "viewedAt")
        val _columnIndexOfLastPrintedAt: Int = getColumnIndexOrThrow(_stmt, "lastPrintedAt")
        val _columnIndexOfQueuedAt: Int = getColumnIndexOrThrow(_stmt, "queuedAt")
        val _columnIndexOfCancelledAt: Int = getColumnIndexOrThrow(_stmt, "cancelledAt")
        // Filled in the order rows arrive, which is the ORDER BY order; it stays empty when
        // nothing matches.
        val _result: MutableList<OldPrintTaskEntity> = mutableListOf()
        // step() advances to the next row and returns false after the last one; each true
        // iteration decodes exactly one row into one entity.
        while (_stmt.step()) {
          val _item: OldPrintTaskEntity
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpCreatedAt: Instant
          // The column is read as Long only after isNull says it holds a value, because getLong
          // alone cannot tell a NULL apart from a stored number; the nullable Long then goes to
          // toDate.
          val _tmp: Long?
          if (_stmt.isNull(_columnIndexOfCreatedAt)) {
            _tmp = null
          } else {
            _tmp = _stmt.getLong(_columnIndexOfCreatedAt)
          }
          val _tmp_1: Instant? = __roomTypeConverters.toDate(_tmp)
          if (_tmp_1 == null) {
            // createdAt is non-null in the entity, so a NULL column, or a null result from toDate,
            // stops the whole read with IllegalStateException from error(). No partial list is
            // returned, and the finally block still closes the statement.
            error("Expected NON-NULL 'kotlin.time.Instant', but it was NULL.")
          } else {
            _tmpCreatedAt = _tmp_1
          }
          val _tmpUpdatedAt: Instant
          val _tmp_2: Long?
          if (_stmt.isNull(_columnIndexOfUpdatedAt)) {
            _tmp_2 = null
          } else {
            _tmp_2 = _stmt.getLong(_columnIndexOfUpdatedAt)
          }
          val _tmp_3: Instant? = __roomTypeConverters.toDate(_tmp_2)
          // updatedAt follows the same rule as createdAt: a null after conversion aborts the read
          // of every row, not just this one.
          if (_tmp_3 == null) {
            error("Expected NON-NULL 'kotlin.time.Instant', but it was NULL.")
          } else {
            _tmpUpdatedAt = _tmp_3
          }
          val _tmpRequestNumber: Int
          // Stored as a 64-bit integer and narrowed with toInt; values written through the
          // adapters came from an Int, so they fit without loss.
          _tmpRequestNumber = _stmt.getLong(_columnIndexOfRequestNumber).toInt()
          val _tmpJson: String
          // Read with getText and no isNull check, matching the non-null binding on the write
          // side.
          _tmpJson = _stmt.getText(_columnIndexOfJson)
          val _tmpRobotServiceName: String?
          if (_stmt.isNull(_columnIndexOfRobotServiceName)) {
            _tmpRobotServiceName = null
          } else {
            _tmpRobotServiceName = _stmt.getText(_columnIndexOfRobotServiceName)
          }
          val _tmpRemotePrintId: String?
          if (_stmt.isNull(_columnIndexOfRemotePrintId)) {
            _tmpRemotePrintId = null
          } else {
            _tmpRemotePrintId = _stmt.getText(_columnIndexOfRemotePrintId)
          }
          val _tmpOrganizationId: String?
          if (_stmt.isNull(_columnIndexOfOrganizationId)) {
            _tmpOrganizationId = null
          } else {
            _tmpOrganizationId = _stmt.getText(_columnIndexOfOrganizationId)
          }
          val _tmpIsRemote: Boolean
          val _tmp_4: Int
          _tmp_4 = _stmt.getLong(_columnIndexOfIsRemote).toInt()
          // Any non-zero integer decodes to true, so a stored 2 would read as remote; the adapters
          // here write only 1 or 0.
          _tmpIsRemote = _tmp_4 != 0
          val _tmpViewedAt: Instant?
          val _tmp_5: Long?
          if (_stmt.isNull(_columnIndexOfViewedAt)) {
            _tmp_5 = null
          } else {
            _tmp_5 = _stmt.getLong(_columnIndexOfViewedAt)
          }
          // The optional timestamps pass null straight to toDate when the column is NULL, and
          // whatever toDate returns is kept, null included, so an unreached state survives the
          // round trip as null.
          _tmpViewedAt = __roomTypeConverters.toDate(_tmp_5)
          val _tmpLastPrintedAt: Instant?
          val _tmp_6: Long?
          if (_stmt.isNull(_columnIndexOfLastPrintedAt)) {
            _tmp_6 = null
          } else {
            _tmp_6 = _stmt.getLong(_columnIndexOfLastPrintedAt)
          }
          _tmpLastPrintedAt = __roomTypeConverters.toDate(_tmp_6)
          val _tmpQueuedAt: Instant?
          val _tmp_7: Long?
          if (_stmt.isNull(_columnIndexOfQueuedAt)) {
            _tmp_7 = null
          } else {
            _tmp_7 = _stmt.getLong(_columnIndexOfQueuedAt)
          }
          _tmpQueuedAt = __roomTypeConverters.toDate(_tmp_7)
          val _tmpCancelledAt: Instant?
          val _tmp_8: Long?
          if (_stmt.isNull(_columnIndexOfCancelledAt)) {
            _tmp_8 = null
          } else {
            _tmp_8 = _stmt.getLong(_columnIndexOfCancelledAt)
          }
          _tmpCancelledAt = __roomTypeConverters.toDate(_tmp_8)
          // Arguments are positional and must follow the entity constructor's parameter order.
          // Swapping two Instant? values here would still compile and would misplace timestamps
          // without any error.
          _item =
              OldPrintTaskEntity(_tmpId,_tmpCreatedAt,_tmpUpdatedAt,_tmpRequestNumber,_tmpJson,_tmpRobotServiceName,_tmpRemotePrintId,_tmpOrganizationId,_tmpIsRemote,_tmpViewedAt,_tmpLastPrintedAt,_tmpQueuedAt,_tmpCancelledAt)
          _result.add(_item)
        }
        // An empty list, not null, when no row matched.
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Same query as getUnprintedByOrganization with robotServiceName as the filter column. Rows
   * whose robotServiceName is NULL never match, because robotServiceName = ? is not true for NULL,
   * so tasks without a service name are reachable only through the organization variants.
   */
  public override suspend fun getUnprintedByRobotService(
    robotServiceName: String,
    createdAtAtLeast: Instant,
    limit: Int,
  ): List<OldPrintTaskEntity> {
    val _sql: String = """
        |
        |        SELECT * FROM OldPrintTaskEntity
        |        WHERE robotServiceName = ? AND lastPrintedAt IS NULL AND cancelledAt IS NULL
        |          AND createdAt >= ?
        |        ORDER BY createdAt ASC, requestNumber ASC
        |        LIMIT ?
        |        
        """.trimMargin()
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // robotServiceName fills placeholder 1; the remaining two placeholders are bound exactly
        // as in getUnprintedByOrganization.
        _stmt.bindText(_argIndex, robotServiceName)
        _argIndex = 2
        // Tasks created exactly at createdAtAtLeast are included, since the filter is >= rather
        // than >.
        val _tmpCreatedAtAtLeast: Long? = __roomTypeConverters.fromDate(createdAtAtLeast)
        if (_tmpCreatedAtAtLeast == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindLong(_argIndex, _tmpCreatedAtAtLeast)
        }
        _argIndex = 3
        // The Int limit is widened to Long for binding; the same negative and zero cases apply as
        // in the organization variant.
        _stmt.bindLong(_argIndex, limit.toLong())
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
        val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updatedAt")
        val _columnIndexOfRequestNumber: Int = getColumnIndexOrThrow(_stmt, "requestNumber")
        val _columnIndexOfJson: Int = getColumnIndexOrThrow(_stmt, "json")
        val _columnIndexOfRobotServiceName: Int = getColumnIndexOrThrow(_stmt, "robotServiceName")
        val _columnIndexOfRemotePrintId: Int = getColumnIndexOrThrow(_stmt, "remotePrintId")
        val _columnIndexOfOrganizationId: Int = getColumnIndexOrThrow(_stmt, "organizationId")
        val _columnIndexOfIsRemote: Int = getColumnIndexOrThrow(_stmt, "isRemote")
        val _columnIndexOfViewedAt: Int = getColumnIndexOrThrow(_stmt, "viewedAt")
        val _columnIndexOfLastPrintedAt: Int = getColumnIndexOrThrow(_stmt, "lastPrintedAt")
        val _columnIndexOfQueuedAt: Int = getColumnIndexOrThrow(_stmt, "queuedAt")
        val _columnIndexOfCancelledAt: Int = getColumnIndexOrThrow(_stmt, "cancelledAt")
        val _result: MutableList<OldPrintTaskEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: OldPrintTaskEntity
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpCreatedAt: Instant
          val _tmp: Long?
          if (_stmt.isNull(_columnIndexOfCreatedAt)) {
            _tmp = null
          } else {
            _tmp = _stmt.getLong(_columnIndexOfCreatedAt)
          }
          val _tmp_1: Instant? = __roomTypeConverters.toDate(_tmp)
          if (_tmp_1 == null) {
            // Same non-null rule as above: a single row with a NULL createdAt makes the whole
            // robot-service query throw.
            error("Expected NON-NULL 'kotlin.time.Instant', but it was NULL.")
          } else {
            _tmpCreatedAt = _tmp_1
          }
          val _tmpUpdatedAt: Instant
          val _tmp_2: Long?
          if (_stmt.isNull(_columnIndexOfUpdatedAt)) {
            _tmp_2 = null
          } else {
            _tmp_2 = _stmt.getLong(_columnIndexOfUpdatedAt)
          }
          val _tmp_3: Instant? = __roomTypeConverters.toDate(_tmp_2)
          if (_tmp_3 == null) {
            error("Expected NON-NULL 'kotlin.time.Instant', but it was NULL.")
          } else {
            _tmpUpdatedAt = _tmp_3
          }
          val _tmpRequestNumber: Int
          _tmpRequestNumber = _stmt.getLong(_columnIndexOfRequestNumber).toInt()
          val _tmpJson: String
          _tmpJson = _stmt.getText(_columnIndexOfJson)
          val _tmpRobotServiceName: String?
          if (_stmt.isNull(_columnIndexOfRobotServiceName)) {
            _tmpRobotServiceName = null
          } else {
            _tmpRobotServiceName = _stmt.getText(_columnIndexOfRobotServiceName)
          }
          val _tmpRemotePrintId: String?
          if (_stmt.isNull(_columnIndexOfRemotePrintId)) {
            _tmpRemotePrintId = null
          } else {
            _tmpRemotePrintId = _stmt.getText(_columnIndexOfRemotePrintId)
          }
          val _tmpOrganizationId: String?
          if (_stmt.isNull(_columnIndexOfOrganizationId)) {
            _tmpOrganizationId = null
          } else {
            _tmpOrganizationId = _stmt.getText(_columnIndexOfOrganizationId)
          }
          val _tmpIsRemote: Boolean
          val _tmp_4: Int
          _tmp_4 = _stmt.getLong(_columnIndexOfIsRemote).toInt()
          _tmpIsRemote = _tmp_4 != 0
          val _tmpViewedAt: Instant?
          val _tmp_5: Long?
          if (_stmt.isNull(_columnIndexOfViewedAt)) {
            _tmp_5 = null
          } else {
            _tmp_5 = _stmt.getLong(_columnIndexOfViewedAt)
          }
          _tmpViewedAt = __roomTypeConverters.toDate(_tmp_5)
          val _tmpLastPrintedAt: Instant?
          val _tmp_6: Long?
          if (_stmt.isNull(_columnIndexOfLastPrintedAt)) {
            _tmp_6 = null
          } else {
            _tmp_6 = _stmt.getLong(_columnIndexOfLastPrintedAt)
          }
          _tmpLastPrintedAt = __roomTypeConverters.toDate(_tmp_6)
          val _tmpQueuedAt: Instant?
          val _tmp_7: Long?
          if (_stmt.isNull(_columnIndexOfQueuedAt)) {
            _tmp_7 = null
          } else {
            _tmp_7 = _stmt.getLong(_columnIndexOfQueuedAt)
          }
          _tmpQueuedAt = __roomTypeConverters.toDate(_tmp_7)
          val _tmpCancelledAt: Instant?
          val _tmp_8: Long?
          if (_stmt.isNull(_columnIndexOfCancelledAt)) {
            _tmp_8 = null
          } else {
            _tmp_8 = _stmt.getLong(_columnIndexOfCancelledAt)
          }
          _tmpCancelledAt = __roomTypeConverters.toDate(_tmp_8)
          _item =
              OldPrintTaskEntity(_tmpId,_tmpCreatedAt,_tmpUpdatedAt,_tmpRequestNumber,_tmpJson,_tmpRobotServiceName,_tmpRemotePrintId,_tmpOrganizationId,_tmpIsRemote,_tmpViewedAt,_tmpLastPrintedAt,_tmpQueuedAt,_tmpCancelledAt)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Offset paging of one organization's tasks within one isRemote group, newest first by
   * createdAt, then requestNumber. With limit 20 and offset 40 the call returns positions 41 to 60
   * of that order. Rows inserted or deleted between calls shift the positions, so consecutive
   * pages can repeat or skip a row; the pageOlder and pageNewer cursor queries page by value
   * instead. No state filter is applied, so printed and cancelled tasks are included.
   */
  public override suspend fun pageAtOffsetByOrganization(
    organizationId: String,
    isRemote: Boolean,
    limit: Int,
    offset: Int,
  ): List<OldPrintTaskEntity> {
    val _sql: String = """
        |
        |        SELECT * FROM OldPrintTaskEntity
        |        WHERE organizationId = ? AND isRemote = ?
        |        ORDER BY createdAt DESC, requestNumber DESC
        |        LIMIT ? OFFSET ?
        |        
        """.trimMargin()
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, organizationId)
        _argIndex = 2
        // isRemote is bound as 1 or 0 to match how the adapters stored it. There is no value that
        // selects both, so local and remote tasks are always paged separately.
        val _tmp: Int = if (isRemote) 1 else 0
        _stmt.bindLong(_argIndex, _tmp.toLong())
        _argIndex = 3
        // Placeholders 3 and 4 are LIMIT and OFFSET. SQLite treats a negative OFFSET as zero, and
        // an offset past the end yields an empty list.
        _stmt.bindLong(_argIndex, limit.toLong())
        _argIndex = 4
        _stmt.bindLong(_argIndex, offset.toLong())
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
        val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updatedAt")
        val _columnIndexOfRequestNumber: Int = getColumnIndexOrThrow(_stmt, "requestNumber")
        val _columnIndexOfJson: Int = getColumnIndexOrThrow(_stmt, "json")
        val _columnIndexOfRobotServiceName: Int = getColumnIndexOrThrow(_stmt, "robotServiceName")
        val _columnIndexOfRemotePrintId: Int = getColumnIndexOrThrow(_stmt, "remotePrintId")
        val _columnIndexOfOrganizationId: Int = getColumnIndexOrThrow(_stmt, "organizationId")
        val _columnIndexOfIsRemote: Int = getColumnIndexOrThrow(_stmt, "isRemote")
        val _columnIndexOfViewedAt: Int = getColumnIndexOrThrow(_stmt, "viewedAt")
        val _columnIndexOfLastPrintedAt: Int = getColumnIndexOrThrow(_stmt, "lastPrintedAt")
        val _columnIndexOfQueuedAt: Int = getColumnIndexOrThrow(_stmt, "queuedAt")
        val _columnIndexOfCancelledAt: Int = getColumnIndexOrThrow(_stmt, "cancelledAt")
        val _result: MutableList<OldPrintTaskEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: OldPrintTaskEntity
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpCreatedAt: Instant
          val _tmp_1: Long?
          if (_stmt.isNull(_columnIndexOfCreatedAt)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getLong(_columnIndexOfCreatedAt)
          }
          val _tmp_2: Instant? = __roomTypeConverters.toDate(_tmp_1)
          if (_tmp_2 == null) {
            error("Expected NON-NULL 'kotlin.time.Instant', but it was NULL.")
          } else {
            _tmpCreatedAt = _tmp_2
          }
          val _tmpUpdatedAt: Instant
          val _tmp_3: Long?
          if (_stmt.isNull(_columnIndexOfUpdatedAt)) {
            _tmp_3 = null
          } else {
            _tmp_3 = _stmt.getLong(_columnIndexOfUpdatedAt)
          }
          val _tmp_4: Instant? = __roomTypeConverters.toDate(_tmp_3)
          if (_tmp_4 == null) {
            error("Expected NON-NULL 'kotlin.time.Instant', but it was NULL.")
          } else {
            _tmpUpdatedAt = _tmp_4
          }
          val _tmpRequestNumber: Int
          _tmpRequestNumber = _stmt.getLong(_columnIndexOfRequestNumber).toInt()
          val _tmpJson: String
          _tmpJson = _stmt.getText(_columnIndexOfJson)
          val _tmpRobotServiceName: String?
          if (_stmt.isNull(_columnIndexOfRobotServiceName)) {
            _tmpRobotServiceName = null
          } else {
            _tmpRobotServiceName = _stmt.getText(_columnIndexOfRobotServiceName)
          }
          val _tmpRemotePrintId: String?
          if (_stmt.isNull(_columnIndexOfRemotePrintId)) {
            _tmpRemotePrintId = null
          } else {
            _tmpRemotePrintId = _stmt.getText(_columnIndexOfRemotePrintId)
          }
          val _tmpOrganizationId: String?
          if (_stmt.isNull(_columnIndexOfOrganizationId)) {
            _tmpOrganizationId = null
          } else {
            _tmpOrganizationId = _stmt.getText(_columnIndexOfOrganizationId)
          }
          val _tmpIsRemote: Boolean
          val _tmp_5: Int
          _tmp_5 = _stmt.getLong(_columnIndexOfIsRemote).toInt()
          _tmpIsRemote = _tmp_5 != 0
          val _tmpViewedAt: Instant?
          val _tmp_6: Long?
          if (_stmt.isNull(_columnIndexOfViewedAt)) {
            _tmp_6 = null
          } else {
            _tmp_6 = _stmt.getLong(_columnIndexOfViewedAt)
          }
          _tmpViewedAt = __roomTypeConverters.toDate(_tmp_6)
          val _tmpLastPrintedAt: Instant?
          val _tmp_7: Long?
          if (_stmt.isNull(_columnIndexOfLastPrintedAt)) {
            _tmp_7 = null
          } else {
            _tmp_7 = _stmt.getLong(_columnIndexOfLastPrintedAt)
          }
          _tmpLastPrintedAt = __roomTypeConverters.toDate(_tmp_7)
          val _tmpQueuedAt: Instant?
          val _tmp_8: Long?
          if (_stmt.isNull(_columnIndexOfQueuedAt)) {
            _tmp_8 = null
          } else {
            _tmp_8 = _stmt.getLong(_columnIndexOfQueuedAt)
          }
          _tmpQueuedAt = __roomTypeConverters.toDate(_tmp_8)
          val _tmpCancelledAt: Instant?
          val _tmp_9: Long?
          if (_stmt.isNull(_columnIndexOfCancelledAt)) {
            _tmp_9 = null
          } else {
            _tmp_9 = _stmt.getLong(_columnIndexOfCancelledAt)
          }
          _tmpCancelledAt = __roomTypeConverters.toDate(_tmp_9)
          _item =
              OldPrintTaskEntity(_tmpId,_tmpCreatedAt,_tmpUpdatedAt,_tmpRequestNumber,_tmpJson,_tmpRobotServiceName,_tmpRemotePrintId,_tmpOrganizationId,_tmpIsRemote,_tmpViewedAt,_tmpLastPrintedAt,_tmpQueuedAt,_tmpCancelledAt)
          _result.add(_item)
        }
        // Holds at most limit rows; fewer than limit means the page reached the end of the group.
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Robot-service counterpart of pageAtOffsetByOrganization with the same descending order, so an
   * index obtained from countAheadByRobotService can be used as its offset.
   */
  public override suspend fun pageAtOffsetByRobotService(
    robotServiceName: String,
    isRemote: Boolean,
    limit: Int,
    offset: Int,
  ): List<OldPrintTaskEntity> {
    val _sql: String = """
        |
        |        SELECT * FROM OldPrintTaskEntity
        |        WHERE robotServiceName = ? AND isRemote = ?
        |        ORDER BY createdAt DESC, requestNumber DESC
        |        LIMIT ? OFFSET ?
        |        
        """.trimMargin()
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, robotServiceName)
        _argIndex = 2
        // Only rows whose isRemote holds exactly the bound 1 or 0 qualify.
        val _tmp: Int = if (isRemote) 1 else 0
        _stmt.bindLong(_argIndex, _tmp.toLong())
        _argIndex = 3
        _stmt.bindLong(_argIndex, limit.toLong())
        _argIndex = 4
        // offset is bound after limit because LIMIT ? OFFSET ? lists them in that order.
        _stmt.bindLong(_argIndex, offset.toLong())
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
        val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updatedAt")
        val _columnIndexOfRequestNumber: Int = getColumnIndexOrThrow(_stmt, "requestNumber")
        val _columnIndexOfJson: Int = getColumnIndexOrThrow(_stmt, "json")
        val _columnIndexOfRobotServiceName: Int = getColumnIndexOrThrow(_stmt, "robotServiceName")
        val _columnIndexOfRemotePrintId: Int = getColumnIndexOrThrow(_stmt, "remotePrintId")
        val _columnIndexOfOrganizationId: Int = getColumnIndexOrThrow(_stmt, "organizationId")
        val _columnIndexOfIsRemote: Int = getColumnIndexOrThrow(_stmt, "isRemote")
        val _columnIndexOfViewedAt: Int = getColumnIndexOrThrow(_stmt, "viewedAt")
        val _columnIndexOfLastPrintedAt: Int = getColumnIndexOrThrow(_stmt, "lastPrintedAt")
        val _columnIndexOfQueuedAt: Int = getColumnIndexOrThrow(_stmt, "queuedAt")
        val _columnIndexOfCancelledAt: Int = getColumnIndexOrThrow(_stmt, "cancelledAt")
        val _result: MutableList<OldPrintTaskEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: OldPrintTaskEntity
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpCreatedAt: Instant
          val _tmp_1: Long?
          if (_stmt.isNull(_columnIndexOfCreatedAt)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getLong(_columnIndexOfCreatedAt)
          }
          val _tmp_2: Instant? = __roomTypeConverters.toDate(_tmp_1)
          if (_tmp_2 == null) {
            error("Expected NON-NULL 'kotlin.time.Instant', but it was NULL.")
          } else {
            _tmpCreatedAt = _tmp_2
          }
          val _tmpUpdatedAt: Instant
          val _tmp_3: Long?
          if (_stmt.isNull(_columnIndexOfUpdatedAt)) {
            _tmp_3 = null
          } else {
            _tmp_3 = _stmt.getLong(_columnIndexOfUpdatedAt)
          }
          val _tmp_4: Instant? = __roomTypeConverters.toDate(_tmp_3)
          if (_tmp_4 == null) {
            error("Expected NON-NULL 'kotlin.time.Instant', but it was NULL.")
          } else {
            _tmpUpdatedAt = _tmp_4
          }
          val _tmpRequestNumber: Int
          _tmpRequestNumber = _stmt.getLong(_columnIndexOfRequestNumber).toInt()
          val _tmpJson: String
          _tmpJson = _stmt.getText(_columnIndexOfJson)
          val _tmpRobotServiceName: String?
          if (_stmt.isNull(_columnIndexOfRobotServiceName)) {
            _tmpRobotServiceName = null
          } else {
            _tmpRobotServiceName = _stmt.getText(_columnIndexOfRobotServiceName)
          }
          val _tmpRemotePrintId: String?
          if (_stmt.isNull(_columnIndexOfRemotePrintId)) {
            _tmpRemotePrintId = null
          } else {
            _tmpRemotePrintId = _stmt.getText(_columnIndexOfRemotePrintId)
          }
          val _tmpOrganizationId: String?
          if (_stmt.isNull(_columnIndexOfOrganizationId)) {
            _tmpOrganizationId = null
          } else {
            _tmpOrganizationId = _stmt.getText(_columnIndexOfOrganizationId)
          }
          val _tmpIsRemote: Boolean
          val _tmp_5: Int
          _tmp_5 = _stmt.getLong(_columnIndexOfIsRemote).toInt()
          _tmpIsRemote = _tmp_5 != 0
          val _tmpViewedAt: Instant?
          val _tmp_6: Long?
          if (_stmt.isNull(_columnIndexOfViewedAt)) {
            _tmp_6 = null
          } else {
            _tmp_6 = _stmt.getLong(_columnIndexOfViewedAt)
          }
          _tmpViewedAt = __roomTypeConverters.toDate(_tmp_6)
          val _tmpLastPrintedAt: Instant?
          val _tmp_7: Long?
          if (_stmt.isNull(_columnIndexOfLastPrintedAt)) {
            _tmp_7 = null
          } else {
            _tmp_7 = _stmt.getLong(_columnIndexOfLastPrintedAt)
          }
          _tmpLastPrintedAt = __roomTypeConverters.toDate(_tmp_7)
          val _tmpQueuedAt: Instant?
          val _tmp_8: Long?
          if (_stmt.isNull(_columnIndexOfQueuedAt)) {
            _tmp_8 = null
          } else {
            _tmp_8 = _stmt.getLong(_columnIndexOfQueuedAt)
          }
          _tmpQueuedAt = __roomTypeConverters.toDate(_tmp_8)
          val _tmpCancelledAt: Instant?
          val _tmp_9: Long?
          if (_stmt.isNull(_columnIndexOfCancelledAt)) {
            _tmp_9 = null
          } else {
            _tmp_9 = _stmt.getLong(_columnIndexOfCancelledAt)
          }
          _tmpCancelledAt = __roomTypeConverters.toDate(_tmp_9)
          _item =
              OldPrintTaskEntity(_tmpId,_tmpCreatedAt,_tmpUpdatedAt,_tmpRequestNumber,_tmpJson,_tmpRobotServiceName,_tmpRemotePrintId,_tmpOrganizationId,_tmpIsRemote,_tmpViewedAt,_tmpLastPrintedAt,_tmpQueuedAt,_tmpCancelledAt)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Cursor paging toward older tasks. The cursor is the (createdAt, requestNumber) pair of the
   * last row the caller holds, and only rows strictly before it in the descending order of
   * pageAtOffsetByOrganization are kept. Example: cursor (T, 5) returns rows with createdAt < T
   * plus rows at T with requestNumber 4, 3 and below, nearest first; rows at T with 5 or more are
   * excluded. Because the position is a value rather than a count, inserts elsewhere in the table
   * do not shift the page.
   */
  public override suspend fun pageOlderByOrganization(
    organizationId: String,
    isRemote: Boolean,
    createdAt: Instant,
    requestNumber: Int,
    limit: Int,
  ): List<OldPrintTaskEntity> {
    // The OR clause spells out the pairwise comparison (createdAt, requestNumber) < cursor:
    // createdAt decides first, requestNumber only among equal createdAt. A row equal to the cursor
    // on both values is excluded, as is any other row sharing that identical pair.
    val _sql: String = """
        |
        |        SELECT * FROM OldPrintTaskEntity
        |        WHERE organizationId = ? AND isRemote = ?
        |          AND (createdAt < ?
        |               OR (createdAt = ? AND requestNumber < ?))
        |        ORDER BY createdAt DESC, requestNumber DESC
        |        LIMIT ?
        |        
        """.trimMargin()
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, organizationId)
        _argIndex = 2
        val _tmp: Int = if (isRemote) 1 else 0
        _stmt.bindLong(_argIndex, _tmp.toLong())
        _argIndex = 3
        // createdAt appears twice in the SQL, so it is converted and bound twice, to placeholders
        // 3 and 4. Both have to carry the same value or the two halves of the comparison would
        // test different instants.
        val _tmpCreatedAt: Long? = __roomTypeConverters.fromDate(createdAt)
        if (_tmpCreatedAt == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindLong(_argIndex, _tmpCreatedAt)
        }
        _argIndex = 4
        val _tmpCreatedAt_1: Long? = __roomTypeConverters.fromDate(createdAt)
        if (_tmpCreatedAt_1 == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindLong(_argIndex, _tmpCreatedAt_1)
        }
        _argIndex = 5
        // requestNumber is the tie-breaker at placeholder 5, compared only among rows whose
        // createdAt equals the cursor's.
        _stmt.bindLong(_argIndex, requestNumber.toLong())
        _argIndex = 6
        // limit is the last placeholder, number 6.
        _stmt.bindLong(_argIndex, limit.toLong())
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
        val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updatedAt")
        val _columnIndexOfRequestNumber: Int = getColumnIndexOrThrow(_stmt, "requestNumber")
        val _columnIndexOfJson: Int = getColumnIndexOrThrow(_stmt, "json")
        val _columnIndexOfRobotServiceName: Int = getColumnIndexOrThrow(_stmt, "robotServiceName")
        val _columnIndexOfRemotePrintId: Int = getColumnIndexOrThrow(_stmt, "remotePrintId")
        val _columnIndexOfOrganizationId: Int = getColumnIndexOrThrow(_stmt, "organizationId")
        val _columnIndexOfIsRemote: Int = getColumnIndexOrThrow(_stmt, "isRemote")
        val _columnIndexOfViewedAt: Int = getColumnIndexOrThrow(_stmt, "viewedAt")
        val _columnIndexOfLastPrintedAt: Int = getColumnIndexOrThrow(_stmt, "lastPrintedAt")
        val _columnIndexOfQueuedAt: Int = getColumnIndexOrThrow(_stmt, "queuedAt")
        val _columnIndexOfCancelledAt: Int = getColumnIndexOrThrow(_stmt, "cancelledAt")
        val _result: MutableList<OldPrintTaskEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: OldPrintTaskEntity
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpCreatedAt_2: Instant
          val _tmp_1: Long?
          if (_stmt.isNull(_columnIndexOfCreatedAt)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getLong(_columnIndexOfCreatedAt)
          }
          val _tmp_2: Instant? = __roomTypeConverters.toDate(_tmp_1)
          if (_tmp_2 == null) {
            error("Expected NON-NULL 'kotlin.time.Instant', but it was NULL.")
          } else {
            _tmpCreatedAt_2 = _tmp_2
          }
          val _tmpUpdatedAt: Instant
          val _tmp_3: Long?
          if (_stmt.isNull(_columnIndexOfUpdatedAt)) {
            _tmp_3 = null
          } else {
            _tmp_3 = _stmt.getLong(_columnIndexOfUpdatedAt)
          }
          val _tmp_4: Instant? = __roomTypeConverters.toDate(_tmp_3)
          if (_tmp_4 == null) {
            error("Expected NON-NULL 'kotlin.time.Instant', but it was NULL.")
          } else {
            _tmpUpdatedAt = _tmp_4
          }
          val _tmpRequestNumber: Int
          _tmpRequestNumber = _stmt.getLong(_columnIndexOfRequestNumber).toInt()
          val _tmpJson: String
          _tmpJson = _stmt.getText(_columnIndexOfJson)
          val _tmpRobotServiceName: String?
          if (_stmt.isNull(_columnIndexOfRobotServiceName)) {
            _tmpRobotServiceName = null
          } else {
            _tmpRobotServiceName = _stmt.getText(_columnIndexOfRobotServiceName)
          }
          val _tmpRemotePrintId: String?
          if (_stmt.isNull(_columnIndexOfRemotePrintId)) {
            _tmpRemotePrintId = null
          } else {
            _tmpRemotePrintId = _stmt.getText(_columnIndexOfRemotePrintId)
          }
          val _tmpOrganizationId: String?
          if (_stmt.isNull(_columnIndexOfOrganizationId)) {
            _tmpOrganizationId = null
          } else {
            _tmpOrganizationId = _stmt.getText(_columnIndexOfOrganizationId)
          }
          val _tmpIsRemote: Boolean
          val _tmp_5: Int
          _tmp_5 = _stmt.getLong(_columnIndexOfIsRemote).toInt()
          _tmpIsRemote = _tmp_5 != 0
          val _tmpViewedAt: Instant?
          val _tmp_6: Long?
          if (_stmt.isNull(_columnIndexOfViewedAt)) {
            _tmp_6 = null
          } else {
            _tmp_6 = _stmt.getLong(_columnIndexOfViewedAt)
          }
          _tmpViewedAt = __roomTypeConverters.toDate(_tmp_6)
          val _tmpLastPrintedAt: Instant?
          val _tmp_7: Long?
          if (_stmt.isNull(_columnIndexOfLastPrintedAt)) {
            _tmp_7 = null
          } else {
            _tmp_7 = _stmt.getLong(_columnIndexOfLastPrintedAt)
          }
          _tmpLastPrintedAt = __roomTypeConverters.toDate(_tmp_7)
          val _tmpQueuedAt: Instant?
          val _tmp_8: Long?
          if (_stmt.isNull(_columnIndexOfQueuedAt)) {
            _tmp_8 = null
          } else {
            _tmp_8 = _stmt.getLong(_columnIndexOfQueuedAt)
          }
          _tmpQueuedAt = __roomTypeConverters.toDate(_tmp_8)
          val _tmpCancelledAt: Instant?
          val _tmp_9: Long?
          if (_stmt.isNull(_columnIndexOfCancelledAt)) {
            _tmp_9 = null
          } else {
            _tmp_9 = _stmt.getLong(_columnIndexOfCancelledAt)
          }
          _tmpCancelledAt = __roomTypeConverters.toDate(_tmp_9)
          _item =
              OldPrintTaskEntity(_tmpId,_tmpCreatedAt_2,_tmpUpdatedAt,_tmpRequestNumber,_tmpJson,_tmpRobotServiceName,_tmpRemotePrintId,_tmpOrganizationId,_tmpIsRemote,_tmpViewedAt,_tmpLastPrintedAt,_tmpQueuedAt,_tmpCancelledAt)
          _result.add(_item)
        }
        // Empty when the cursor is at or before the oldest matching row.
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Robot-service version of pageOlderByOrganization, with the same pairwise comparison and
   * descending order.
   */
  public override suspend fun pageOlderByRobotService(
    robotServiceName: String,
    isRemote: Boolean,
    createdAt: Instant,
    requestNumber: Int,
    limit: Int,
  ): List<OldPrintTaskEntity> {
    val _sql: String = """
        |
        |        SELECT * FROM OldPrintTaskEntity
        |        WHERE robotServiceName = ? AND isRemote = ?
        |          AND (createdAt < ?
        |               OR (createdAt = ? AND requestNumber < ?))
        |        ORDER BY createdAt DESC, requestNumber DESC
        |        LIMIT ?
        |        
        """.trimMargin()
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, robotServiceName)
        _argIndex = 2
        val _tmp: Int = if (isRemote) 1 else 0
        _stmt.bindLong(_argIndex, _tmp.toLong())
        _argIndex = 3
        // The one cursor timestamp is converted and bound twice, for the two createdAt
        // placeholders 3 and 4.
        val _tmpCreatedAt: Long? = __roomTypeConverters.fromDate(createdAt)
        if (_tmpCreatedAt == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindLong(_argIndex, _tmpCreatedAt)
        }
        _argIndex = 4
        val _tmpCreatedAt_1: Long? = __roomTypeConverters.fromDate(createdAt)
        if (_tmpCreatedAt_1 == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindLong(_argIndex, _tmpCreatedAt_1)
        }
        _argIndex = 5
        _stmt.bindLong(_argIndex, requestNumber.toLong())
        _argIndex = 6
        _stmt.bindLong(_argIndex, limit.toLong())
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
        val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updatedAt")
        val _columnIndexOfRequestNumber: Int = getColumnIndexOrThrow(_stmt, "requestNumber")
        val _columnIndexOfJson: Int = getColumnIndexOrThrow(_stmt, "json")
        val _columnIndexOfRobotServiceName: Int = getColumnIndexOrThrow(_stmt, "robotServiceName")
        val _columnIndexOfRemotePrintId: Int = getColumnIndexOrThrow(_stmt, "remotePrintId")
        val _columnIndexOfOrganizationId: Int = getColumnIndexOrThrow(_stmt, "organizationId")
        val _columnIndexOfIsRemote: Int = getColumnIndexOrThrow(_stmt, "isRemote")
        val _columnIndexOfViewedAt: Int = getColumnIndexOrThrow(_stmt, "viewedAt")
        val _columnIndexOfLastPrintedAt: Int = getColumnIndexOrThrow(_stmt, "lastPrintedAt")
        val _columnIndexOfQueuedAt: Int = getColumnIndexOrThrow(_stmt, "queuedAt")
        val _columnIndexOfCancelledAt: Int = getColumnIndexOrThrow(_stmt, "cancelledAt")
        val _result: MutableList<OldPrintTaskEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: OldPrintTaskEntity
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpCreatedAt_2: Instant
          val _tmp_1: Long?
          if (_stmt.isNull(_columnIndexOfCreatedAt)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getLong(_columnIndexOfCreatedAt)
          }
          val _tmp_2: Instant? = __roomTypeConverters.toDate(_tmp_1)
          if (_tmp_2 == null) {
            error("Expected NON-NULL 'kotlin.time.Instant', but it was NULL.")
          } else {
            _tmpCreatedAt_2 = _tmp_2
          }
          val _tmpUpdatedAt: Instant
          val _tmp_3: Long?
          if (_stmt.isNull(_columnIndexOfUpdatedAt)) {
            _tmp_3 = null
          } else {
            _tmp_3 = _stmt.getLong(_columnIndexOfUpdatedAt)
          }
          val _tmp_4: Instant? = __roomTypeConverters.toDate(_tmp_3)
          if (_tmp_4 == null) {
            error("Expected NON-NULL 'kotlin.time.Instant', but it was NULL.")
          } else {
            _tmpUpdatedAt = _tmp_4
          }
          val _tmpRequestNumber: Int
          _tmpRequestNumber = _stmt.getLong(_columnIndexOfRequestNumber).toInt()
          val _tmpJson: String
          _tmpJson = _stmt.getText(_columnIndexOfJson)
          val _tmpRobotServiceName: String?
          if (_stmt.isNull(_columnIndexOfRobotServiceName)) {
            _tmpRobotServiceName = null
          } else {
            _tmpRobotServiceName = _stmt.getText(_columnIndexOfRobotServiceName)
          }
          val _tmpRemotePrintId: String?
          if (_stmt.isNull(_columnIndexOfRemotePrintId)) {
            _tmpRemotePrintId = null
          } else {
            _tmpRemotePrintId = _stmt.getText(_columnIndexOfRemotePrintId)
          }
          val _tmpOrganizationId: String?
          if (_stmt.isNull(_columnIndexOfOrganizationId)) {
            _tmpOrganizationId = null
          } else {
            _tmpOrganizationId = _stmt.getText(_columnIndexOfOrganizationId)
          }
          val _tmpIsRemote: Boolean
          val _tmp_5: Int
          _tmp_5 = _stmt.getLong(_columnIndexOfIsRemote).toInt()
          _tmpIsRemote = _tmp_5 != 0
          val _tmpViewedAt: Instant?
          val _tmp_6: Long?
          if (_stmt.isNull(_columnIndexOfViewedAt)) {
            _tmp_6 = null
          } else {
            _tmp_6 = _stmt.getLong(_columnIndexOfViewedAt)
          }
          _tmpViewedAt = __roomTypeConverters.toDate(_tmp_6)
          val _tmpLastPrintedAt: Instant?
          val _tmp_7: Long?
          if (_stmt.isNull(_columnIndexOfLastPrintedAt)) {
            _tmp_7 = null
          } else {
            _tmp_7 = _stmt.getLong(_columnIndexOfLastPrintedAt)
          }
          _tmpLastPrintedAt = __roomTypeConverters.toDate(_tmp_7)
          val _tmpQueuedAt: Instant?
          val _tmp_8: Long?
          if (_stmt.isNull(_columnIndexOfQueuedAt)) {
            _tmp_8 = null
          } else {
            _tmp_8 = _stmt.getLong(_columnIndexOfQueuedAt)
          }
          _tmpQueuedAt = __roomTypeConverters.toDate(_tmp_8)
          val _tmpCancelledAt: Instant?
          val _tmp_9: Long?
          if (_stmt.isNull(_columnIndexOfCancelledAt)) {
            _tmp_9 = null
          } else {
            _tmp_9 = _stmt.getLong(_columnIndexOfCancelledAt)
          }
          _tmpCancelledAt = __roomTypeConverters.toDate(_tmp_9)
          _item =
              OldPrintTaskEntity(_tmpId,_tmpCreatedAt_2,_tmpUpdatedAt,_tmpRequestNumber,_tmpJson,_tmpRobotServiceName,_tmpRemotePrintId,_tmpOrganizationId,_tmpIsRemote,_tmpViewedAt,_tmpLastPrintedAt,_tmpQueuedAt,_tmpCancelledAt)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Cursor paging toward newer tasks: keeps rows strictly after (createdAt, requestNumber) and
   * sorts ascending, so the first element is the row immediately newer than the cursor. Example:
   * cursor (T, 5) with limit 2 over rows (T, 6), (T, 9) and (T+1, 1) returns (T, 6) then (T, 9). A
   * caller showing a newest-first list has to reverse this page before placing it above the
   * existing rows.
   */
  public override suspend fun pageNewerByOrganization(
    organizationId: String,
    isRemote: Boolean,
    createdAt: Instant,
    requestNumber: Int,
    limit: Int,
  ): List<OldPrintTaskEntity> {
    // The mirror of the older-page filter: > instead of <, ASC instead of DESC. Sorting ascending
    // is what makes LIMIT keep the rows nearest the cursor; with DESC the LIMIT would keep the
    // newest rows and could leave a gap between them and the cursor.
    val _sql: String = """
        |
        |        SELECT * FROM OldPrintTaskEntity
        |        WHERE organizationId = ? AND isRemote = ?
        |          AND (createdAt > ?
        |               OR (createdAt = ? AND requestNumber > ?))
        |        ORDER BY createdAt ASC, requestNumber ASC
        |        LIMIT ?
        |        
        """.trimMargin()
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, organizationId)
        _argIndex = 2
        val _tmp: Int = if (isRemote) 1 else 0
        _stmt.bindLong(_argIndex, _tmp.toLong())
        _argIndex = 3
        val _tmpCreatedAt: Long? = __roomTypeConverters.fromDate(createdAt)
        if (_tmpCreatedAt == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindLong(_argIndex, _tmpCreatedAt)
        }
        _argIndex = 4
        // Second binding of createdAt, for the equality half of the tie-break.
        val _tmpCreatedAt_1: Long? = __roomTypeConverters.fromDate(createdAt)
        if (_tmpCreatedAt_1 == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindLong(_argIndex, _tmpCreatedAt_1)
        }
        _argIndex = 5
        _stmt.bindLong(_argIndex, requestNumber.toLong())
        _argIndex = 6
        // limit sits at placeholder 6; with limit 0 the page is empty even when newer rows exist.
        _stmt.bindLong(_argIndex, limit.toLong())
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
        val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updatedAt")
        val _columnIndexOfRequestNumber: Int = getColumnIndexOrThrow(_stmt, "requestNumber")
        val _columnIndexOfJson: Int = getColumnIndexOrThrow(_stmt, "json")
        val _columnIndexOfRobotServiceName: Int = getColumnIndexOrThrow(_stmt, "robotServiceName")
        val _columnIndexOfRemotePrintId: Int = getColumnIndexOrThrow(_stmt, "remotePrintId")
        val _columnIndexOfOrganizationId: Int = getColumnIndexOrThrow(_stmt, "organizationId")
        val _columnIndexOfIsRemote: Int = getColumnIndexOrThrow(_stmt, "isRemote")
        val _columnIndexOfViewedAt: Int = getColumnIndexOrThrow(_stmt, "viewedAt")
        val _columnIndexOfLastPrintedAt: Int = getColumnIndexOrThrow(_stmt, "lastPrintedAt")
        val _columnIndexOfQueuedAt: Int = getColumnIndexOrThrow(_stmt, "queuedAt")
        val _columnIndexOfCancelledAt: Int = getColumnIndexOrThrow(_stmt, "cancelledAt")
        val _result: MutableList<OldPrintTaskEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: OldPrintTaskEntity
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpCreatedAt_2: Instant
          val _tmp_1: Long?
          if (_stmt.isNull(_columnIndexOfCreatedAt)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getLong(_columnIndexOfCreatedAt)
          }
          val _tmp_2: Instant? = __roomTypeConverters.toDate(_tmp_1)
          if (_tmp_2 == null) {
            error("Expected NON-NULL 'kotlin.time.Instant', but it was NULL.")
          } else {
            _tmpCreatedAt_2 = _tmp_2
          }
          val _tmpUpdatedAt: Instant
          val _tmp_3: Long?
          if (_stmt.isNull(_columnIndexOfUpdatedAt)) {
            _tmp_3 = null
          } else {
            _tmp_3 = _stmt.getLong(_columnIndexOfUpdatedAt)
          }
          val _tmp_4: Instant? = __roomTypeConverters.toDate(_tmp_3)
          if (_tmp_4 == null) {
            error("Expected NON-NULL 'kotlin.time.Instant', but it was NULL.")
          } else {
            _tmpUpdatedAt = _tmp_4
          }
          val _tmpRequestNumber: Int
          _tmpRequestNumber = _stmt.getLong(_columnIndexOfRequestNumber).toInt()
          val _tmpJson: String
          _tmpJson = _stmt.getText(_columnIndexOfJson)
          val _tmpRobotServiceName: String?
          if (_stmt.isNull(_columnIndexOfRobotServiceName)) {
            _tmpRobotServiceName = null
          } else {
            _tmpRobotServiceName = _stmt.getText(_columnIndexOfRobotServiceName)
          }
          val _tmpRemotePrintId: String?
          if (_stmt.isNull(_columnIndexOfRemotePrintId)) {
            _tmpRemotePrintId = null
          } else {
            _tmpRemotePrintId = _stmt.getText(_columnIndexOfRemotePrintId)
          }
          val _tmpOrganizationId: String?
          if (_stmt.isNull(_columnIndexOfOrganizationId)) {
            _tmpOrganizationId = null
          } else {
            _tmpOrganizationId = _stmt.getText(_columnIndexOfOrganizationId)
          }
          val _tmpIsRemote: Boolean
          val _tmp_5: Int
          _tmp_5 = _stmt.getLong(_columnIndexOfIsRemote).toInt()
          _tmpIsRemote = _tmp_5 != 0
          val _tmpViewedAt: Instant?
          val _tmp_6: Long?
          if (_stmt.isNull(_columnIndexOfViewedAt)) {
            _tmp_6 = null
          } else {
            _tmp_6 = _stmt.getLong(_columnIndexOfViewedAt)
          }
          _tmpViewedAt = __roomTypeConverters.toDate(_tmp_6)
          val _tmpLastPrintedAt: Instant?
          val _tmp_7: Long?
          if (_stmt.isNull(_columnIndexOfLastPrintedAt)) {
            _tmp_7 = null
          } else {
            _tmp_7 = _stmt.getLong(_columnIndexOfLastPrintedAt)
          }
          _tmpLastPrintedAt = __roomTypeConverters.toDate(_tmp_7)
          val _tmpQueuedAt: Instant?
          val _tmp_8: Long?
          if (_stmt.isNull(_columnIndexOfQueuedAt)) {
            _tmp_8 = null
          } else {
            _tmp_8 = _stmt.getLong(_columnIndexOfQueuedAt)
          }
          _tmpQueuedAt = __roomTypeConverters.toDate(_tmp_8)
          val _tmpCancelledAt: Instant?
          val _tmp_9: Long?
          if (_stmt.isNull(_columnIndexOfCancelledAt)) {
            _tmp_9 = null
          } else {
            _tmp_9 = _stmt.getLong(_columnIndexOfCancelledAt)
          }
          _tmpCancelledAt = __roomTypeConverters.toDate(_tmp_9)
          _item =
              OldPrintTaskEntity(_tmpId,_tmpCreatedAt_2,_tmpUpdatedAt,_tmpRequestNumber,_tmpJson,_tmpRobotServiceName,_tmpRemotePrintId,_tmpOrganizationId,_tmpIsRemote,_tmpViewedAt,_tmpLastPrintedAt,_tmpQueuedAt,_tmpCancelledAt)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Robot-service version of pageNewerByOrganization, ascending and nearest first.
   */
  public override suspend fun pageNewerByRobotService(
    robotServiceName: String,
    isRemote: Boolean,
    createdAt: Instant,
    requestNumber: Int,
    limit: Int,
  ): List<OldPrintTaskEntity> {
    val _sql: String = """
        |
        |        SELECT * FROM OldPrintTaskEntity
        |        WHERE robotServiceName = ? AND isRemote = ?
        |          AND (createdAt > ?
        |               OR (createdAt = ? AND requestNumber > ?))
        |        ORDER BY createdAt ASC, requestNumber ASC
        |        LIMIT ?
        |        
        """.trimMargin()
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, robotServiceName)
        _argIndex = 2
        // Rows with the other isRemote value are never returned, even when their timestamps
        // qualify.
        val _tmp: Int = if (isRemote) 1 else 0
        _stmt.bindLong(_argIndex, _tmp.toLong())
        _argIndex = 3
        val _tmpCreatedAt: Long? = __roomTypeConverters.fromDate(createdAt)
        if (_tmpCreatedAt == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindLong(_argIndex, _tmpCreatedAt)
        }
        _argIndex = 4
        val _tmpCreatedAt_1: Long? = __roomTypeConverters.fromDate(createdAt)
        if (_tmpCreatedAt_1 == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindLong(_argIndex, _tmpCreatedAt_1)
        }
        _argIndex = 5
        _stmt.bindLong(_argIndex, requestNumber.toLong())
        _argIndex = 6
        _stmt.bindLong(_argIndex, limit.toLong())
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
        val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updatedAt")
        val _columnIndexOfRequestNumber: Int = getColumnIndexOrThrow(_stmt, "requestNumber")
        val _columnIndexOfJson: Int = getColumnIndexOrThrow(_stmt, "json")
        val _columnIndexOfRobotServiceName: Int = getColumnIndexOrThrow(_stmt, "robotServiceName")
        val _columnIndexOfRemotePrintId: Int = getColumnIndexOrThrow(_stmt, "remotePrintId")
        val _columnIndexOfOrganizationId: Int = getColumnIndexOrThrow(_stmt, "organizationId")
        val _columnIndexOfIsRemote: Int = getColumnIndexOrThrow(_stmt, "isRemote")
        val _columnIndexOfViewedAt: Int = getColumnIndexOrThrow(_stmt, "viewedAt")
        val _columnIndexOfLastPrintedAt: Int = getColumnIndexOrThrow(_stmt, "lastPrintedAt")
        val _columnIndexOfQueuedAt: Int = getColumnIndexOrThrow(_stmt, "queuedAt")
        val _columnIndexOfCancelledAt: Int = getColumnIndexOrThrow(_stmt, "cancelledAt")
        val _result: MutableList<OldPrintTaskEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: OldPrintTaskEntity
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpCreatedAt_2: Instant
          val _tmp_1: Long?
          if (_stmt.isNull(_columnIndexOfCreatedAt)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getLong(_columnIndexOfCreatedAt)
          }
          val _tmp_2: Instant? = __roomTypeConverters.toDate(_tmp_1)
          if (_tmp_2 == null) {
            error("Expected NON-NULL 'kotlin.time.Instant', but it was NULL.")
          } else {
            _tmpCreatedAt_2 = _tmp_2
          }
          val _tmpUpdatedAt: Instant
          val _tmp_3: Long?
          if (_stmt.isNull(_columnIndexOfUpdatedAt)) {
            _tmp_3 = null
          } else {
            _tmp_3 = _stmt.getLong(_columnIndexOfUpdatedAt)
          }
          val _tmp_4: Instant? = __roomTypeConverters.toDate(_tmp_3)
          if (_tmp_4 == null) {
            error("Expected NON-NULL 'kotlin.time.Instant', but it was NULL.")
          } else {
            _tmpUpdatedAt = _tmp_4
          }
          val _tmpRequestNumber: Int
          _tmpRequestNumber = _stmt.getLong(_columnIndexOfRequestNumber).toInt()
          val _tmpJson: String
          _tmpJson = _stmt.getText(_columnIndexOfJson)
          val _tmpRobotServiceName: String?
          if (_stmt.isNull(_columnIndexOfRobotServiceName)) {
            _tmpRobotServiceName = null
          } else {
            _tmpRobotServiceName = _stmt.getText(_columnIndexOfRobotServiceName)
          }
          val _tmpRemotePrintId: String?
          if (_stmt.isNull(_columnIndexOfRemotePrintId)) {
            _tmpRemotePrintId = null
          } else {
            _tmpRemotePrintId = _stmt.getText(_columnIndexOfRemotePrintId)
          }
          val _tmpOrganizationId: String?
          if (_stmt.isNull(_columnIndexOfOrganizationId)) {
            _tmpOrganizationId = null
          } else {
            _tmpOrganizationId = _stmt.getText(_columnIndexOfOrganizationId)
          }
          val _tmpIsRemote: Boolean
          val _tmp_5: Int
          _tmp_5 = _stmt.getLong(_columnIndexOfIsRemote).toInt()
          _tmpIsRemote = _tmp_5 != 0
          val _tmpViewedAt: Instant?
          val _tmp_6: Long?
          if (_stmt.isNull(_columnIndexOfViewedAt)) {
            _tmp_6 = null
          } else {
            _tmp_6 = _stmt.getLong(_columnIndexOfViewedAt)
          }
          _tmpViewedAt = __roomTypeConverters.toDate(_tmp_6)
          val _tmpLastPrintedAt: Instant?
          val _tmp_7: Long?
          if (_stmt.isNull(_columnIndexOfLastPrintedAt)) {
            _tmp_7 = null
          } else {
            _tmp_7 = _stmt.getLong(_columnIndexOfLastPrintedAt)
          }
          _tmpLastPrintedAt = __roomTypeConverters.toDate(_tmp_7)
          val _tmpQueuedAt: Instant?
          val _tmp_8: Long?
          if (_stmt.isNull(_columnIndexOfQueuedAt)) {
            _tmp_8 = null
          } else {
            _tmp_8 = _stmt.getLong(_columnIndexOfQueuedAt)
          }
          _tmpQueuedAt = __roomTypeConverters.toDate(_tmp_8)
          val _tmpCancelledAt: Instant?
          val _tmp_9: Long?
          if (_stmt.isNull(_columnIndexOfCancelledAt)) {
            _tmp_9 = null
          } else {
            _tmp_9 = _stmt.getLong(_columnIndexOfCancelledAt)
          }
          _tmpCancelledAt = __roomTypeConverters.toDate(_tmp_9)
          _item =
              OldPrintTaskEntity(_tmpId,_tmpCreatedAt_2,_tmpUpdatedAt,_tmpRequestNumber,_tmpJson,_tmpRobotServiceName,_tmpRemotePrintId,_tmpOrganizationId,_tmpIsRemote,_tmpViewedAt,_tmpLastPrintedAt,_tmpQueuedAt,_tmpCancelledAt)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Counts one organization's tasks in one isRemote group with no state filter, so printed and
   * cancelled tasks are included. This is the same set pageAtOffsetByOrganization pages over,
   * which makes the result the total for offset paging.
   */
  public override suspend fun countByOrganization(organizationId: String, isRemote: Boolean): Int {
    val _sql: String = "SELECT COUNT(*) FROM OldPrintTaskEntity WHERE organizationId = ? AND isRemote = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, organizationId)
        _argIndex = 2
        // isRemote is mapped to 1 or 0 before binding, matching the stored values.
        val _tmp: Int = if (isRemote) 1 else 0
        _stmt.bindLong(_argIndex, _tmp.toLong())
        val _result: Int
        // COUNT(*) yields exactly one row, holding 0 when nothing matches, so step() returns true;
        // the else branch keeps the result defined if no row came back at all.
        if (_stmt.step()) {
          // Column 0 is the only column. The count is read as Long and narrowed to Int.
          _result = _stmt.getLong(0).toInt()
        } else {
          _result = 0
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Robot-service total, matching the rows pageAtOffsetByRobotService pages over.
   */
  public override suspend fun countByRobotService(robotServiceName: String, isRemote: Boolean): Int {
    val _sql: String = "SELECT COUNT(*) FROM OldPrintTaskEntity WHERE robotServiceName = ? AND isRemote = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, robotServiceName)
        _argIndex = 2
        val _tmp: Int = if (isRemote) 1 else 0
        _stmt.bindLong(_argIndex, _tmp.toLong())
        val _result: Int
        if (_stmt.step()) {
          _result = _stmt.getLong(0).toInt()
        } else {
          _result = 0
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns a cold Flow: nothing runs until it is collected. createFlow runs the COUNT once and
   * then again whenever Room reports that OldPrintTaskEntity changed, whichever rows the change
   * touched, so a write for another organization also triggers a fresh query.
   */
  public override fun observeCountByOrganization(organizationId: String, isRemote: Boolean):
      Flow<Int> {
    val _sql: String = "SELECT COUNT(*) FROM OldPrintTaskEntity WHERE organizationId = ? AND isRemote = ?"
    // false means the query is not wrapped in a transaction; the array names the tables whose
    // invalidation triggers a re-query, and it has to list every table the SQL reads.
    return createFlow(__db, false, arrayOf("OldPrintTaskEntity")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, organizationId)
        _argIndex = 2
        val _tmp: Int = if (isRemote) 1 else 0
        _stmt.bindLong(_argIndex, _tmp.toLong())
        val _result: Int
        // Same single-row COUNT read as the suspend variants; each emission is the full count, not
        // a difference from the previous one.
        if (_stmt.step()) {
          _result = _stmt.getLong(0).toInt()
        } else {
          _result = 0
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Flow counterpart of countByRobotService, re-queried on any change to the table.
   */
  public override fun observeCountByRobotService(robotServiceName: String, isRemote: Boolean):
      Flow<Int> {
    val _sql: String = "SELECT COUNT(*) FROM OldPrintTaskEntity WHERE robotServiceName = ? AND isRemote = ?"
    return createFlow(__db, false, arrayOf("OldPrintTaskEntity")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, robotServiceName)
        _argIndex = 2
        val _tmp: Int = if (isRemote) 1 else 0
        _stmt.bindLong(_argIndex, _tmp.toLong())
        val _result: Int
        if (_stmt.step()) {
          _result = _stmt.getLong(0).toInt()
        } else {
          _result = 0
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Counts the tasks that sort ahead of a given task in the newest-first order of
   * pageAtOffsetByOrganization, meaning rows strictly newer by (createdAt, requestNumber) in the
   * same organization and isRemote group. That count is the task's zero-based position, usable as
   * an offset. Example: rows (T, 3), (T, 5), (T+1, 1) and cursor (T, 3) give 2, so the task sits
   * at index 2.
   */
  public override suspend fun countAheadByOrganization(
    organizationId: String,
    isRemote: Boolean,
    createdAt: Instant,
    requestNumber: Int,
  ): Int {
    // Same strict pairwise comparison as pageNewerByOrganization; the cursor row itself is not
    // counted.
    val _sql: String = """
        |
        |        SELECT COUNT(*) FROM OldPrintTaskEntity
        |        WHERE organizationId = ? AND isRemote = ?
        |          AND (createdAt > ?
        |               OR (createdAt = ? AND requestNumber > ?))
        |        
        """.trimMargin()
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, organizationId)
        _argIndex = 2
        val _tmp: Int = if (isRemote) 1 else 0
        _stmt.bindLong(_argIndex, _tmp.toLong())
        _argIndex = 3
        // The cursor timestamp is bound to placeholders 3 and 4 and requestNumber to 5; there is
        // no LIMIT, so every qualifying row is counted.
        val _tmpCreatedAt: Long? = __roomTypeConverters.fromDate(createdAt)
        if (_tmpCreatedAt == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindLong(_argIndex, _tmpCreatedAt)
        }
        _argIndex = 4
        val _tmpCreatedAt_1: Long? = __roomTypeConverters.fromDate(createdAt)
        if (_tmpCreatedAt_1 == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindLong(_argIndex, _tmpCreatedAt_1)
        }
        _argIndex = 5
        _stmt.bindLong(_argIndex, requestNumber.toLong())
        val _result: Int
        if (_stmt.step()) {
          _result = _stmt.getLong(0).toInt()
        } else {
          _result = 0
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Robot-service version of countAheadByOrganization, consistent with the order of
   * pageAtOffsetByRobotService.
   */
  public override suspend fun countAheadByRobotService(
    robotServiceName: String,
    isRemote: Boolean,
    createdAt: Instant,
    requestNumber: Int,
  ): Int {
    val _sql: String = """
        |
        |        SELECT COUNT(*) FROM OldPrintTaskEntity
        |        WHERE robotServiceName = ? AND isRemote = ?
        |          AND (createdAt > ?
        |               OR (createdAt = ? AND requestNumber > ?))
        |        
        """.trimMargin()
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, robotServiceName)
        _argIndex = 2
        val _tmp: Int = if (isRemote) 1 else 0
        _stmt.bindLong(_argIndex, _tmp.toLong())
        _argIndex = 3
        val _tmpCreatedAt: Long? = __roomTypeConverters.fromDate(createdAt)
        if (_tmpCreatedAt == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindLong(_argIndex, _tmpCreatedAt)
        }
        _argIndex = 4
        val _tmpCreatedAt_1: Long? = __roomTypeConverters.fromDate(createdAt)
        if (_tmpCreatedAt_1 == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindLong(_argIndex, _tmpCreatedAt_1)
        }
        _argIndex = 5
        _stmt.bindLong(_argIndex, requestNumber.toLong())
        val _result: Int
        if (_stmt.step()) {
          _result = _stmt.getLong(0).toInt()
        } else {
          _result = 0
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Counts tasks created at or after createdAt, inclusive and without a requestNumber tie-break.
   * Example: with rows at T-1, T and T+1 and createdAt = T the result is 2;
   * countAheadByOrganization with cursor (T, r) would instead count the T+1 row and only those
   * rows at T whose requestNumber exceeds r.
   */
  public override suspend fun countNewerThanByOrganization(
    organizationId: String,
    isRemote: Boolean,
    createdAt: Instant,
  ): Int {
    val _sql: String = """
        |
        |        SELECT COUNT(*) FROM OldPrintTaskEntity
        |        WHERE organizationId = ? AND isRemote = ? AND createdAt >= ?
        |        
        """.trimMargin()
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, organizationId)
        _argIndex = 2
        val _tmp: Int = if (isRemote) 1 else 0
        _stmt.bindLong(_argIndex, _tmp.toLong())
        _argIndex = 3
        // A null from fromDate would bind NULL, making createdAt >= NULL false for each row and
        // the count 0.
        val _tmpCreatedAt: Long? = __roomTypeConverters.fromDate(createdAt)
        if (_tmpCreatedAt == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindLong(_argIndex, _tmpCreatedAt)
        }
        val _result: Int
        if (_stmt.step()) {
          _result = _stmt.getLong(0).toInt()
        } else {
          _result = 0
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Robot-service version: inclusive createdAt lower bound, no state filter.
   */
  public override suspend fun countNewerThanByRobotService(
    robotServiceName: String,
    isRemote: Boolean,
    createdAt: Instant,
  ): Int {
    val _sql: String = """
        |
        |        SELECT COUNT(*) FROM OldPrintTaskEntity
        |        WHERE robotServiceName = ? AND isRemote = ? AND createdAt >= ?
        |        
        """.trimMargin()
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, robotServiceName)
        _argIndex = 2
        val _tmp: Int = if (isRemote) 1 else 0
        _stmt.bindLong(_argIndex, _tmp.toLong())
        _argIndex = 3
        val _tmpCreatedAt: Long? = __roomTypeConverters.fromDate(createdAt)
        if (_tmpCreatedAt == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindLong(_argIndex, _tmpCreatedAt)
        }
        val _result: Int
        if (_stmt.step()) {
          _result = _stmt.getLong(0).toInt()
        } else {
          _result = 0
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Looks up one task by its remote id within an organization, returning null when none matches.
   * If several rows match, LIMIT 1 without ORDER BY leaves the choice of row to SQLite.
   */
  public override suspend fun getByRemotePrintId(organizationId: String, remotePrintId: String):
      OldPrintTaskEntity? {
    val _sql: String = """
        |
        |        SELECT * FROM OldPrintTaskEntity
        |        WHERE remotePrintId = ? AND organizationId = ?
        |        LIMIT 1
        |        
        """.trimMargin()
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The SQL tests remotePrintId first, so remotePrintId goes to placeholder 1 and
        // organizationId to 2, the reverse of the parameter list.
        _stmt.bindText(_argIndex, remotePrintId)
        _argIndex = 2
        _stmt.bindText(_argIndex, organizationId)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
        val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updatedAt")
        val _columnIndexOfRequestNumber: Int = getColumnIndexOrThrow(_stmt, "requestNumber")
        val _columnIndexOfJson: Int = getColumnIndexOrThrow(_stmt, "json")
        val _columnIndexOfRobotServiceName: Int = getColumnIndexOrThrow(_stmt, "robotServiceName")
        val _columnIndexOfRemotePrintId: Int = getColumnIndexOrThrow(_stmt, "remotePrintId")
        val _columnIndexOfOrganizationId: Int = getColumnIndexOrThrow(_stmt, "organizationId")
        val _columnIndexOfIsRemote: Int = getColumnIndexOrThrow(_stmt, "isRemote")
        val _columnIndexOfViewedAt: Int = getColumnIndexOrThrow(_stmt, "viewedAt")
        val _columnIndexOfLastPrintedAt: Int = getColumnIndexOrThrow(_stmt, "lastPrintedAt")
        val _columnIndexOfQueuedAt: Int = getColumnIndexOrThrow(_stmt, "queuedAt")
        val _columnIndexOfCancelledAt: Int = getColumnIndexOrThrow(_stmt, "cancelledAt")
        // Nullable single result; one step() replaces the loop used by the list queries.
        val _result: OldPrintTaskEntity?
        if (_stmt.step()) {
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpCreatedAt: Instant
          val _tmp: Long?
          if (_stmt.isNull(_columnIndexOfCreatedAt)) {
            _tmp = null
          } else {
            _tmp = _stmt.getLong(_columnIndexOfCreatedAt)
          }
          val _tmp_1: Instant? = __roomTypeConverters.toDate(_tmp)
          if (_tmp_1 == null) {
            error("Expected NON-NULL 'kotlin.time.Instant', but it was NULL.")
          } else {
            _tmpCreatedAt = _tmp_1
          }
          val _tmpUpdatedAt: Instant
          val _tmp_2: Long?
          if (_stmt.isNull(_columnIndexOfUpdatedAt)) {
            _tmp_2 = null
          } else {
            _tmp_2 = _stmt.getLong(_columnIndexOfUpdatedAt)
          }
          val _tmp_3: Instant? = __roomTypeConverters.toDate(_tmp_2)
          if (_tmp_3 == null) {
            error("Expected NON-NULL 'kotlin.time.Instant', but it was NULL.")
          } else {
            _tmpUpdatedAt = _tmp_3
          }
          val _tmpRequestNumber: Int
          _tmpRequestNumber = _stmt.getLong(_columnIndexOfRequestNumber).toInt()
          val _tmpJson: String
          _tmpJson = _stmt.getText(_columnIndexOfJson)
          val _tmpRobotServiceName: String?
          if (_stmt.isNull(_columnIndexOfRobotServiceName)) {
            _tmpRobotServiceName = null
          } else {
            _tmpRobotServiceName = _stmt.getText(_columnIndexOfRobotServiceName)
          }
          val _tmpRemotePrintId: String?
          if (_stmt.isNull(_columnIndexOfRemotePrintId)) {
            _tmpRemotePrintId = null
          } else {
            _tmpRemotePrintId = _stmt.getText(_columnIndexOfRemotePrintId)
          }
          val _tmpOrganizationId: String?
          if (_stmt.isNull(_columnIndexOfOrganizationId)) {
            _tmpOrganizationId = null
          } else {
            _tmpOrganizationId = _stmt.getText(_columnIndexOfOrganizationId)
          }
          val _tmpIsRemote: Boolean
          val _tmp_4: Int
          _tmp_4 = _stmt.getLong(_columnIndexOfIsRemote).toInt()
          _tmpIsRemote = _tmp_4 != 0
          val _tmpViewedAt: Instant?
          val _tmp_5: Long?
          if (_stmt.isNull(_columnIndexOfViewedAt)) {
            _tmp_5 = null
          } else {
            _tmp_5 = _stmt.getLong(_columnIndexOfViewedAt)
          }
          _tmpViewedAt = __roomTypeConverters.toDate(_tmp_5)
          val _tmpLastPrintedAt: Instant?
          val _tmp_6: Long?
          if (_stmt.isNull(_columnIndexOfLastPrintedAt)) {
            _tmp_6 = null
          } else {
            _tmp_6 = _stmt.getLong(_columnIndexOfLastPrintedAt)
          }
          _tmpLastPrintedAt = __roomTypeConverters.toDate(_tmp_6)
          val _tmpQueuedAt: Instant?
          val _tmp_7: Long?
          if (_stmt.isNull(_columnIndexOfQueuedAt)) {
            _tmp_7 = null
          } else {
            _tmp_7 = _stmt.getLong(_columnIndexOfQueuedAt)
          }
          _tmpQueuedAt = __roomTypeConverters.toDate(_tmp_7)
          val _tmpCancelledAt: Instant?
          val _tmp_8: Long?
          if (_stmt.isNull(_columnIndexOfCancelledAt)) {
            _tmp_8 = null
          } else {
            _tmp_8 = _stmt.getLong(_columnIndexOfCancelledAt)
          }
          _tmpCancelledAt = __roomTypeConverters.toDate(_tmp_8)
          _result =
              OldPrintTaskEntity(_tmpId,_tmpCreatedAt,_tmpUpdatedAt,_tmpRequestNumber,_tmpJson,_tmpRobotServiceName,_tmpRemotePrintId,_tmpOrganizationId,_tmpIsRemote,_tmpViewedAt,_tmpLastPrintedAt,_tmpQueuedAt,_tmpCancelledAt)
        } else {
          // No matching row gives null rather than an exception.
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Offset paging over one organization's queued tasks (queuedAt set), oldest created first. The
   * order uses createdAt and requestNumber, not queuedAt, so requeueing a task does not send it to
   * the back: its place follows when it was created. isRemote is not filtered, so local and remote
   * tasks share one queue.
   */
  public override suspend fun queueAtOffsetByOrganization(
    organizationId: String,
    limit: Int,
    offset: Int,
  ): List<OldPrintTaskEntity> {
    // Printed and cancelled are not tested here; markPrinted, dequeue and the cancel methods all
    // set queuedAt to NULL, and that is what removes a task from this set.
    val _sql: String = """
        |
        |        SELECT * FROM OldPrintTaskEntity
        |        WHERE organizationId = ? AND queuedAt IS NOT NULL
        |        ORDER BY createdAt ASC, requestNumber ASC
        |        LIMIT ? OFFSET ?
        |        
        """.trimMargin()
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, organizationId)
        _argIndex = 2
        // Placeholder 2 is LIMIT and 3 is OFFSET, one position earlier than in pageAtOffset
        // because there is no isRemote argument.
        _stmt.bindLong(_argIndex, limit.toLong())
        _argIndex = 3
        _stmt.bindLong(_argIndex, offset.toLong())
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
        val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updatedAt")
        val _columnIndexOfRequestNumber: Int = getColumnIndexOrThrow(_stmt, "requestNumber")
        val _columnIndexOfJson: Int = getColumnIndexOrThrow(_stmt, "json")
        val _columnIndexOfRobotServiceName: Int = getColumnIndexOrThrow(_stmt, "robotServiceName")
        val _columnIndexOfRemotePrintId: Int = getColumnIndexOrThrow(_stmt, "remotePrintId")
        val _columnIndexOfOrganizationId: Int = getColumnIndexOrThrow(_stmt, "organizationId")
        val _columnIndexOfIsRemote: Int = getColumnIndexOrThrow(_stmt, "isRemote")
        val _columnIndexOfViewedAt: Int = getColumnIndexOrThrow(_stmt, "viewedAt")
        val _columnIndexOfLastPrintedAt: Int = getColumnIndexOrThrow(_stmt, "lastPrintedAt")
        val _columnIndexOfQueuedAt: Int = getColumnIndexOrThrow(_stmt, "queuedAt")
        val _columnIndexOfCancelledAt: Int = getColumnIndexOrThrow(_stmt, "cancelledAt")
        val _result: MutableList<OldPrintTaskEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: OldPrintTaskEntity
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpCreatedAt: Instant
          val _tmp_1: Long?
          if (_stmt.isNull(_columnIndexOfCreatedAt)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getLong(_columnIndexOfCreatedAt)
          }
          val _tmp_2: Instant? = __roomTypeConverters.toDate(_tmp_1)
          if (_tmp_2 == null) {
            error("Expected NON-NULL 'kotlin.time.Instant', but it was NULL.")
          } else {
            _tmpCreatedAt = _tmp_2
          }
          val _tmpUpdatedAt: Instant
          val _tmp_3: Long?
          if (_stmt.isNull(_columnIndexOfUpdatedAt)) {
            _tmp_3 = null
          } else {
            _tmp_3 = _stmt.getLong(_columnIndexOfUpdatedAt)
          }
          val _tmp_4: Instant? = __roomTypeConverters.toDate(_tmp_3)
          if (_tmp_4 == null) {
            error("Expected NON-NULL 'kotlin.time.Instant', but it was NULL.")
          } else {
            _tmpUpdatedAt = _tmp_4
          }
          val _tmpRequestNumber: Int
          _tmpRequestNumber = _stmt.getLong(_columnIndexOfRequestNumber).toInt()
          val _tmpJson: String
          _tmpJson = _stmt.getText(_columnIndexOfJson)
          val _tmpRobotServiceName: String?
          if (_stmt.isNull(_columnIndexOfRobotServiceName)) {
            _tmpRobotServiceName = null
          } else {
            _tmpRobotServiceName = _stmt.getText(_columnIndexOfRobotServiceName)
          }
          val _tmpRemotePrintId: String?
          if (_stmt.isNull(_columnIndexOfRemotePrintId)) {
            _tmpRemotePrintId = null
          } else {
            _tmpRemotePrintId = _stmt.getText(_columnIndexOfRemotePrintId)
          }
          val _tmpOrganizationId: String?
          if (_stmt.isNull(_columnIndexOfOrganizationId)) {
            _tmpOrganizationId = null
          } else {
            _tmpOrganizationId = _stmt.getText(_columnIndexOfOrganizationId)
          }
          val _tmpIsRemote: Boolean
          val _tmp_5: Int
          _tmp_5 = _stmt.getLong(_columnIndexOfIsRemote).toInt()
          _tmpIsRemote = _tmp_5 != 0
          val _tmpViewedAt: Instant?
          val _tmp_6: Long?
          if (_stmt.isNull(_columnIndexOfViewedAt)) {
            _tmp_6 = null
          } else {
            _tmp_6 = _stmt.getLong(_columnIndexOfViewedAt)
          }
          _tmpViewedAt = __roomTypeConverters.toDate(_tmp_6)
          val _tmpLastPrintedAt: Instant?
          val _tmp_7: Long?
          if (_stmt.isNull(_columnIndexOfLastPrintedAt)) {
            _tmp_7 = null
          } else {
            _tmp_7 = _stmt.getLong(_columnIndexOfLastPrintedAt)
          }
          _tmpLastPrintedAt = __roomTypeConverters.toDate(_tmp_7)
          val _tmpQueuedAt: Instant?
          val _tmp_8: Long?
          if (_stmt.isNull(_columnIndexOfQueuedAt)) {
            _tmp_8 = null
          } else {
            _tmp_8 = _stmt.getLong(_columnIndexOfQueuedAt)
          }
          _tmpQueuedAt = __roomTypeConverters.toDate(_tmp_8)
          val _tmpCancelledAt: Instant?
          val _tmp_9: Long?
          if (_stmt.isNull(_columnIndexOfCancelledAt)) {
            _tmp_9 = null
          } else {
            _tmp_9 = _stmt.getLong(_columnIndexOfCancelledAt)
          }
          _tmpCancelledAt = __roomTypeConverters.toDate(_tmp_9)
          _item =
              OldPrintTaskEntity(_tmpId,_tmpCreatedAt,_tmpUpdatedAt,_tmpRequestNumber,_tmpJson,_tmpRobotServiceName,_tmpRemotePrintId,_tmpOrganizationId,_tmpIsRemote,_tmpViewedAt,_tmpLastPrintedAt,_tmpQueuedAt,_tmpCancelledAt)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Robot-service queue page, with the same ascending order and queuedAt IS NOT NULL filter.
   */
  public override suspend fun queueAtOffsetByRobotService(
    robotServiceName: String,
    limit: Int,
    offset: Int,
  ): List<OldPrintTaskEntity> {
    val _sql: String = """
        |
        |        SELECT * FROM OldPrintTaskEntity
        |        WHERE robotServiceName = ? AND queuedAt IS NOT NULL
        |        ORDER BY createdAt ASC, requestNumber ASC
        |        LIMIT ? OFFSET ?
        |        
        """.trimMargin()
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, robotServiceName)
        _argIndex = 2
        _stmt.bindLong(_argIndex, limit.toLong())
        _argIndex = 3
        _stmt.bindLong(_argIndex, offset.toLong())
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
        val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updatedAt")
        val _columnIndexOfRequestNumber: Int = getColumnIndexOrThrow(_stmt, "requestNumber")
        val _columnIndexOfJson: Int = getColumnIndexOrThrow(_stmt, "json")
        val _columnIndexOfRobotServiceName: Int = getColumnIndexOrThrow(_stmt, "robotServiceName")
        val _columnIndexOfRemotePrintId: Int = getColumnIndexOrThrow(_stmt, "remotePrintId")
        val _columnIndexOfOrganizationId: Int = getColumnIndexOrThrow(_stmt, "organizationId")
        val _columnIndexOfIsRemote: Int = getColumnIndexOrThrow(_stmt, "isRemote")
        val _columnIndexOfViewedAt: Int = getColumnIndexOrThrow(_stmt, "viewedAt")
        val _columnIndexOfLastPrintedAt: Int = getColumnIndexOrThrow(_stmt, "lastPrintedAt")
        val _columnIndexOfQueuedAt: Int = getColumnIndexOrThrow(_stmt, "queuedAt")
        val _columnIndexOfCancelledAt: Int = getColumnIndexOrThrow(_stmt, "cancelledAt")
        val _result: MutableList<OldPrintTaskEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: OldPrintTaskEntity
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpCreatedAt: Instant
          val _tmp_1: Long?
          if (_stmt.isNull(_columnIndexOfCreatedAt)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getLong(_columnIndexOfCreatedAt)
          }
          val _tmp_2: Instant? = __roomTypeConverters.toDate(_tmp_1)
          if (_tmp_2 == null) {
            error("Expected NON-NULL 'kotlin.time.Instant', but it was NULL.")
          } else {
            _tmpCreatedAt = _tmp_2
          }
          val _tmpUpdatedAt: Instant
          val _tmp_3: Long?
          if (_stmt.isNull(_columnIndexOfUpdatedAt)) {
            _tmp_3 = null
          } else {
            _tmp_3 = _stmt.getLong(_columnIndexOfUpdatedAt)
          }
          val _tmp_4: Instant? = __roomTypeConverters.toDate(_tmp_3)
          if (_tmp_4 == null) {
            error("Expected NON-NULL 'kotlin.time.Instant', but it was NULL.")
          } else {
            _tmpUpdatedAt = _tmp_4
          }
          val _tmpRequestNumber: Int
          _tmpRequestNumber = _stmt.getLong(_columnIndexOfRequestNumber).toInt()
          val _tmpJson: String
          _tmpJson = _stmt.getText(_columnIndexOfJson)
          val _tmpRobotServiceName: String?
          if (_stmt.isNull(_columnIndexOfRobotServiceName)) {
            _tmpRobotServiceName = null
          } else {
            _tmpRobotServiceName = _stmt.getText(_columnIndexOfRobotServiceName)
          }
          val _tmpRemotePrintId: String?
          if (_stmt.isNull(_columnIndexOfRemotePrintId)) {
            _tmpRemotePrintId = null
          } else {
            _tmpRemotePrintId = _stmt.getText(_columnIndexOfRemotePrintId)
          }
          val _tmpOrganizationId: String?
          if (_stmt.isNull(_columnIndexOfOrganizationId)) {
            _tmpOrganizationId = null
          } else {
            _tmpOrganizationId = _stmt.getText(_columnIndexOfOrganizationId)
          }
          val _tmpIsRemote: Boolean
          val _tmp_5: Int
          _tmp_5 = _stmt.getLong(_columnIndexOfIsRemote).toInt()
          _tmpIsRemote = _tmp_5 != 0
          val _tmpViewedAt: Instant?
          val _tmp_6: Long?
          if (_stmt.isNull(_columnIndexOfViewedAt)) {
            _tmp_6 = null
          } else {
            _tmp_6 = _stmt.getLong(_columnIndexOfViewedAt)
          }
          _tmpViewedAt = __roomTypeConverters.toDate(_tmp_6)
          val _tmpLastPrintedAt: Instant?
          val _tmp_7: Long?
          if (_stmt.isNull(_columnIndexOfLastPrintedAt)) {
            _tmp_7 = null
          } else {
            _tmp_7 = _stmt.getLong(_columnIndexOfLastPrintedAt)
          }
          _tmpLastPrintedAt = __roomTypeConverters.toDate(_tmp_7)
          val _tmpQueuedAt: Instant?
          val _tmp_8: Long?
          if (_stmt.isNull(_columnIndexOfQueuedAt)) {
            _tmp_8 = null
          } else {
            _tmp_8 = _stmt.getLong(_columnIndexOfQueuedAt)
          }
          _tmpQueuedAt = __roomTypeConverters.toDate(_tmp_8)
          val _tmpCancelledAt: Instant?
          val _tmp_9: Long?
          if (_stmt.isNull(_columnIndexOfCancelledAt)) {
            _tmp_9 = null
          } else {
            _tmp_9 = _stmt.getLong(_columnIndexOfCancelledAt)
          }
          _tmpCancelledAt = __roomTypeConverters.toDate(_tmp_9)
          _item =
              OldPrintTaskEntity(_tmpId,_tmpCreatedAt,_tmpUpdatedAt,_tmpRequestNumber,_tmpJson,_tmpRobotServiceName,_tmpRemotePrintId,_tmpOrganizationId,_tmpIsRemote,_tmpViewedAt,_tmpLastPrintedAt,_tmpQueuedAt,_tmpCancelledAt)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Next queued tasks after a cursor, nearest first. Example: queued rows (T, 1), (T, 2), (T+1, 1)
   * and cursor (T, 1) with limit 10 give (T, 2) then (T+1, 1). Together with queueAtOffset it
   * continues a queue listing by value, so tasks entering or leaving the queue do not shift the
   * page the way offsets do.
   */
  public override suspend fun queueAfterByOrganization(
    organizationId: String,
    createdAt: Instant,
    requestNumber: Int,
    limit: Int,
  ): List<OldPrintTaskEntity> {
    val _sql: String = """
        |
        |        SELECT * FROM OldPrintTaskEntity
        |        WHERE organizationId = ? AND queuedAt IS NOT NULL
        |          AND (createdAt > ? OR (createdAt = ? AND requestNumber > ?))
        |        ORDER BY createdAt ASC, requestNumber ASC
        |        LIMIT ?
        |        
        """.trimMargin()
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, organizationId)
        _argIndex = 2
        // Cursor timestamp at placeholders 2 and 3, requestNumber at 4, limit at 5.
        val _tmpCreatedAt: Long? = __roomTypeConverters.fromDate(createdAt)
        if (_tmpCreatedAt == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindLong(_argIndex, _tmpCreatedAt)
        }
        _argIndex = 3
        val _tmpCreatedAt_1: Long? = __roomTypeConverters.fromDate(createdAt)
        if (_tmpCreatedAt_1 == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindLong(_argIndex, _tmpCreatedAt_1)
        }
        _argIndex = 4
        _stmt.bindLong(_argIndex, requestNumber.toLong())
        _argIndex = 5
        _stmt.bindLong(_argIndex, limit.toLong())
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
        val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updatedAt")
        val _columnIndexOfRequestNumber: Int = getColumnIndexOrThrow(_stmt, "requestNumber")
        val _columnIndexOfJson: Int = getColumnIndexOrThrow(_stmt, "json")
        val _columnIndexOfRobotServiceName: Int = getColumnIndexOrThrow(_stmt, "robotServiceName")
        val _columnIndexOfRemotePrintId: Int = getColumnIndexOrThrow(_stmt, "remotePrintId")
        val _columnIndexOfOrganizationId: Int = getColumnIndexOrThrow(_stmt, "organizationId")
        val _columnIndexOfIsRemote: Int = getColumnIndexOrThrow(_stmt, "isRemote")
        val _columnIndexOfViewedAt: Int = getColumnIndexOrThrow(_stmt, "viewedAt")
        val _columnIndexOfLastPrintedAt: Int = getColumnIndexOrThrow(_stmt, "lastPrintedAt")
        val _columnIndexOfQueuedAt: Int = getColumnIndexOrThrow(_stmt, "queuedAt")
        val _columnIndexOfCancelledAt: Int = getColumnIndexOrThrow(_stmt, "cancelledAt")
        val _result: MutableList<OldPrintTaskEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: OldPrintTaskEntity
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpCreatedAt_2: Instant
          val _tmp_1: Long?
          if (_stmt.isNull(_columnIndexOfCreatedAt)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getLong(_columnIndexOfCreatedAt)
          }
          val _tmp_2: Instant? = __roomTypeConverters.toDate(_tmp_1)
          if (_tmp_2 == null) {
            error("Expected NON-NULL 'kotlin.time.Instant', but it was NULL.")
          } else {
            _tmpCreatedAt_2 = _tmp_2
          }
          val _tmpUpdatedAt: Instant
          val _tmp_3: Long?
          if (_stmt.isNull(_columnIndexOfUpdatedAt)) {
            _tmp_3 = null
          } else {
            _tmp_3 = _stmt.getLong(_columnIndexOfUpdatedAt)
          }
          val _tmp_4: Instant? = __roomTypeConverters.toDate(_tmp_3)
          if (_tmp_4 == null) {
            error("Expected NON-NULL 'kotlin.time.Instant', but it was NULL.")
          } else {
            _tmpUpdatedAt = _tmp_4
          }
          val _tmpRequestNumber: Int
          _tmpRequestNumber = _stmt.getLong(_columnIndexOfRequestNumber).toInt()
          val _tmpJson: String
          _tmpJson = _stmt.getText(_columnIndexOfJson)
          val _tmpRobotServiceName: String?
          if (_stmt.isNull(_columnIndexOfRobotServiceName)) {
            _tmpRobotServiceName = null
          } else {
            _tmpRobotServiceName = _stmt.getText(_columnIndexOfRobotServiceName)
          }
          val _tmpRemotePrintId: String?
          if (_stmt.isNull(_columnIndexOfRemotePrintId)) {
            _tmpRemotePrintId = null
          } else {
            _tmpRemotePrintId = _stmt.getText(_columnIndexOfRemotePrintId)
          }
          val _tmpOrganizationId: String?
          if (_stmt.isNull(_columnIndexOfOrganizationId)) {
            _tmpOrganizationId = null
          } else {
            _tmpOrganizationId = _stmt.getText(_columnIndexOfOrganizationId)
          }
          val _tmpIsRemote: Boolean
          val _tmp_5: Int
          _tmp_5 = _stmt.getLong(_columnIndexOfIsRemote).toInt()
          _tmpIsRemote = _tmp_5 != 0
          val _tmpViewedAt: Instant?
          val _tmp_6: Long?
          if (_stmt.isNull(_columnIndexOfViewedAt)) {
            _tmp_6 = null
          } else {
            _tmp_6 = _stmt.getLong(_columnIndexOfViewedAt)
          }
          _tmpViewedAt = __roomTypeConverters.toDate(_tmp_6)
          val _tmpLastPrintedAt: Instant?
          val _tmp_7: Long?
          if (_stmt.isNull(_columnIndexOfLastPrintedAt)) {
            _tmp_7 = null
          } else {
            _tmp_7 = _stmt.getLong(_columnIndexOfLastPrintedAt)
          }
          _tmpLastPrintedAt = __roomTypeConverters.toDate(_tmp_7)
          val _tmpQueuedAt: Instant?
          val _tmp_8: Long?
          if (_stmt.isNull(_columnIndexOfQueuedAt)) {
            _tmp_8 = null
          } else {
            _tmp_8 = _stmt.getLong(_columnIndexOfQueuedAt)
          }
          _tmpQueuedAt = __roomTypeConverters.toDate(_tmp_8)
          val _tmpCancelledAt: Instant?
          val _tmp_9: Long?
          if (_stmt.isNull(_columnIndexOfCancelledAt)) {
            _tmp_9 = null
          } else {
            _tmp_9 = _stmt.getLong(_columnIndexOfCancelledAt)
          }
          _tmpCancelledAt = __roomTypeConverters.toDate(_tmp_9)
          _item =
              OldPrintTaskEntity(_tmpId,_tmpCreatedAt_2,_tmpUpdatedAt,_tmpRequestNumber,_tmpJson,_tmpRobotServiceName,_tmpRemotePrintId,_tmpOrganizationId,_tmpIsRemote,_tmpViewedAt,_tmpLastPrintedAt,_tmpQueuedAt,_tmpCancelledAt)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Robot-service version of queueAfterByOrganization.
   */
  public override suspend fun queueAfterByRobotService(
    robotServiceName: String,
    createdAt: Instant,
    requestNumber: Int,
    limit: Int,
  ): List<OldPrintTaskEntity> {
    val _sql: String = """
        |
        |        SELECT * FROM OldPrintTaskEntity
        |        WHERE robotServiceName = ? AND queuedAt IS NOT NULL
        |          AND (createdAt > ? OR (createdAt = ? AND requestNumber > ?))
        |        ORDER BY createdAt ASC, requestNumber ASC
        |        LIMIT ?
        |        
        """.trimMargin()
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, robotServiceName)
        _argIndex = 2
        val _tmpCreatedAt: Long? = __roomTypeConverters.fromDate(createdAt)
        if (_tmpCreatedAt == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindLong(_argIndex, _tmpCreatedAt)
        }
        _argIndex = 3
        val _tmpCreatedAt_1: Long? = __roomTypeConverters.fromDate(createdAt)
        if (_tmpCreatedAt_1 == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindLong(_argIndex, _tmpCreatedAt_1)
        }
        _argIndex = 4
        _stmt.bindLong(_argIndex, requestNumber.toLong())
        _argIndex = 5
        _stmt.bindLong(_argIndex, limit.toLong())
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
        val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updatedAt")
        val _columnIndexOfRequestNumber: Int = getColumnIndexOrThrow(_stmt, "requestNumber")
        val _columnIndexOfJson: Int = getColumnIndexOrThrow(_stmt, "json")
        val _columnIndexOfRobotServiceName: Int = getColumnIndexOrThrow(_stmt, "robotServiceName")
        val _columnIndexOfRemotePrintId: Int = getColumnIndexOrThrow(_stmt, "remotePrintId")
        val _columnIndexOfOrganizationId: Int = getColumnIndexOrThrow(_stmt, "organizationId")
        val _columnIndexOfIsRemote: Int = getColumnIndexOrThrow(_stmt, "isRemote")
        val _columnIndexOfViewedAt: Int = getColumnIndexOrThrow(_stmt, "viewedAt")
        val _columnIndexOfLastPrintedAt: Int = getColumnIndexOrThrow(_stmt, "lastPrintedAt")
        val _columnIndexOfQueuedAt: Int = getColumnIndexOrThrow(_stmt, "queuedAt")
        val _columnIndexOfCancelledAt: Int = getColumnIndexOrThrow(_stmt, "cancelledAt")
        val _result: MutableList<OldPrintTaskEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: OldPrintTaskEntity
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpCreatedAt_2: Instant
          val _tmp_1: Long?
          if (_stmt.isNull(_columnIndexOfCreatedAt)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getLong(_columnIndexOfCreatedAt)
          }
          val _tmp_2: Instant? = __roomTypeConverters.toDate(_tmp_1)
          if (_tmp_2 == null) {
            error("Expected NON-NULL 'kotlin.time.Instant', but it was NULL.")
          } else {
            _tmpCreatedAt_2 = _tmp_2
          }
          val _tmpUpdatedAt: Instant
          val _tmp_3: Long?
          if (_stmt.isNull(_columnIndexOfUpdatedAt)) {
            _tmp_3 = null
          } else {
            _tmp_3 = _stmt.getLong(_columnIndexOfUpdatedAt)
          }
          val _tmp_4: Instant? = __roomTypeConverters.toDate(_tmp_3)
          if (_tmp_4 == null) {
            error("Expected NON-NULL 'kotlin.time.Instant', but it was NULL.")
          } else {
            _tmpUpdatedAt = _tmp_4
          }
          val _tmpRequestNumber: Int
          _tmpRequestNumber = _stmt.getLong(_columnIndexOfRequestNumber).toInt()
          val _tmpJson: String
          _tmpJson = _stmt.getText(_columnIndexOfJson)
          val _tmpRobotServiceName: String?
          if (_stmt.isNull(_columnIndexOfRobotServiceName)) {
            _tmpRobotServiceName = null
          } else {
            _tmpRobotServiceName = _stmt.getText(_columnIndexOfRobotServiceName)
          }
          val _tmpRemotePrintId: String?
          if (_stmt.isNull(_columnIndexOfRemotePrintId)) {
            _tmpRemotePrintId = null
          } else {
            _tmpRemotePrintId = _stmt.getText(_columnIndexOfRemotePrintId)
          }
          val _tmpOrganizationId: String?
          if (_stmt.isNull(_columnIndexOfOrganizationId)) {
            _tmpOrganizationId = null
          } else {
            _tmpOrganizationId = _stmt.getText(_columnIndexOfOrganizationId)
          }
          val _tmpIsRemote: Boolean
          val _tmp_5: Int
          _tmp_5 = _stmt.getLong(_columnIndexOfIsRemote).toInt()
          _tmpIsRemote = _tmp_5 != 0
          val _tmpViewedAt: Instant?
          val _tmp_6: Long?
          if (_stmt.isNull(_columnIndexOfViewedAt)) {
            _tmp_6 = null
          } else {
            _tmp_6 = _stmt.getLong(_columnIndexOfViewedAt)
          }
          _tmpViewedAt = __roomTypeConverters.toDate(_tmp_6)
          val _tmpLastPrintedAt: Instant?
          val _tmp_7: Long?
          if (_stmt.isNull(_columnIndexOfLastPrintedAt)) {
            _tmp_7 = null
          } else {
            _tmp_7 = _stmt.getLong(_columnIndexOfLastPrintedAt)
          }
          _tmpLastPrintedAt = __roomTypeConverters.toDate(_tmp_7)
          val _tmpQueuedAt: Instant?
          val _tmp_8: Long?
          if (_stmt.isNull(_columnIndexOfQueuedAt)) {
            _tmp_8 = null
          } else {
            _tmp_8 = _stmt.getLong(_columnIndexOfQueuedAt)
          }
          _tmpQueuedAt = __roomTypeConverters.toDate(_tmp_8)
          val _tmpCancelledAt: Instant?
          val _tmp_9: Long?
          if (_stmt.isNull(_columnIndexOfCancelledAt)) {
            _tmp_9 = null
          } else {
            _tmp_9 = _stmt.getLong(_columnIndexOfCancelledAt)
          }
          _tmpCancelledAt = __roomTypeConverters.toDate(_tmp_9)
          _item =
              OldPrintTaskEntity(_tmpId,_tmpCreatedAt_2,_tmpUpdatedAt,_tmpRequestNumber,_tmpJson,_tmpRobotServiceName,_tmpRemotePrintId,_tmpOrganizationId,_tmpIsRemote,_tmpViewedAt,_tmpLastPrintedAt,_tmpQueuedAt,_tmpCancelledAt)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Queued tasks before a cursor, sorted descending so that LIMIT keeps those nearest the cursor;
   * the first element is the immediate predecessor. A caller listing the queue oldest first has to
   * reverse the page.
   */
  public override suspend fun queueBeforeByOrganization(
    organizationId: String,
    createdAt: Instant,
    requestNumber: Int,
    limit: Int,
  ): List<OldPrintTaskEntity> {
    val _sql: String = """
        |
        |        SELECT * FROM OldPrintTaskEntity
        |        WHERE organizationId = ? AND queuedAt IS NOT NULL
        |          AND (createdAt < ? OR (createdAt = ? AND requestNumber < ?))
        |        ORDER BY createdAt DESC, requestNumber DESC
        |        LIMIT ?
        |        
        """.trimMargin()
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, organizationId)
        _argIndex = 2
        val _tmpCreatedAt: Long? = __roomTypeConverters.fromDate(createdAt)
        if (_tmpCreatedAt == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindLong(_argIndex, _tmpCreatedAt)
        }
        _argIndex = 3
        val _tmpCreatedAt_1: Long? = __roomTypeConverters.fromDate(createdAt)
        if (_tmpCreatedAt_1 == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindLong(_argIndex, _tmpCreatedAt_1)
        }
        _argIndex = 4
        _stmt.bindLong(_argIndex, requestNumber.toLong())
        _argIndex = 5
        _stmt.bindLong(_argIndex, limit.toLong())
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
        val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updatedAt")
        val _columnIndexOfRequestNumber: Int = getColumnIndexOrThrow(_stmt, "requestNumber")
        val _columnIndexOfJson: Int = getColumnIndexOrThrow(_stmt, "json")
        val _columnIndexOfRobotServiceName: Int = getColumnIndexOrThrow(_stmt, "robotServiceName")
        val _columnIndexOfRemotePrintId: Int = getColumnIndexOrThrow(_stmt, "remotePrintId")
        val _columnIndexOfOrganizationId: Int = getColumnIndexOrThrow(_stmt, "organizationId")
        val _columnIndexOfIsRemote: Int = getColumnIndexOrThrow(_stmt, "isRemote")
        val _columnIndexOfViewedAt: Int = getColumnIndexOrThrow(_stmt, "viewedAt")
        val _columnIndexOfLastPrintedAt: Int = getColumnIndexOrThrow(_stmt, "lastPrintedAt")
        val _columnIndexOfQueuedAt: Int = getColumnIndexOrThrow(_stmt, "queuedAt")
        val _columnIndexOfCancelledAt: Int = getColumnIndexOrThrow(_stmt, "cancelledAt")
        val _result: MutableList<OldPrintTaskEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: OldPrintTaskEntity
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpCreatedAt_2: Instant
          val _tmp_1: Long?
          if (_stmt.isNull(_columnIndexOfCreatedAt)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getLong(_columnIndexOfCreatedAt)
          }
          val _tmp_2: Instant? = __roomTypeConverters.toDate(_tmp_1)
          if (_tmp_2 == null) {
            error("Expected NON-NULL 'kotlin.time.Instant', but it was NULL.")
          } else {
            _tmpCreatedAt_2 = _tmp_2
          }
          val _tmpUpdatedAt: Instant
          val _tmp_3: Long?
          if (_stmt.isNull(_columnIndexOfUpdatedAt)) {
            _tmp_3 = null
          } else {
            _tmp_3 = _stmt.getLong(_columnIndexOfUpdatedAt)
          }
          val _tmp_4: Instant? = __roomTypeConverters.toDate(_tmp_3)
          if (_tmp_4 == null) {
            error("Expected NON-NULL 'kotlin.time.Instant', but it was NULL.")
          } else {
            _tmpUpdatedAt = _tmp_4
          }
          val _tmpRequestNumber: Int
          _tmpRequestNumber = _stmt.getLong(_columnIndexOfRequestNumber).toInt()
          val _tmpJson: String
          _tmpJson = _stmt.getText(_columnIndexOfJson)
          val _tmpRobotServiceName: String?
          if (_stmt.isNull(_columnIndexOfRobotServiceName)) {
            _tmpRobotServiceName = null
          } else {
            _tmpRobotServiceName = _stmt.getText(_columnIndexOfRobotServiceName)
          }
          val _tmpRemotePrintId: String?
          if (_stmt.isNull(_columnIndexOfRemotePrintId)) {
            _tmpRemotePrintId = null
          } else {
            _tmpRemotePrintId = _stmt.getText(_columnIndexOfRemotePrintId)
          }
          val _tmpOrganizationId: String?
          if (_stmt.isNull(_columnIndexOfOrganizationId)) {
            _tmpOrganizationId = null
          } else {
            _tmpOrganizationId = _stmt.getText(_columnIndexOfOrganizationId)
          }
          val _tmpIsRemote: Boolean
          val _tmp_5: Int
          _tmp_5 = _stmt.getLong(_columnIndexOfIsRemote).toInt()
          _tmpIsRemote = _tmp_5 != 0
          val _tmpViewedAt: Instant?
          val _tmp_6: Long?
          if (_stmt.isNull(_columnIndexOfViewedAt)) {
            _tmp_6 = null
          } else {
            _tmp_6 = _stmt.getLong(_columnIndexOfViewedAt)
          }
          _tmpViewedAt = __roomTypeConverters.toDate(_tmp_6)
          val _tmpLastPrintedAt: Instant?
          val _tmp_7: Long?
          if (_stmt.isNull(_columnIndexOfLastPrintedAt)) {
            _tmp_7 = null
          } else {
            _tmp_7 = _stmt.getLong(_columnIndexOfLastPrintedAt)
          }
          _tmpLastPrintedAt = __roomTypeConverters.toDate(_tmp_7)
          val _tmpQueuedAt: Instant?
          val _tmp_8: Long?
          if (_stmt.isNull(_columnIndexOfQueuedAt)) {
            _tmp_8 = null
          } else {
            _tmp_8 = _stmt.getLong(_columnIndexOfQueuedAt)
          }
          _tmpQueuedAt = __roomTypeConverters.toDate(_tmp_8)
          val _tmpCancelledAt: Instant?
          val _tmp_9: Long?
          if (_stmt.isNull(_columnIndexOfCancelledAt)) {
            _tmp_9 = null
          } else {
            _tmp_9 = _stmt.getLong(_columnIndexOfCancelledAt)
          }
          _tmpCancelledAt = __roomTypeConverters.toDate(_tmp_9)
          _item =
              OldPrintTaskEntity(_tmpId,_tmpCreatedAt_2,_tmpUpdatedAt,_tmpRequestNumber,_tmpJson,_tmpRobotServiceName,_tmpRemotePrintId,_tmpOrganizationId,_tmpIsRemote,_tmpViewedAt,_tmpLastPrintedAt,_tmpQueuedAt,_tmpCancelledAt)
          _result.add(_item)
        }
        // Empty when the cursor is the first queued task.
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Robot-service version of queueBeforeByOrganization.
   */
  public override suspend fun queueBeforeByRobotService(
    robotServiceName: String,
    createdAt: Instant,
    requestNumber: Int,
    limit: Int,
  ): List<OldPrintTaskEntity> {
    val _sql: String = """
        |
        |        SELECT * FROM OldPrintTaskEntity
        |        WHERE robotServiceName = ? AND queuedAt IS NOT NULL
        |          AND (createdAt < ? OR (createdAt = ? AND requestNumber < ?))
        |        ORDER BY createdAt DESC, requestNumber DESC
        |        LIMIT ?
        |        
        """.trimMargin()
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, robotServiceName)
        _argIndex = 2
        val _tmpCreatedAt: Long? = __roomTypeConverters.fromDate(createdAt)
        if (_tmpCreatedAt == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindLong(_argIndex, _tmpCreatedAt)
        }
        _argIndex = 3
        val _tmpCreatedAt_1: Long? = __roomTypeConverters.fromDate(createdAt)
        if (_tmpCreatedAt_1 == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindLong(_argIndex, _tmpCreatedAt_1)
        }
        _argIndex = 4
        _stmt.bindLong(_argIndex, requestNumber.toLong())
        _argIndex = 5
        _stmt.bindLong(_argIndex, limit.toLong())
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
        val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updatedAt")
        val _columnIndexOfRequestNumber: Int = getColumnIndexOrThrow(_stmt, "requestNumber")
        val _columnIndexOfJson: Int = getColumnIndexOrThrow(_stmt, "json")
        val _columnIndexOfRobotServiceName: Int = getColumnIndexOrThrow(_stmt, "robotServiceName")
        val _columnIndexOfRemotePrintId: Int = getColumnIndexOrThrow(_stmt, "remotePrintId")
        val _columnIndexOfOrganizationId: Int = getColumnIndexOrThrow(_stmt, "organizationId")
        val _columnIndexOfIsRemote: Int = getColumnIndexOrThrow(_stmt, "isRemote")
        val _columnIndexOfViewedAt: Int = getColumnIndexOrThrow(_stmt, "viewedAt")
        val _columnIndexOfLastPrintedAt: Int = getColumnIndexOrThrow(_stmt, "lastPrintedAt")
        val _columnIndexOfQueuedAt: Int = getColumnIndexOrThrow(_stmt, "queuedAt")
        val _columnIndexOfCancelledAt: Int = getColumnIndexOrThrow(_stmt, "cancelledAt")
        val _result: MutableList<OldPrintTaskEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: OldPrintTaskEntity
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpCreatedAt_2: Instant
          val _tmp_1: Long?
          if (_stmt.isNull(_columnIndexOfCreatedAt)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getLong(_columnIndexOfCreatedAt)
          }
          val _tmp_2: Instant? = __roomTypeConverters.toDate(_tmp_1)
          if (_tmp_2 == null) {
            error("Expected NON-NULL 'kotlin.time.Instant', but it was NULL.")
          } else {
            _tmpCreatedAt_2 = _tmp_2
          }
          val _tmpUpdatedAt: Instant
          val _tmp_3: Long?
          if (_stmt.isNull(_columnIndexOfUpdatedAt)) {
            _tmp_3 = null
          } else {
            _tmp_3 = _stmt.getLong(_columnIndexOfUpdatedAt)
          }
          val _tmp_4: Instant? = __roomTypeConverters.toDate(_tmp_3)
          if (_tmp_4 == null) {
            error("Expected NON-NULL 'kotlin.time.Instant', but it was NULL.")
          } else {
            _tmpUpdatedAt = _tmp_4
          }
          val _tmpRequestNumber: Int
          _tmpRequestNumber = _stmt.getLong(_columnIndexOfRequestNumber).toInt()
          val _tmpJson: String
          _tmpJson = _stmt.getText(_columnIndexOfJson)
          val _tmpRobotServiceName: String?
          if (_stmt.isNull(_columnIndexOfRobotServiceName)) {
            _tmpRobotServiceName = null
          } else {
            _tmpRobotServiceName = _stmt.getText(_columnIndexOfRobotServiceName)
          }
          val _tmpRemotePrintId: String?
          if (_stmt.isNull(_columnIndexOfRemotePrintId)) {
            _tmpRemotePrintId = null
          } else {
            _tmpRemotePrintId = _stmt.getText(_columnIndexOfRemotePrintId)
          }
          val _tmpOrganizationId: String?
          if (_stmt.isNull(_columnIndexOfOrganizationId)) {
            _tmpOrganizationId = null
          } else {
            _tmpOrganizationId = _stmt.getText(_columnIndexOfOrganizationId)
          }
          val _tmpIsRemote: Boolean
          val _tmp_5: Int
          _tmp_5 = _stmt.getLong(_columnIndexOfIsRemote).toInt()
          _tmpIsRemote = _tmp_5 != 0
          val _tmpViewedAt: Instant?
          val _tmp_6: Long?
          if (_stmt.isNull(_columnIndexOfViewedAt)) {
            _tmp_6 = null
          } else {
            _tmp_6 = _stmt.getLong(_columnIndexOfViewedAt)
          }
          _tmpViewedAt = __roomTypeConverters.toDate(_tmp_6)
          val _tmpLastPrintedAt: Instant?
          val _tmp_7: Long?
          if (_stmt.isNull(_columnIndexOfLastPrintedAt)) {
            _tmp_7 = null
          } else {
            _tmp_7 = _stmt.getLong(_columnIndexOfLastPrintedAt)
          }
          _tmpLastPrintedAt = __roomTypeConverters.toDate(_tmp_7)
          val _tmpQueuedAt: Instant?
          val _tmp_8: Long?
          if (_stmt.isNull(_columnIndexOfQueuedAt)) {
            _tmp_8 = null
          } else {
            _tmp_8 = _stmt.getLong(_columnIndexOfQueuedAt)
          }
          _tmpQueuedAt = __roomTypeConverters.toDate(_tmp_8)
          val _tmpCancelledAt: Instant?
          val _tmp_9: Long?
          if (_stmt.isNull(_columnIndexOfCancelledAt)) {
            _tmp_9 = null
          } else {
            _tmp_9 = _stmt.getLong(_columnIndexOfCancelledAt)
          }
          _tmpCancelledAt = __roomTypeConverters.toDate(_tmp_9)
          _item =
              OldPrintTaskEntity(_tmpId,_tmpCreatedAt_2,_tmpUpdatedAt,_tmpRequestNumber,_tmpJson,_tmpRobotServiceName,_tmpRemotePrintId,_tmpOrganizationId,_tmpIsRemote,_tmpViewedAt,_tmpLastPrintedAt,_tmpQueuedAt,_tmpCancelledAt)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Size of one organization's queue across both isRemote values, matching the rows
   * queueAtOffsetByOrganization pages over.
   */
  public override suspend fun queueCountByOrganization(organizationId: String): Int {
    val _sql: String = "SELECT COUNT(*) FROM OldPrintTaskEntity WHERE organizationId = ? AND queuedAt IS NOT NULL"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, organizationId)
        val _result: Int
        // COUNT(*) returns one row; the 0 fallback covers only a step that yields nothing.
        if (_stmt.step()) {
          _result = _stmt.getLong(0).toInt()
        } else {
          _result = 0
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Robot-service queue size, across both isRemote values.
   */
  public override suspend fun queueCountByRobotService(robotServiceName: String): Int {
    val _sql: String = "SELECT COUNT(*) FROM OldPrintTaskEntity WHERE robotServiceName = ? AND queuedAt IS NOT NULL"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, robotServiceName)
        val _result: Int
        if (_stmt.step()) {
          _result = _stmt.getLong(0).toInt()
        } else {
          _result = 0
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Flow of the queue size, evaluated again on each change to the table, including enqueue,
   * dequeue, markPrinted and the cancel calls here, since all of them write OldPrintTaskEntity.
   */
  public override fun observeQueueCountByOrganization(organizationId: String): Flow<Int> {
    val _sql: String = "SELECT COUNT(*) FROM OldPrintTaskEntity WHERE organizationId = ? AND queuedAt IS NOT NULL"
    return createFlow(__db, false, arrayOf("OldPrintTaskEntity")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, organizationId)
        val _result: Int
        if (_stmt.step()) {
          _result = _stmt.getLong(0).toInt()
        } else {
          _result = 0
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Robot-service queue size as a Flow, invalidated by any write to the table.
   */
  public override fun observeQueueCountByRobotService(robotServiceName: String): Flow<Int> {
    val _sql: String = "SELECT COUNT(*) FROM OldPrintTaskEntity WHERE robotServiceName = ? AND queuedAt IS NOT NULL"
    return createFlow(__db, false, arrayOf("OldPrintTaskEntity")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, robotServiceName)
        val _result: Int
        if (_stmt.step()) {
          _result = _stmt.getLong(0).toInt()
        } else {
          _result = 0
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Counts queued tasks created strictly before createdAt, with no requestNumber tie-break.
   * Example: queued rows at T-2, T-1 and T with createdAt = T give 2; tasks at T itself are not
   * counted whatever their requestNumber.
   */
  public override suspend fun queueCountOlderThanByOrganization(organizationId: String,
      createdAt: Instant): Int {
    val _sql: String = """
        |
        |        SELECT COUNT(*) FROM OldPrintTaskEntity
        |        WHERE organizationId = ? AND queuedAt IS NOT NULL AND createdAt < ?
        |        
        """.trimMargin()
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, organizationId)
        _argIndex = 2
        val _tmpCreatedAt: Long? = __roomTypeConverters.fromDate(createdAt)
        if (_tmpCreatedAt == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindLong(_argIndex, _tmpCreatedAt)
        }
        val _result: Int
        if (_stmt.step()) {
          _result = _stmt.getLong(0).toInt()
        } else {
          _result = 0
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Robot-service version: strict createdAt upper bound over queued rows.
   */
  public override suspend fun queueCountOlderThanByRobotService(robotServiceName: String,
      createdAt: Instant): Int {
    val _sql: String = """
        |
        |        SELECT COUNT(*) FROM OldPrintTaskEntity
        |        WHERE robotServiceName = ? AND queuedAt IS NOT NULL AND createdAt < ?
        |        
        """.trimMargin()
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, robotServiceName)
        _argIndex = 2
        val _tmpCreatedAt: Long? = __roomTypeConverters.fromDate(createdAt)
        if (_tmpCreatedAt == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindLong(_argIndex, _tmpCreatedAt)
        }
        val _result: Int
        if (_stmt.step()) {
          _result = _stmt.getLong(0).toInt()
        } else {
          _result = 0
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Counts queued tasks that sort ahead of a given task in the ascending queue order, which is its
   * zero-based place in line. Example: queued rows (T, 1), (T, 2), (T+1, 1) and cursor (T+1, 1)
   * give 2. Here ahead means created earlier, whereas countAheadByOrganization counts newer rows,
   * because each follows the direction of the list it indexes.
   */
  public override suspend fun queueCountAheadByOrganization(organizationId: String,
      createdAt: Instant, requestNumber: Int): Int {
    val _sql: String = """
        |
        |        SELECT COUNT(*) FROM OldPrintTaskEntity
        |        WHERE organizationId = ? AND queuedAt IS NOT NULL
        |          AND (createdAt < ? OR (createdAt = ? AND requestNumber < ?))
        |        
        """.trimMargin()
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, organizationId)
        _argIndex = 2
        val _tmpCreatedAt: Long? = __roomTypeConverters.fromDate(createdAt)
        if (_tmpCreatedAt == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindLong(_argIndex, _tmpCreatedAt)
        }
        _argIndex = 3
        val _tmpCreatedAt_1: Long? = __roomTypeConverters.fromDate(createdAt)
        if (_tmpCreatedAt_1 == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindLong(_argIndex, _tmpCreatedAt_1)
        }
        _argIndex = 4
        _stmt.bindLong(_argIndex, requestNumber.toLong())
        val _result: Int
        if (_stmt.step()) {
          _result = _stmt.getLong(0).toInt()
        } else {
          _result = 0
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Robot-service version of queueCountAheadByOrganization.
   */
  public override suspend fun queueCountAheadByRobotService(robotServiceName: String,
      createdAt: Instant, requestNumber: Int): Int {
    val _sql: String = """
        |
        |        SELECT COUNT(*) FROM OldPrintTaskEntity
        |        WHERE robotServiceName = ? AND queuedAt IS NOT NULL
        |          AND (createdAt < ? OR (createdAt = ? AND requestNumber < ?))
        |        
        """.trimMargin()
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, robotServiceName)
        _argIndex = 2
        val _tmpCreatedAt: Long? = __roomTypeConverters.fromDate(createdAt)
        if (_tmpCreatedAt == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindLong(_argIndex, _tmpCreatedAt)
        }
        _argIndex = 3
        val _tmpCreatedAt_1: Long? = __roomTypeConverters.fromDate(createdAt)
        if (_tmpCreatedAt_1 == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindLong(_argIndex, _tmpCreatedAt_1)
        }
        _argIndex = 4
        _stmt.bindLong(_argIndex, requestNumber.toLong())
        val _result: Int
        if (_stmt.step()) {
          _result = _stmt.getLong(0).toInt()
        } else {
          _result = 0
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Fetches tasks by id with one IN list. Ids not found are simply absent, an id listed twice
   * still yields its row once, and rows come back in whatever order SQLite produces, not the order
   * of ids. An empty list produces IN (), which SQLite accepts and which matches nothing.
   */
  public override suspend fun getByIds(ids: List<Long>): List<OldPrintTaskEntity> {
    // The SQL depends on the list size, so it is built for each call, before a connection is
    // taken, with one placeholder per id.
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT * FROM OldPrintTaskEntity WHERE id IN (")
    val _inputSize: Int = ids.size
    // appendPlaceholders writes size question marks separated by commas, so 3 ids give IN (?,?,?).
    // A list larger than SQLite's limit on bound parameters makes prepare fail.
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // Ids are bound in list order to placeholders 1 to n, so the number of bindings matches
        // the placeholders appended above.
        for (_item: Long in ids) {
          _stmt.bindLong(_argIndex, _item)
          _argIndex++
        }
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
        val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updatedAt")
        val _columnIndexOfRequestNumber: Int = getColumnIndexOrThrow(_stmt, "requestNumber")
        val _columnIndexOfJson: Int = getColumnIndexOrThrow(_stmt, "json")
        val _columnIndexOfRobotServiceName: Int = getColumnIndexOrThrow(_stmt, "robotServiceName")
        val _columnIndexOfRemotePrintId: Int = getColumnIndexOrThrow(_stmt, "remotePrintId")
        val _columnIndexOfOrganizationId: Int = getColumnIndexOrThrow(_stmt, "organizationId")
        val _columnIndexOfIsRemote: Int = getColumnIndexOrThrow(_stmt, "isRemote")
        val _columnIndexOfViewedAt: Int = getColumnIndexOrThrow(_stmt, "viewedAt")
        val _columnIndexOfLastPrintedAt: Int = getColumnIndexOrThrow(_stmt, "lastPrintedAt")
        val _columnIndexOfQueuedAt: Int = getColumnIndexOrThrow(_stmt, "queuedAt")
        val _columnIndexOfCancelledAt: Int = getColumnIndexOrThrow(_stmt, "cancelledAt")
        val _result: MutableList<OldPrintTaskEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item_1: OldPrintTaskEntity
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpCreatedAt: Instant
          val _tmp: Long?
          if (_stmt.isNull(_columnIndexOfCreatedAt)) {
            _tmp = null
          } else {
            _tmp = _stmt.getLong(_columnIndexOfCreatedAt)
          }
          val _tmp_1: Instant? = __roomTypeConverters.toDate(_tmp)
          if (_tmp_1 == null) {
            error("Expected NON-NULL 'kotlin.time.Instant', but it was NULL.")
          } else {
            _tmpCreatedAt = _tmp_1
          }
          val _tmpUpdatedAt: Instant
          val _tmp_2: Long?
          if (_stmt.isNull(_columnIndexOfUpdatedAt)) {
            _tmp_2 = null
          } else {
            _tmp_2 = _stmt.getLong(_columnIndexOfUpdatedAt)
          }
          val _tmp_3: Instant? = __roomTypeConverters.toDate(_tmp_2)
          if (_tmp_3 == null) {
            error("Expected NON-NULL 'kotlin.time.Instant', but it was NULL.")
          } else {
            _tmpUpdatedAt = _tmp_3
          }
          val _tmpRequestNumber: Int
          _tmpRequestNumber = _stmt.getLong(_columnIndexOfRequestNumber).toInt()
          val _tmpJson: String
          _tmpJson = _stmt.getText(_columnIndexOfJson)
          val _tmpRobotServiceName: String?
          if (_stmt.isNull(_columnIndexOfRobotServiceName)) {
            _tmpRobotServiceName = null
          } else {
            _tmpRobotServiceName = _stmt.getText(_columnIndexOfRobotServiceName)
          }
          val _tmpRemotePrintId: String?
          if (_stmt.isNull(_columnIndexOfRemotePrintId)) {
            _tmpRemotePrintId = null
          } else {
            _tmpRemotePrintId = _stmt.getText(_columnIndexOfRemotePrintId)
          }
          val _tmpOrganizationId: String?
          if (_stmt.isNull(_columnIndexOfOrganizationId)) {
            _tmpOrganizationId = null
          } else {
            _tmpOrganizationId = _stmt.getText(_columnIndexOfOrganizationId)
          }
          val _tmpIsRemote: Boolean
          val _tmp_4: Int
          _tmp_4 = _stmt.getLong(_columnIndexOfIsRemote).toInt()
          _tmpIsRemote = _tmp_4 != 0
          val _tmpViewedAt: Instant?
          val _tmp_5: Long?
          if (_stmt.isNull(_columnIndexOfViewedAt)) {
            _tmp_5 = null
          } else {
            _tmp_5 = _stmt.getLong(_columnIndexOfViewedAt)
          }
          _tmpViewedAt = __roomTypeConverters.toDate(_tmp_5)
          val _tmpLastPrintedAt: Instant?
          val _tmp_6: Long?
          if (_stmt.isNull(_columnIndexOfLastPrintedAt)) {
            _tmp_6 = null
          } else {
            _tmp_6 = _stmt.getLong(_columnIndexOfLastPrintedAt)
          }
          _tmpLastPrintedAt = __roomTypeConverters.toDate(_tmp_6)
          val _tmpQueuedAt: Instant?
          val _tmp_7: Long?
          if (_stmt.isNull(_columnIndexOfQueuedAt)) {
            _tmp_7 = null
          } else {
            _tmp_7 = _stmt.getLong(_columnIndexOfQueuedAt)
          }
          _tmpQueuedAt = __roomTypeConverters.toDate(_tmp_7)
          val _tmpCancelledAt: Instant?
          val _tmp_8: Long?
          if (_stmt.isNull(_columnIndexOfCancelledAt)) {
            _tmp_8 = null
          } else {
            _tmp_8 = _stmt.getLong(_columnIndexOfCancelledAt)
          }
          _tmpCancelledAt = __roomTypeConverters.toDate(_tmp_8)
          _item_1 =
              OldPrintTaskEntity(_tmpId,_tmpCreatedAt,_tmpUpdatedAt,_tmpRequestNumber,_tmpJson,_tmpRobotServiceName,_tmpRemotePrintId,_tmpOrganizationId,_tmpIsRemote,_tmpViewedAt,_tmpLastPrintedAt,_tmpQueuedAt,_tmpCancelledAt)
          _result.add(_item_1)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Batch lookup by remote id. Unlike getByRemotePrintId there is no organization filter, so the
   * result can mix organizations and hold several rows for one remote id; rows with a NULL
   * remotePrintId never match.
   */
  public override suspend fun getByRemotePrintIds(remotePrintIds: List<String>):
      List<OldPrintTaskEntity> {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT * FROM OldPrintTaskEntity WHERE remotePrintId IN (")
    val _inputSize: Int = remotePrintIds.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // String ids bound in list order, one per placeholder; the IN list rules of getByIds apply
        // here too.
        for (_item: String in remotePrintIds) {
          _stmt.bindText(_argIndex, _item)
          _argIndex++
        }
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
        val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updatedAt")
        val _columnIndexOfRequestNumber: Int = getColumnIndexOrThrow(_stmt, "requestNumber")
        val _columnIndexOfJson: Int = getColumnIndexOrThrow(_stmt, "json")
        val _columnIndexOfRobotServiceName: Int = getColumnIndexOrThrow(_stmt, "robotServiceName")
        val _columnIndexOfRemotePrintId: Int = getColumnIndexOrThrow(_stmt, "remotePrintId")
        val _columnIndexOfOrganizationId: Int = getColumnIndexOrThrow(_stmt, "organizationId")
        val _columnIndexOfIsRemote: Int = getColumnIndexOrThrow(_stmt, "isRemote")
        val _columnIndexOfViewedAt: Int = getColumnIndexOrThrow(_stmt, "viewedAt")
        val _columnIndexOfLastPrintedAt: Int = getColumnIndexOrThrow(_stmt, "lastPrintedAt")
        val _columnIndexOfQueuedAt: Int = getColumnIndexOrThrow(_stmt, "queuedAt")
        val _columnIndexOfCancelledAt: Int = getColumnIndexOrThrow(_stmt, "cancelledAt")
        val _result: MutableList<OldPrintTaskEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item_1: OldPrintTaskEntity
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpCreatedAt: Instant
          val _tmp: Long?
          if (_stmt.isNull(_columnIndexOfCreatedAt)) {
            _tmp = null
          } else {
            _tmp = _stmt.getLong(_columnIndexOfCreatedAt)
          }
          val _tmp_1: Instant? = __roomTypeConverters.toDate(_tmp)
          if (_tmp_1 == null) {
            error("Expected NON-NULL 'kotlin.time.Instant', but it was NULL.")
          } else {
            _tmpCreatedAt = _tmp_1
          }
          val _tmpUpdatedAt: Instant
          val _tmp_2: Long?
          if (_stmt.isNull(_columnIndexOfUpdatedAt)) {
            _tmp_2 = null
          } else {
            _tmp_2 = _stmt.getLong(_columnIndexOfUpdatedAt)
          }
          val _tmp_3: Instant? = __roomTypeConverters.toDate(_tmp_2)
          if (_tmp_3 == null) {
            error("Expected NON-NULL 'kotlin.time.Instant', but it was NULL.")
          } else {
            _tmpUpdatedAt = _tmp_3
          }
          val _tmpRequestNumber: Int
          _tmpRequestNumber = _stmt.getLong(_columnIndexOfRequestNumber).toInt()
          val _tmpJson: String
          _tmpJson = _stmt.getText(_columnIndexOfJson)
          val _tmpRobotServiceName: String?
          if (_stmt.isNull(_columnIndexOfRobotServiceName)) {
            _tmpRobotServiceName = null
          } else {
            _tmpRobotServiceName = _stmt.getText(_columnIndexOfRobotServiceName)
          }
          val _tmpRemotePrintId: String?
          if (_stmt.isNull(_columnIndexOfRemotePrintId)) {
            _tmpRemotePrintId = null
          } else {
            _tmpRemotePrintId = _stmt.getText(_columnIndexOfRemotePrintId)
          }
          val _tmpOrganizationId: String?
          if (_stmt.isNull(_columnIndexOfOrganizationId)) {
            _tmpOrganizationId = null
          } else {
            _tmpOrganizationId = _stmt.getText(_columnIndexOfOrganizationId)
          }
          val _tmpIsRemote: Boolean
          val _tmp_4: Int
          _tmp_4 = _stmt.getLong(_columnIndexOfIsRemote).toInt()
          _tmpIsRemote = _tmp_4 != 0
          val _tmpViewedAt: Instant?
          val _tmp_5: Long?
          if (_stmt.isNull(_columnIndexOfViewedAt)) {
            _tmp_5 = null
          } else {
            _tmp_5 = _stmt.getLong(_columnIndexOfViewedAt)
          }
          _tmpViewedAt = __roomTypeConverters.toDate(_tmp_5)
          val _tmpLastPrintedAt: Instant?
          val _tmp_6: Long?
          if (_stmt.isNull(_columnIndexOfLastPrintedAt)) {
            _tmp_6 = null
          } else {
            _tmp_6 = _stmt.getLong(_columnIndexOfLastPrintedAt)
          }
          _tmpLastPrintedAt = __roomTypeConverters.toDate(_tmp_6)
          val _tmpQueuedAt: Instant?
          val _tmp_7: Long?
          if (_stmt.isNull(_columnIndexOfQueuedAt)) {
            _tmp_7 = null
          } else {
            _tmp_7 = _stmt.getLong(_columnIndexOfQueuedAt)
          }
          _tmpQueuedAt = __roomTypeConverters.toDate(_tmp_7)
          val _tmpCancelledAt: Instant?
          val _tmp_8: Long?
          if (_stmt.isNull(_columnIndexOfCancelledAt)) {
            _tmp_8 = null
          } else {
            _tmp_8 = _stmt.getLong(_columnIndexOfCancelledAt)
          }
          _tmpCancelledAt = __roomTypeConverters.toDate(_tmp_8)
          _item_1 =
              OldPrintTaskEntity(_tmpId,_tmpCreatedAt,_tmpUpdatedAt,_tmpRequestNumber,_tmpJson,_tmpRobotServiceName,_tmpRemotePrintId,_tmpOrganizationId,_tmpIsRemote,_tmpViewedAt,_tmpLastPrintedAt,_tmpQueuedAt,_tmpCancelledAt)
          _result.add(_item_1)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Lookup by id returning null when no row has it; LIMIT 1 keeps the read to a single row.
   */
  public override suspend fun getById(id: Long): OldPrintTaskEntity? {
    val _sql: String = "SELECT * FROM OldPrintTaskEntity WHERE id = ? LIMIT 1"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, id)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
        val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updatedAt")
        val _columnIndexOfRequestNumber: Int = getColumnIndexOrThrow(_stmt, "requestNumber")
        val _columnIndexOfJson: Int = getColumnIndexOrThrow(_stmt, "json")
        val _columnIndexOfRobotServiceName: Int = getColumnIndexOrThrow(_stmt, "robotServiceName")
        val _columnIndexOfRemotePrintId: Int = getColumnIndexOrThrow(_stmt, "remotePrintId")
        val _columnIndexOfOrganizationId: Int = getColumnIndexOrThrow(_stmt, "organizationId")
        val _columnIndexOfIsRemote: Int = getColumnIndexOrThrow(_stmt, "isRemote")
        val _columnIndexOfViewedAt: Int = getColumnIndexOrThrow(_stmt, "viewedAt")
        val _columnIndexOfLastPrintedAt: Int = getColumnIndexOrThrow(_stmt, "lastPrintedAt")
        val _columnIndexOfQueuedAt: Int = getColumnIndexOrThrow(_stmt, "queuedAt")
        val _columnIndexOfCancelledAt: Int = getColumnIndexOrThrow(_stmt, "cancelledAt")
        val _result: OldPrintTaskEntity?
        if (_stmt.step()) {
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpCreatedAt: Instant
          val _tmp: Long?
          if (_stmt.isNull(_columnIndexOfCreatedAt)) {
            _tmp = null
          } else {
            _tmp = _stmt.getLong(_columnIndexOfCreatedAt)
          }
          val _tmp_1: Instant? = __roomTypeConverters.toDate(_tmp)
          if (_tmp_1 == null) {
            error("Expected NON-NULL 'kotlin.time.Instant', but it was NULL.")
          } else {
            _tmpCreatedAt = _tmp_1
          }
          val _tmpUpdatedAt: Instant
          val _tmp_2: Long?
          if (_stmt.isNull(_columnIndexOfUpdatedAt)) {
            _tmp_2 = null
          } else {
            _tmp_2 = _stmt.getLong(_columnIndexOfUpdatedAt)
          }
          val _tmp_3: Instant? = __roomTypeConverters.toDate(_tmp_2)
          if (_tmp_3 == null) {
            error("Expected NON-NULL 'kotlin.time.Instant', but it was NULL.")
          } else {
            _tmpUpdatedAt = _tmp_3
          }
          val _tmpRequestNumber: Int
          _tmpRequestNumber = _stmt.getLong(_columnIndexOfRequestNumber).toInt()
          val _tmpJson: String
          _tmpJson = _stmt.getText(_columnIndexOfJson)
          val _tmpRobotServiceName: String?
          if (_stmt.isNull(_columnIndexOfRobotServiceName)) {
            _tmpRobotServiceName = null
          } else {
            _tmpRobotServiceName = _stmt.getText(_columnIndexOfRobotServiceName)
          }
          val _tmpRemotePrintId: String?
          if (_stmt.isNull(_columnIndexOfRemotePrintId)) {
            _tmpRemotePrintId = null
          } else {
            _tmpRemotePrintId = _stmt.getText(_columnIndexOfRemotePrintId)
          }
          val _tmpOrganizationId: String?
          if (_stmt.isNull(_columnIndexOfOrganizationId)) {
            _tmpOrganizationId = null
          } else {
            _tmpOrganizationId = _stmt.getText(_columnIndexOfOrganizationId)
          }
          val _tmpIsRemote: Boolean
          val _tmp_4: Int
          _tmp_4 = _stmt.getLong(_columnIndexOfIsRemote).toInt()
          _tmpIsRemote = _tmp_4 != 0
          val _tmpViewedAt: Instant?
          val _tmp_5: Long?
          if (_stmt.isNull(_columnIndexOfViewedAt)) {
            _tmp_5 = null
          } else {
            _tmp_5 = _stmt.getLong(_columnIndexOfViewedAt)
          }
          _tmpViewedAt = __roomTypeConverters.toDate(_tmp_5)
          val _tmpLastPrintedAt: Instant?
          val _tmp_6: Long?
          if (_stmt.isNull(_columnIndexOfLastPrintedAt)) {
            _tmp_6 = null
          } else {
            _tmp_6 = _stmt.getLong(_columnIndexOfLastPrintedAt)
          }
          _tmpLastPrintedAt = __roomTypeConverters.toDate(_tmp_6)
          val _tmpQueuedAt: Instant?
          val _tmp_7: Long?
          if (_stmt.isNull(_columnIndexOfQueuedAt)) {
            _tmp_7 = null
          } else {
            _tmp_7 = _stmt.getLong(_columnIndexOfQueuedAt)
          }
          _tmpQueuedAt = __roomTypeConverters.toDate(_tmp_7)
          val _tmpCancelledAt: Instant?
          val _tmp_8: Long?
          if (_stmt.isNull(_columnIndexOfCancelledAt)) {
            _tmp_8 = null
          } else {
            _tmp_8 = _stmt.getLong(_columnIndexOfCancelledAt)
          }
          _tmpCancelledAt = __roomTypeConverters.toDate(_tmp_8)
          _result =
              OldPrintTaskEntity(_tmpId,_tmpCreatedAt,_tmpUpdatedAt,_tmpRequestNumber,_tmpJson,_tmpRobotServiceName,_tmpRemotePrintId,_tmpOrganizationId,_tmpIsRemote,_tmpViewedAt,_tmpLastPrintedAt,_tmpQueuedAt,_tmpCancelledAt)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Puts one task in the queue only if it is not already queued: the queuedAt IS NULL guard turns
   * a second enqueue into a no-op. Returns the number of changed rows, so 0 means the id is absent
   * or was already queued. updatedAt receives the same instant as queuedAt, and cancelledAt and
   * lastPrintedAt are left as they are.
   */
  public override suspend fun enqueue(id: Long, queuedAt: Instant): Int =
      performSuspending(__db, false, true) { _connection ->
    val _sql: String = "UPDATE OldPrintTaskEntity SET queuedAt = ?, updatedAt = ? WHERE id = ? AND queuedAt IS NULL"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      // queuedAt is converted twice, once for each placeholder it fills (queuedAt and updatedAt).
      val _tmpQueuedAt: Long? = __roomTypeConverters.fromDate(queuedAt)
      if (_tmpQueuedAt == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindLong(_argIndex, _tmpQueuedAt)
      }
      _argIndex = 2
      val _tmpUpdatedAt: Long? = __roomTypeConverters.fromDate(queuedAt)
      if (_tmpUpdatedAt == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindLong(_argIndex, _tmpUpdatedAt)
      }
      _argIndex = 3
      _stmt.bindLong(_argIndex, id)
      // step() executes the UPDATE; getTotalChangedRows then reads the changed-row count kept on
      // the connection, so it has to run before any other statement uses that connection. Both
      // calls sit in the same lambda and so use the same connection.
      _stmt.step()
      getTotalChangedRows(_connection)
    } finally {
      _stmt.close()
    }
  }

  /**
   * Queues a task unconditionally and clears cancelledAt, so a cancelled task becomes active
   * again. Unlike enqueue it also overwrites queuedAt on an already queued task; the queue order
   * follows createdAt, so its position does not change, but the stale-queue cancels compare
   * queuedAt and see it as freshly queued. Returns the changed rows, 0 when no row has the id.
   */
  public override suspend fun requeue(id: Long, queuedAt: Instant): Int =
      performSuspending(__db, false, true) { _connection ->
    val _sql: String = "UPDATE OldPrintTaskEntity SET queuedAt = ?, cancelledAt = NULL, updatedAt = ? WHERE id = ?"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      val _tmpQueuedAt: Long? = __roomTypeConverters.fromDate(queuedAt)
      if (_tmpQueuedAt == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindLong(_argIndex, _tmpQueuedAt)
      }
      _argIndex = 2
      val _tmpUpdatedAt: Long? = __roomTypeConverters.fromDate(queuedAt)
      if (_tmpUpdatedAt == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindLong(_argIndex, _tmpUpdatedAt)
      }
      _argIndex = 3
      _stmt.bindLong(_argIndex, id)
      _stmt.step()
      getTotalChangedRows(_connection)
    } finally {
      _stmt.close()
    }
  }

  /**
   * Records a print and takes the task out of the queue in one statement. Afterwards the task no
   * longer matches the unprinted queries, since lastPrintedAt is set, or the queue queries, since
   * queuedAt is NULL; cancelledAt is not touched, and updatedAt gets the print time. Repeating the
   * call moves lastPrintedAt to the newer instant.
   */
  public override suspend fun markPrinted(id: Long, lastPrintedAt: Instant): Int =
      performSuspending(__db, false, true) { _connection ->
    val _sql: String = "UPDATE OldPrintTaskEntity SET lastPrintedAt = ?, queuedAt = NULL, updatedAt = ? WHERE id = ?"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      val _tmpLastPrintedAt: Long? = __roomTypeConverters.fromDate(lastPrintedAt)
      if (_tmpLastPrintedAt == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindLong(_argIndex, _tmpLastPrintedAt)
      }
      _argIndex = 2
      val _tmpUpdatedAt: Long? = __roomTypeConverters.fromDate(lastPrintedAt)
      if (_tmpUpdatedAt == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindLong(_argIndex, _tmpUpdatedAt)
      }
      _argIndex = 3
      _stmt.bindLong(_argIndex, id)
      _stmt.step()
      getTotalChangedRows(_connection)
    } finally {
      _stmt.close()
    }
  }

  /**
   * Removes a task from the queue without marking it printed or cancelled. The unprinted queries
   * do not look at queuedAt, so the task stays visible there as before. With no guard on queuedAt,
   * an unqueued task is still counted as changed; 0 means no row has the id.
   */
  public override suspend fun dequeue(id: Long, updatedAt: Instant): Int =
      performSuspending(__db, false, true) { _connection ->
    val _sql: String = "UPDATE OldPrintTaskEntity SET queuedAt = NULL, updatedAt = ? WHERE id = ?"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      val _tmpUpdatedAt: Long? = __roomTypeConverters.fromDate(updatedAt)
      if (_tmpUpdatedAt == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindLong(_argIndex, _tmpUpdatedAt)
      }
      _argIndex = 2
      _stmt.bindLong(_argIndex, id)
      _stmt.step()
      getTotalChangedRows(_connection)
    } finally {
      _stmt.close()
    }
  }

  /**
   * Cancels one task by clearing queuedAt and stamping cancelledAt, with updatedAt set to the same
   * instant. There is no guard on the current state, so an already cancelled or printed task is
   * stamped again and counted in the result. The task then drops out of the unprinted queries,
   * which require cancelledAt IS NULL, until requeue clears it.
   */
  public override suspend fun cancel(id: Long, cancelledAt: Instant): Int =
      performSuspending(__db, false, true) { _connection ->
    val _sql: String = """
        |
        |        UPDATE OldPrintTaskEntity
        |        SET queuedAt = NULL, cancelledAt = ?, updatedAt = ?
        |        WHERE id = ?
        |        
        """.trimMargin()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      val _tmpCancelledAt: Long? = __roomTypeConverters.fromDate(cancelledAt)
      if (_tmpCancelledAt == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindLong(_argIndex, _tmpCancelledAt)
      }
      _argIndex = 2
      val _tmpUpdatedAt: Long? = __roomTypeConverters.fromDate(cancelledAt)
      if (_tmpUpdatedAt == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindLong(_argIndex, _tmpUpdatedAt)
      }
      _argIndex = 3
      _stmt.bindLong(_argIndex, id)
      _stmt.step()
      getTotalChangedRows(_connection)
    } finally {
      _stmt.close()
    }
  }

  /**
   * Cancels every queued task of one organization in one statement and returns how many it
   * changed. Tasks not queued are untouched. Example: 3 queued and 5 unqueued tasks give 3, and
   * the queue count for the organization drops to 0.
   */
  public override suspend fun cancelQueuedByOrganization(organizationId: String,
      cancelledAt: Instant): Int = performSuspending(__db, false, true) { _connection ->
    val _sql: String = """
        |
        |        UPDATE OldPrintTaskEntity
        |        SET queuedAt = NULL, cancelledAt = ?, updatedAt = ?
        |        WHERE organizationId = ? AND queuedAt IS NOT NULL
        |        
        """.trimMargin()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      val _tmpCancelledAt: Long? = __roomTypeConverters.fromDate(cancelledAt)
      if (_tmpCancelledAt == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindLong(_argIndex, _tmpCancelledAt)
      }
      _argIndex = 2
      val _tmpUpdatedAt: Long? = __roomTypeConverters.fromDate(cancelledAt)
      if (_tmpUpdatedAt == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindLong(_argIndex, _tmpUpdatedAt)
      }
      _argIndex = 3
      // organizationId is the third placeholder, after the two timestamps of the SET clause.
      _stmt.bindText(_argIndex, organizationId)
      _stmt.step()
      getTotalChangedRows(_connection)
    } finally {
      _stmt.close()
    }
  }

  /**
   * Robot-service version of cancelQueuedByOrganization; rows whose robotServiceName is NULL are
   * never matched.
   */
  public override suspend fun cancelQueuedByRobotService(robotServiceName: String,
      cancelledAt: Instant): Int = performSuspending(__db, false, true) { _connection ->
    val _sql: String = """
        |
        |        UPDATE OldPrintTaskEntity
        |        SET queuedAt = NULL, cancelledAt = ?, updatedAt = ?
        |        WHERE robotServiceName = ? AND queuedAt IS NOT NULL
        |        
        """.trimMargin()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      val _tmpCancelledAt: Long? = __roomTypeConverters.fromDate(cancelledAt)
      if (_tmpCancelledAt == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindLong(_argIndex, _tmpCancelledAt)
      }
      _argIndex = 2
      val _tmpUpdatedAt: Long? = __roomTypeConverters.fromDate(cancelledAt)
      if (_tmpUpdatedAt == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindLong(_argIndex, _tmpUpdatedAt)
      }
      _argIndex = 3
      _stmt.bindText(_argIndex, robotServiceName)
      _stmt.step()
      getTotalChangedRows(_connection)
    } finally {
      _stmt.close()
    }
  }

  /**
   * Cancels an organization's tasks queued before queuedBefore. The test is strict: with
   * queuedBefore set ten minutes back, a task queued eleven minutes ago is cancelled and one
   * queued exactly ten minutes ago is kept. Because requeue rewrites queuedAt, a requeued task is
   * judged from its latest queue time. Returns the number of tasks cancelled.
   */
  public override suspend fun cancelStaleQueuedByOrganization(organizationId: String,
      queuedBefore: Instant, cancelledAt: Instant): Int = performSuspending(__db, false, true) {
      _connection ->
    val _sql: String = """
        |
        |        UPDATE OldPrintTaskEntity
        |        SET queuedAt = NULL, cancelledAt = ?, updatedAt = ?
        |        WHERE organizationId = ? AND queuedAt IS NOT NULL AND queuedAt < ?
        |        
        """.trimMargin()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      // Placeholder order follows the SQL, not the parameter list: 1 cancelledAt, 2 updatedAt (the
      // same instant), 3 organizationId, 4 queuedBefore.
      val _tmpCancelledAt: Long? = __roomTypeConverters.fromDate(cancelledAt)
      if (_tmpCancelledAt == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindLong(_argIndex, _tmpCancelledAt)
      }
      _argIndex = 2
      val _tmpUpdatedAt: Long? = __roomTypeConverters.fromDate(cancelledAt)
      if (_tmpUpdatedAt == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindLong(_argIndex, _tmpUpdatedAt)
      }
      _argIndex = 3
      _stmt.bindText(_argIndex, organizationId)
      _argIndex = 4
      // A null from fromDate here binds NULL, queuedAt < NULL is never true, and nothing is
      // cancelled.
      val _tmpQueuedBefore: Long? = __roomTypeConverters.fromDate(queuedBefore)
      if (_tmpQueuedBefore == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindLong(_argIndex, _tmpQueuedBefore)
      }
      _stmt.step()
      getTotalChangedRows(_connection)
    } finally {
      _stmt.close()
    }
  }

  /**
   * Robot-service version of cancelStaleQueuedByOrganization, with the same strict queuedAt bound
   * and the same placeholder order.
   */
  public override suspend fun cancelStaleQueuedByRobotService(robotServiceName: String,
      queuedBefore: Instant, cancelledAt: Instant): Int = performSuspending(__db, false, true) {
      _connection ->
    val _sql: String = """
        |
        |        UPDATE OldPrintTaskEntity
        |        SET queuedAt = NULL, cancelledAt = ?, updatedAt = ?
        |        WHERE robotServiceName = ? AND queuedAt IS NOT NULL AND queuedAt < ?
        |        
        """.trimMargin()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      val _tmpCancelledAt: Long? = __roomTypeConverters.fromDate(cancelledAt)
      if (_tmpCancelledAt == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindLong(_argIndex, _tmpCancelledAt)
      }
      _argIndex = 2
      val _tmpUpdatedAt: Long? = __roomTypeConverters.fromDate(cancelledAt)
      if (_tmpUpdatedAt == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindLong(_argIndex, _tmpUpdatedAt)
      }
      _argIndex = 3
      _stmt.bindText(_argIndex, robotServiceName)
      _argIndex = 4
      val _tmpQueuedBefore: Long? = __roomTypeConverters.fromDate(queuedBefore)
      if (_tmpQueuedBefore == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindLong(_argIndex, _tmpQueuedBefore)
      }
      _stmt.step()
      getTotalChangedRows(_connection)
    } finally {
      _stmt.close()
    }
  }

  /**
   * Stamps viewedAt and updatedAt, which here come from separate arguments, unlike the queue
   * updates that reuse one instant for both. It returns Unit, so the caller cannot tell whether a
   * row with the id existed, whereas the other state changes report a changed-row count.
   */
  public override suspend fun markAsViewed(
    id: Long,
    viewedAt: Instant,
    updatedAt: Instant,
  ): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = """
        |
        |        UPDATE OldPrintTaskEntity
        |        SET viewedAt = ?, updatedAt = ?
        |        WHERE id = ?
        |        
        """.trimMargin()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      val _tmpViewedAt: Long? = __roomTypeConverters.fromDate(viewedAt)
      if (_tmpViewedAt == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindLong(_argIndex, _tmpViewedAt)
      }
      _argIndex = 2
      val _tmpUpdatedAt: Long? = __roomTypeConverters.fromDate(updatedAt)
      if (_tmpUpdatedAt == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindLong(_argIndex, _tmpUpdatedAt)
      }
      _argIndex = 3
      _stmt.bindLong(_argIndex, id)
      // Executes the UPDATE; no change count is read afterwards.
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * Deletes every task of one organization, whatever its state, and returns how many rows were
   * removed. Rows with a NULL organizationId are never matched.
   */
  public override suspend fun deleteByOrganizationId(organizationId: String): Int =
      performSuspending(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM OldPrintTaskEntity WHERE organizationId = ?"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, organizationId)
      _stmt.step()
      getTotalChangedRows(_connection)
    } finally {
      _stmt.close()
    }
  }

  /**
   * Room reads this list to learn which converter classes the database builder must supply; it is
   * empty because the RoomTypeConverters instance is created directly in the field above.
   */
  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
