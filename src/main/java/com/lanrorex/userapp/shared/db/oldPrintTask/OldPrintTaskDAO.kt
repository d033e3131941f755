package com.lanrorex.userapp.shared.db.oldPrintTask

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Upsert
import com.lanrorex.userapp.shared.utility.Utility
import kotlinx.coroutines.flow.Flow
import kotlin.time.Instant

/**
 * A row is queued while queuedAt is set, printed once lastPrintedAt is set and cancelled once
 * cancelledAt is set. The print lists and counts filter by isRemote only. Every list sorts by (createdAt, requestNumber), with requestNumber
 * breaking ties between rows created at the same instant. Keyset paging assumes that pair is
 * unique within a filter.
 */
@Dao
interface OldPrintTaskDAO {

    @Upsert
    suspend fun upsert(oldPrintTaskEntity: OldPrintTaskEntity)

    /**
     * INSERT OR REPLACE per element. An empty list writes nothing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(entities: List<OldPrintTaskEntity>)

    /**
     * Room re-runs this query whenever OldPrintTaskEntity is written, so the Flow can repeat the
     * same count. isRemote binds as 1 or 0, matching the values the backfill migration stores.
     */
    @Query(
        "SELECT COUNT(*) FROM OldPrintTaskEntity WHERE organizationId = :organizationId AND isRemote = :isRemote"
    )
    fun observeCountByOrganization(organizationId: String, isRemote: Boolean): Flow<Int>

    @Query("SELECT COUNT(*) FROM OldPrintTaskEntity WHERE organizationId = :organizationId AND isRemote = :isRemote")
    suspend fun countByOrganization(organizationId: String, isRemote: Boolean): Int

    /**
     * Counts rows ahead of the anchor in newest-first order, which is the anchor's zero-based
     * index. For example, createdAt 30, 20, 10 with anchor 20 gives 1.
     */
    @Query("SELECT COUNT(*) FROM OldPrintTaskEntity WHERE organizationId = :organizationId AND isRemote = :isRemote AND (createdAt > :createdAt OR (createdAt = :createdAt AND requestNumber > :requestNumber))")
    suspend fun countAheadByOrganization(organizationId: String, isRemote: Boolean, createdAt: Instant, requestNumber: Int): Int

    /**
     * Compares createdAt alone with >=, so rows at exactly that instant are counted. The result less
     * one is the index of the oldest row at or after the instant.
     */
    @Query("SELECT COUNT(*) FROM OldPrintTaskEntity WHERE organizationId = :organizationId AND isRemote = :isRemote AND createdAt >= :createdAt")
    suspend fun countNewerThanByOrganization(organizationId: String, isRemote: Boolean, createdAt: Instant): Int

    /**
     * Offset paging in newest-first order. An index from the count queries above can be passed
     * straight in as the offset.
     */
    @Query(
        "SELECT * FROM OldPrintTaskEntity WHERE organizationId = :organizationId AND isRemote = :isRemote ORDER BY createdAt DESC, requestNumber DESC LIMIT :limit OFFSET :offset"
    )
    suspend fun pageAtOffsetByOrganization(
        organizationId: String,
        isRemote: Boolean,
        limit: Int,
        offset: Int
    ): List<OldPrintTaskEntity>

    /**
     * Keyset page toward older rows. The anchor and any row tying it on both keys are excluded, so
     * consecutive pages never repeat a row.
     */
    @Query(
        "SELECT * FROM OldPrintTaskEntity WHERE organizationId = :organizationId AND isRemote = :isRemote AND (createdAt < :createdAt OR (createdAt = :createdAt AND requestNumber < :requestNumber)) ORDER BY createdAt DESC, requestNumber DESC LIMIT :limit"
    )
    suspend fun pageOlderByOrganization(
        organizationId: String,
        isRemote: Boolean,
        createdAt: Instant,
        requestNumber: Int,
        limit: Int
    ): List<OldPrintTaskEntity>

