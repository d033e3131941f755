package com.lanrorex.userapp.shared.db.oldPrintTask

import androidx.paging.PagingData
import com.lanrorex.userapp.shared.models.PrintTask
import com.lanrorex.userapp.shared.utility.Utility
import kotlinx.coroutines.flow.Flow
import kotlin.time.Instant

/**
 * Several defaults read Utility.currentInstant. Kotlin evaluates a default at each call, and
 * implementations inherit these defaults without restating them.
 */
interface IOldPrintTaskRepository {
    suspend fun insertAllForSeeding(prints: List<PrintTask>)
    suspend fun upsert(printTask: PrintTask)

    /**
     * Omitting lastPrintedAt stamps the time of this call.
     */
    suspend fun markPrinted(id: Long, lastPrintedAt: Instant = Utility.currentInstant)

    /** Marks a print as viewed. */
    suspend fun markAsViewed(id: Long, viewedAt: Instant = Utility.currentInstant)

    /**
     * cancelledAt defaults to the call time. This returns Unit, so callers can't tell whether any
     * row changed.
     */
    suspend fun cancel(id: Long, cancelledAt: Instant = Utility.currentInstant)

    /** Puts a print into the printer's queue. */
    suspend fun enqueue(id: Long)

    /**
     * Pulls a print back out of the printer's queue, only if it is still [QUEUED][com.lanrorex.userapp.shared.models.PrintTaskStatus.QUEUED].
     */
    suspend fun dequeue(id: Long)

    /** Returns the oldest [QUEUED][com.lanrorex.userapp.shared.models.PrintTaskStatus.QUEUED] print for [robotServiceName]. */
    suspend fun nextQueued(organizationId: String?, robotServiceName: String?): PrintTask?

    /** Puts a print back into the printer's queue. */
    suspend fun requeue(id: Long)

    /**
     * Cancels every [QUEUED][com.lanrorex.userapp.shared.models.PrintTaskStatus.QUEUED] print that was
     * requested before [queuedBefore]. Returns the number cancelled.
     */
    suspend fun cancelStaleQueued(organizationId: String?, robotServiceName: String?, queuedBefore: Instant, cancelledAt: Instant = Utility.currentInstant): Int

    /**
     * Cancels every [QUEUED][com.lanrorex.userapp.shared.models.PrintTaskStatus.QUEUED] print for [robotServiceName]. Returns
     * the number cancelled.
     */
    suspend fun cancelQueued(organizationId: String?, robotServiceName: String?, cancelledAt: Instant = Utility.currentInstant): Int

    /** Deletes every print belonging to [organizationId]. */
    suspend fun deleteByOrganizationId(organizationId: String): Int

    /**
     * Reactive count of a robot service's printed jobs — `isRemote = false` for local, `true` for
     * remote. Excludes queued/canceled rows.
     */
    fun observeCount(organizationId: String?, robotServiceName: String?, isRemote: Boolean): Flow<Int>

    /** Looks up prints by their local ids. */
    suspend fun getByIds(ids: List<Long>): List<PrintTask>

    /** Looks up an already-known print by its remote server-row id. */
    suspend fun getByRemotePrintId(organizationId: String, remotePrintId: String): PrintTask?

    /** Bulk counterpart of [getByRemotePrintId]. */
    suspend fun getByRemotePrintIds(remotePrintIds: List<String>): List<PrintTask>

    /**
     * positionOf and positionOfDate take the same filter arguments. A position only applies to the
     * list paged with identical values.
     */
    fun pagePrints(organizationId: String?, robotServiceName: String?, isRemote: Boolean, initialPrintId: Long? = null): Flow<PagingData<PrintTask>>
    /**
     * The result is nullable, so callers must handle a missing position.
     */
    suspend fun positionOf(printTask: PrintTask, organizationId: String?, robotServiceName: String?, isRemote: Boolean): Int?
    suspend fun positionOfDate(from: Instant, organizationId: String?, robotServiceName: String?, isRemote: Boolean): Int?

    fun observeQueueCount(organizationId: String?, robotServiceName: String?): Flow<Int>

    /**
     * Unlike pagePrints, this takes no isRemote argument, so the queue is not split into local and
     * remote prints.
     */
    fun pageQueue(organizationId: String?, robotServiceName: String?): Flow<PagingData<PrintTask>>

    /**
     * Like positionOfDate, this is null when there is no scope.
     */
    suspend fun queuePositionOfDate(from: Instant, organizationId: String?, robotServiceName: String?): Int?

    /**
     * Both organizationId and robotServiceName are passed. limit caps how many prints come back.
     */
    suspend fun getUnprinted(organizationId: String?, robotServiceName: String?, createdAtAtLeast: Instant, limit: Int): List<PrintTask>
}