    /**
     * Keyset page toward newer rows. Sorting ascending makes LIMIT keep the rows nearest the
     * anchor, so the result runs opposite to the newest-first display order.
     */
    @Query(
        "SELECT * FROM OldPrintTaskEntity WHERE organizationId = :organizationId AND isRemote = :isRemote AND (createdAt > :createdAt OR (createdAt = :createdAt AND requestNumber > :requestNumber)) ORDER BY createdAt ASC, requestNumber ASC LIMIT :limit"
    )
    suspend fun pageNewerByOrganization(
        organizationId: String,
        isRemote: Boolean,
        createdAt: Instant,
        requestNumber: Int,
        limit: Int
    ): List<OldPrintTaskEntity>

    /**
     * The robot-service queries below mirror the organization ones with robotServiceName as the
     * filter. Each pair must keep the same WHERE and ORDER BY to page and count consistently.
     */
    @Query(
        "SELECT COUNT(*) FROM OldPrintTaskEntity WHERE robotServiceName = :robotServiceName AND isRemote = :isRemote"
    )
    fun observeCountByRobotService(robotServiceName: String, isRemote: Boolean): Flow<Int>

    @Query("SELECT COUNT(*) FROM OldPrintTaskEntity WHERE robotServiceName = :robotServiceName AND isRemote = :isRemote")
    suspend fun countByRobotService(robotServiceName: String, isRemote: Boolean): Int

    @Query("SELECT COUNT(*) FROM OldPrintTaskEntity WHERE robotServiceName = :robotServiceName AND isRemote = :isRemote AND (createdAt > :createdAt OR (createdAt = :createdAt AND requestNumber > :requestNumber))")
    suspend fun countAheadByRobotService(robotServiceName: String, isRemote: Boolean, createdAt: Instant, requestNumber: Int): Int

    @Query("SELECT COUNT(*) FROM OldPrintTaskEntity WHERE robotServiceName = :robotServiceName AND isRemote = :isRemote AND createdAt >= :createdAt")
    suspend fun countNewerThanByRobotService(robotServiceName: String, isRemote: Boolean, createdAt: Instant): Int

    @Query(
        "SELECT * FROM OldPrintTaskEntity WHERE robotServiceName = :robotServiceName AND isRemote = :isRemote ORDER BY createdAt DESC, requestNumber DESC LIMIT :limit OFFSET :offset"
    )
    suspend fun pageAtOffsetByRobotService(
        robotServiceName: String,
        isRemote: Boolean,
        limit: Int,
        offset: Int
    ): List<OldPrintTaskEntity>

    @Query(
        "SELECT * FROM OldPrintTaskEntity WHERE robotServiceName = :robotServiceName AND isRemote = :isRemote AND (createdAt < :createdAt OR (createdAt = :createdAt AND requestNumber < :requestNumber)) ORDER BY createdAt DESC, requestNumber DESC LIMIT :limit"
    )
    suspend fun pageOlderByRobotService(
        robotServiceName: String,
        isRemote: Boolean,
        createdAt: Instant,
        requestNumber: Int,
        limit: Int
    ): List<OldPrintTaskEntity>

    @Query(
        "SELECT * FROM OldPrintTaskEntity WHERE robotServiceName = :robotServiceName AND isRemote = :isRemote AND (createdAt > :createdAt OR (createdAt = :createdAt AND requestNumber > :requestNumber)) ORDER BY createdAt ASC, requestNumber ASC LIMIT :limit"
    )
    suspend fun pageNewerByRobotService(
        robotServiceName: String,
        isRemote: Boolean,
        createdAt: Instant,
        requestNumber: Int,
        limit: Int
    ): List<OldPrintTaskEntity>

    /**
     * Returns null when no row has this id.
     */
    @Query("SELECT * FROM OldPrintTaskEntity WHERE id = :id LIMIT 1")
    suspend fun getById(id: Long): OldPrintTaskEntity?

    @Query("SELECT * FROM OldPrintTaskEntity WHERE id IN (:ids)")
    suspend fun getByIds(ids: List<Long>): List<OldPrintTaskEntity>

    /**
     * Scoped to organizationId. The bulk getByRemotePrintIds below matches across all
     * organizations. Room binds each list element as its own parameter, so very long lists are
     * subject to SQLite's host-parameter limit.
     */
    @Query("SELECT * FROM OldPrintTaskEntity WHERE remotePrintId = :remotePrintId AND organizationId = :organizationId LIMIT 1")
    suspend fun getByRemotePrintId(organizationId: String, remotePrintId: String): OldPrintTaskEntity?

    @Query("SELECT * FROM OldPrintTaskEntity WHERE remotePrintId IN (:remotePrintIds)")
    suspend fun getByRemotePrintIds(remotePrintIds: List<String>): List<OldPrintTaskEntity>

    /**
     * Sets lastPrintedAt and updatedAt and takes the row out of the queue. Returns 0 for an unknown
     * id. requeue and enqueue never clear lastPrintedAt, so a printed row stays out of the
     * unprinted queries afterwards.
     */
    @Query("UPDATE OldPrintTaskEntity SET lastPrintedAt = :lastPrintedAt, queuedAt = NULL, updatedAt = :lastPrintedAt WHERE id = :id")
    suspend fun markPrinted(id: Long, lastPrintedAt: Instant): Int

    /**
     * Every call stamps viewedAt and updatedAt; with no return count callers can't tell whether a
     * row changed.
     */
    @Query("UPDATE OldPrintTaskEntity SET viewedAt = :viewedAt, updatedAt = :updatedAt WHERE id = :id")
    suspend fun markAsViewed(id: Long, viewedAt: Instant, updatedAt: Instant = Utility.currentInstant)

    /**
     * Takes the row out of the queue and stamps cancelledAt; returns 0 for an unknown id.
     */
    @Query("UPDATE OldPrintTaskEntity SET queuedAt = NULL, cancelledAt = :cancelledAt, updatedAt = :cancelledAt WHERE id = :id")
    suspend fun cancel(id: Long, cancelledAt: Instant): Int

    /** Cancels every queued (`queuedAt` set) row for a robot service. */
    @Query("UPDATE OldPrintTaskEntity SET queuedAt = NULL, cancelledAt = :cancelledAt, updatedAt = :cancelledAt WHERE robotServiceName = :robotServiceName AND queuedAt IS NOT NULL")
    suspend fun cancelQueuedByRobotService(robotServiceName: String, cancelledAt: Instant): Int

    /** Cancels every queued (`queuedAt` set) row for an organization. */
    @Query("UPDATE OldPrintTaskEntity SET queuedAt = NULL, cancelledAt = :cancelledAt, updatedAt = :cancelledAt WHERE organizationId = :organizationId AND queuedAt IS NOT NULL")
    suspend fun cancelQueuedByOrganization(organizationId: String, cancelledAt: Instant): Int

    /**
     * Cancels the queued (`queuedAt` set) rows for a robot service that were
     * requested before [queuedBefore].
     */
    @Query("UPDATE OldPrintTaskEntity SET queuedAt = NULL, cancelledAt = :cancelledAt, updatedAt = :cancelledAt WHERE robotServiceName = :robotServiceName AND queuedAt IS NOT NULL AND queuedAt < :queuedBefore")
    suspend fun cancelStaleQueuedByRobotService(robotServiceName: String, queuedBefore: Instant, cancelledAt: Instant): Int

    /**
     * Cancels the queued (`queuedAt` set) rows for an organization that were
     * requested before [queuedBefore].
     */
    @Query("UPDATE OldPrintTaskEntity SET queuedAt = NULL, cancelledAt = :cancelledAt, updatedAt = :cancelledAt WHERE organizationId = :organizationId AND queuedAt IS NOT NULL AND queuedAt < :queuedBefore")
    suspend fun cancelStaleQueuedByOrganization(organizationId: String, queuedBefore: Instant, cancelledAt: Instant): Int

    /**
     * Puts a print back into the printer's queue: queued (`queuedAt` set)
     * with a fresh `queuedAt`.
     */
    @Query("UPDATE OldPrintTaskEntity SET queuedAt = :queuedAt, cancelledAt = NULL, updatedAt = :queuedAt WHERE id = :id")
    suspend fun requeue(id: Long, queuedAt: Instant): Int

    /**
     * Puts a print into the printer's queue: queued (`queuedAt` set) with its
     * `queuedAt` set to [queuedAt].
     */
    @Query("UPDATE OldPrintTaskEntity SET queuedAt = :queuedAt, updatedAt = :queuedAt WHERE id = :id AND queuedAt IS NULL")
    suspend fun enqueue(id: Long, queuedAt: Instant): Int

    /**
     * Pulls a print back out of the queue; [updatedAt] is advanced as well.
     */
    @Query("UPDATE OldPrintTaskEntity SET queuedAt = NULL, updatedAt = :updatedAt WHERE id = :id")
    suspend fun dequeue(id: Long, updatedAt: Instant = Utility.currentInstant): Int

    /** Deletes every print belonging to an organization. */
    @Query("DELETE FROM OldPrintTaskEntity WHERE organizationId = :organizationId")
    suspend fun deleteByOrganizationId(organizationId: String): Int

    // ---- Print queue (queuedAt set) -------------------------------------------------------------

    /** Reactive count of QUEUED rows for a robot service. */
    @Query("SELECT COUNT(*) FROM OldPrintTaskEntity WHERE robotServiceName = :robotServiceName AND queuedAt IS NOT NULL")
    fun observeQueueCountByRobotService(robotServiceName: String): Flow<Int>

    /** Reactive count of QUEUED rows for an organization. */
    @Query("SELECT COUNT(*) FROM OldPrintTaskEntity WHERE organizationId = :organizationId AND queuedAt IS NOT NULL")
    fun observeQueueCountByOrganization(organizationId: String): Flow<Int>

    /**
     * One-shot counterparts of the two observed queue counts above.
     */
    @Query("SELECT COUNT(*) FROM OldPrintTaskEntity WHERE robotServiceName = :robotServiceName AND queuedAt IS NOT NULL")
    suspend fun queueCountByRobotService(robotServiceName: String): Int

    @Query("SELECT COUNT(*) FROM OldPrintTaskEntity WHERE organizationId = :organizationId AND queuedAt IS NOT NULL")
    suspend fun queueCountByOrganization(organizationId: String): Int

    /** QUEUED rows for a robot service strictly newer than the anchor, oldest first — the after-window. */
    @Query(
        "SELECT * FROM OldPrintTaskEntity WHERE robotServiceName = :robotServiceName AND queuedAt IS NOT NULL AND (createdAt > :createdAt OR (createdAt = :createdAt AND requestNumber > :requestNumber)) ORDER BY createdAt ASC, requestNumber ASC LIMIT :limit"
    )
    /**
     * The anchor row is excluded. Ascending order keeps the rows nearest the anchor under the
     * limit.
     */
    suspend fun queueAfterByRobotService(
        robotServiceName: String,
        createdAt: Instant,
        requestNumber: Int,
        limit: Int
    ): List<OldPrintTaskEntity>

    /** QUEUED rows for an organization strictly newer than the anchor, oldest first — the after-window. */
    @Query(
        "SELECT * FROM OldPrintTaskEntity WHERE organizationId = :organizationId AND queuedAt IS NOT NULL AND (createdAt > :createdAt OR (createdAt = :createdAt AND requestNumber > :requestNumber)) ORDER BY createdAt ASC, requestNumber ASC LIMIT :limit"
    )
    suspend fun queueAfterByOrganization(
        organizationId: String,
        createdAt: Instant,
        requestNumber: Int,
        limit: Int
    ): List<OldPrintTaskEntity>

    /**
     * Clamped before-window: the [limit] QUEUED rows immediately older than the anchor, returned
     * newest first.
     */
    @Query(
        "SELECT * FROM OldPrintTaskEntity WHERE robotServiceName = :robotServiceName AND queuedAt IS NOT NULL AND (createdAt < :createdAt OR (createdAt = :createdAt AND requestNumber < :requestNumber)) ORDER BY createdAt DESC, requestNumber DESC LIMIT :limit"
    )
    /**
     * Like the after-window, results start at the row nearest the anchor.
     */
    suspend fun queueBeforeByRobotService(
        robotServiceName: String,
        createdAt: Instant,
        requestNumber: Int,
        limit: Int
    ): List<OldPrintTaskEntity>

    /** Clamped before-window for an organization — the limit QUEUED rows older than the anchor, newest first. */
    @Query(
        "SELECT * FROM OldPrintTaskEntity WHERE organizationId = :organizationId AND queuedAt IS NOT NULL AND (createdAt < :createdAt OR (createdAt = :createdAt AND requestNumber < :requestNumber)) ORDER BY createdAt DESC, requestNumber DESC LIMIT :limit"
    )
    suspend fun queueBeforeByOrganization(
        organizationId: String,
        createdAt: Instant,
        requestNumber: Int,
        limit: Int
    ): List<OldPrintTaskEntity>

    /** Count of QUEUED rows for a robot service created before [createdAt]. */
    @Query("SELECT COUNT(*) FROM OldPrintTaskEntity WHERE robotServiceName = :robotServiceName AND queuedAt IS NOT NULL AND createdAt < :createdAt")
    suspend fun queueCountOlderThanByRobotService(robotServiceName: String, createdAt: Instant): Int

    /** Count of QUEUED rows for an organization created before [createdAt]. */
    @Query("SELECT COUNT(*) FROM OldPrintTaskEntity WHERE organizationId = :organizationId AND queuedAt IS NOT NULL AND createdAt < :createdAt")
    suspend fun queueCountOlderThanByOrganization(organizationId: String, createdAt: Instant): Int

    /** QUEUED rows for a robot service at a display offset. */
    @Query(
        "SELECT * FROM OldPrintTaskEntity WHERE robotServiceName = :robotServiceName AND queuedAt IS NOT NULL ORDER BY createdAt ASC, requestNumber ASC LIMIT :limit OFFSET :offset"
    )
    /**
     * Oldest first (FIFO), so offset 0 is the next queued row to print.
     */
    suspend fun queueAtOffsetByRobotService(
        robotServiceName: String,
        limit: Int,
        offset: Int
    ): List<OldPrintTaskEntity>

    /** QUEUED rows for an organization at a display offset. */
    @Query(
        "SELECT * FROM OldPrintTaskEntity WHERE organizationId = :organizationId AND queuedAt IS NOT NULL ORDER BY createdAt ASC, requestNumber ASC LIMIT :limit OFFSET :offset"
    )
    suspend fun queueAtOffsetByOrganization(
        organizationId: String,
        limit: Int,
        offset: Int
    ): List<OldPrintTaskEntity>

    /** How many QUEUED rows for a robot service are strictly older than the anchor — its queue position. */
    @Query("SELECT COUNT(*) FROM OldPrintTaskEntity WHERE robotServiceName = :robotServiceName AND queuedAt IS NOT NULL AND (createdAt < :createdAt OR (createdAt = :createdAt AND requestNumber < :requestNumber))")
    suspend fun queueCountAheadByRobotService(robotServiceName: String, createdAt: Instant, requestNumber: Int): Int

    /** How many QUEUED rows for an organization are strictly older than the anchor — its queue position. */
    @Query("SELECT COUNT(*) FROM OldPrintTaskEntity WHERE organizationId = :organizationId AND queuedAt IS NOT NULL AND (createdAt < :createdAt OR (createdAt = :createdAt AND requestNumber < :requestNumber))")
    suspend fun queueCountAheadByOrganization(organizationId: String, createdAt: Instant, requestNumber: Int): Int

    /**
     * The oldest prints of an organization created at or after [createdAtAtLeast] that were
     * never printed (`lastPrintedAt` still null) and not cancelled, queued or not, oldest first.
     */
    @Query(
        "SELECT * FROM OldPrintTaskEntity WHERE organizationId = :organizationId AND lastPrintedAt IS NULL AND cancelledAt IS NULL AND createdAt >= :createdAtAtLeast ORDER BY createdAt ASC, requestNumber ASC LIMIT :limit"
    )
    /**
     * createdAtAtLeast is inclusive, whereas the stale-cancel queries use a strict createdAt <
     * queuedBefore.
     */
    suspend fun getUnprintedByOrganization(
        organizationId: String,
        createdAtAtLeast: Instant,
        limit: Int
    ): List<OldPrintTaskEntity>

    /**
     * The oldest prints of a robot service created at or after [createdAtAtLeast] that were
     * never printed (`lastPrintedAt` still null) and not cancelled, queued or not, oldest first.
     */
    @Query(
        "SELECT * FROM OldPrintTaskEntity WHERE robotServiceName = :robotServiceName AND lastPrintedAt IS NULL AND cancelledAt IS NULL AND createdAt >= :createdAtAtLeast ORDER BY createdAt ASC, requestNumber ASC LIMIT :limit"
    )
    suspend fun getUnprintedByRobotService(
        robotServiceName: String,
        createdAtAtLeast: Instant,
        limit: Int
    ): List<OldPrintTaskEntity>
}
