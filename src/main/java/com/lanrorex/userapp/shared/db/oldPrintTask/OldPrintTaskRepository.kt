/*
 * Stores and reads print tasks through Room, exposing them as paged flows, counts, lookups and
 * state changes. The paging and counting flows first turn the organization and robot service ids
 * into a PrintScope with printScopeOf. When that gives null, they return an empty page or zero
 * without touching the database. Suspend methods switch to Utility's IO context before calling the
 * DAO or the scope-aware extension functions imported under aliases. Rows hold each task as JSON,
 * which toPrintTask decodes and then overlays with the row's own state columns.
 */
package com.lanrorex.userapp.shared.db.oldPrintTask

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.room.immediateTransaction
import androidx.room.useWriterConnection

import com.lanrorex.userapp.shared.db.RoomDB
import com.lanrorex.userapp.shared.models.PrintTask
import com.lanrorex.userapp.shared.models.openai.CustomerRequest
import com.lanrorex.userapp.shared.utility.Utility

import kotlin.time.Instant

import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.flowOf

import com.lanrorex.userapp.shared.db.oldPrintTask.cancelQueued as cancelQueuedInScope
import com.lanrorex.userapp.shared.db.oldPrintTask.cancelStaleQueued as cancelStaleQueuedInScope
import com.lanrorex.userapp.shared.db.oldPrintTask.getUnprinted as getUnprintedInScope
import com.lanrorex.userapp.shared.db.oldPrintTask.positionOf as positionInScope
import com.lanrorex.userapp.shared.db.oldPrintTask.positionOfDate as positionOfDateInScope
import com.lanrorex.userapp.shared.db.oldPrintTask.queuePositionOfDate as queuePositionOfDateInScope
import com.lanrorex.userapp.shared.db.oldPrintTask.upsert as upsertKeepingStoredState

/** Room-backed [IOldPrintTaskRepository]. */
class OldPrintTaskRepository(
    internal val oldPrintTaskDAO: OldPrintTaskDAO,
    internal val roomDB: RoomDB,
) : IOldPrintTaskRepository {

    override fun pagePrints(
        organizationId: String?,
        robotServiceName: String?,
        isRemote: Boolean,
        initialPrintId: Long?,
    ): Flow<PagingData<PrintTask>> {
        // A null scope short-circuits to a single empty PagingData, so no reader or query is
        // created.
        val scope = printScopeOf(organizationId, robotServiceName) ?: return flowOf(PagingData.empty())
        // The reader gets the resolved scope and the isRemote flag, so both filters reach the
        // paged query.
        return paged { StoredPrintListReader(oldPrintTaskDAO, scope, isRemote) }
    }

    override fun pageQueue(organizationId: String?, robotServiceName: String?): Flow<PagingData<PrintTask>> {
        val scope = printScopeOf(organizationId, robotServiceName) ?: return flowOf(PagingData.empty())
        // Unlike pagePrints, the queue reader takes no isRemote flag, so it filters by scope
        // alone.
        return paged { PrintQueueReader(oldPrintTaskDAO, scope) }
    }

    override fun observeQueueCount(organizationId: String?, robotServiceName: String?): Flow<Int> {
        val scope = printScopeOf(organizationId, robotServiceName) ?: return flowOf(0)
        // The when has no else branch, so it is exhaustive over PrintScope, and a new scope kind
        // must add its own DAO query here.
        return when (scope) {
            is PrintScope.RobotService -> oldPrintTaskDAO.observeQueueCountByRobotService(scope.robotServiceName)
            is PrintScope.Organization -> oldPrintTaskDAO.observeQueueCountByOrganization(scope.organizationId)
        }
    }

    override suspend fun getByIds(ids: List<Long>): List<PrintTask> = withContext(Utility.CoroutineContextProvider.io) {
        // Mapping through the placeholder keeps rows whose JSON fails to decode in the result
        // instead of dropping them.
        oldPrintTaskDAO.getByIds(ids).map(::toPrintTaskOrPlaceholder)
    }

    override suspend fun getByRemotePrintIds(remotePrintIds: List<String>): List<PrintTask> = withContext(Utility.CoroutineContextProvider.io) {
        oldPrintTaskDAO.getByRemotePrintIds(remotePrintIds).map(::toPrintTaskOrPlaceholder)
    }

    override suspend fun nextQueued(organizationId: String?, robotServiceName: String?): PrintTask? = withContext(Utility.CoroutineContextProvider.io) {
        // The lookup object is built with the scope ids and this repository, then invoked at once
        // as a function.
        NextQueuedLookup(organizationId, robotServiceName, this@OldPrintTaskRepository)()
    }

    override suspend fun enqueue(id: Long): Unit = withContext(Utility.CoroutineContextProvider.io) {
        // Enqueue, requeue and dequeue stamp Utility.currentInstant themselves, while markPrinted
        // and cancel take their instant from the caller.
        oldPrintTaskDAO.enqueue(id, Utility.currentInstant)
    }

    override suspend fun requeue(id: Long): Unit = withContext(Utility.CoroutineContextProvider.io) {
        oldPrintTaskDAO.requeue(id, Utility.currentInstant)
    }

    override suspend fun markPrinted(id: Long, lastPrintedAt: Instant): Unit = withContext(Utility.CoroutineContextProvider.io) {
        oldPrintTaskDAO.markPrinted(id, lastPrintedAt)
    }

    override suspend fun dequeue(id: Long): Unit = withContext(Utility.CoroutineContextProvider.io) {
        oldPrintTaskDAO.dequeue(id, Utility.currentInstant)
    }

    override suspend fun cancel(id: Long, cancelledAt: Instant): Unit = withContext(Utility.CoroutineContextProvider.io) {
        oldPrintTaskDAO.cancel(id, cancelledAt)
    }

    override suspend fun cancelQueued(organizationId: String?, robotServiceName: String?, cancelledAt: Instant): Int = withContext(Utility.CoroutineContextProvider.io) {
        // The Int returned by the extension is passed through unchanged as the result.
        cancelQueuedInScope(organizationId, robotServiceName, cancelledAt)
    }

    override suspend fun cancelStaleQueued(organizationId: String?, robotServiceName: String?, queuedBefore: Instant, cancelledAt: Instant): Int = withContext(Utility.CoroutineContextProvider.io) {
        cancelStaleQueuedInScope(organizationId, robotServiceName, queuedBefore, cancelledAt)
    }

    override fun observeCount(organizationId: String?, robotServiceName: String?, isRemote: Boolean): Flow<Int> {
        // Same scope resolution as observeQueueCount, but the DAO count is also filtered by
        // isRemote.
        val scope = printScopeOf(organizationId, robotServiceName) ?: return flowOf(0)
        return when (scope) {
            is PrintScope.RobotService -> oldPrintTaskDAO.observeCountByRobotService(scope.robotServiceName, isRemote)
            is PrintScope.Organization -> oldPrintTaskDAO.observeCountByOrganization(scope.organizationId, isRemote)
        }
    }

    // 0-based position: the number of tasks ranked ahead in newest-first order.
    override suspend fun positionOf(printTask: PrintTask, organizationId: String?, robotServiceName: String?, isRemote: Boolean): Int? = withContext(Utility.CoroutineContextProvider.io) {
        // The extension takes the scope ids and isRemote first and the task last, which is the
        // reverse of this method's parameter order.
        positionInScope(organizationId, robotServiceName, isRemote, printTask)
    }

    // The number of tasks created at or after the given date.
    override suspend fun positionOfDate(from: Instant, organizationId: String?, robotServiceName: String?, isRemote: Boolean): Int? = withContext(Utility.CoroutineContextProvider.io) {
        positionOfDateInScope(organizationId, robotServiceName, isRemote, from)
    }

    /**
     * The queue variant has no isRemote filter and resolves the position within the given scope
     * only.
     */
    override suspend fun queuePositionOfDate(from: Instant, organizationId: String?, robotServiceName: String?): Int? = withContext(Utility.CoroutineContextProvider.io) {
        queuePositionOfDateInScope(organizationId, robotServiceName, from)
    }

    override suspend fun getByRemotePrintId(organizationId: String, remotePrintId: String): PrintTask? = withContext(Utility.CoroutineContextProvider.io) {
        // This uses toPrintTask rather than the placeholder, so a row with undecodable JSON
        // returns null, just like a missing row.
        oldPrintTaskDAO.getByRemotePrintId(organizationId, remotePrintId)?.let { toPrintTask(it) }
    }

    /** Like [toPrintTask], but falls back to a placeholder task carrying [UNREADABLE_PRINT_SUMMARY]
     *  and the entity's own columns when the stored JSON can't be decoded. */
    internal fun toPrintTaskOrPlaceholder(entity: OldPrintTaskEntity) = toPrintTask(entity) ?: PrintTask(
        id = entity.id,
        createdAt = entity.createdAt,
        requestNumber = entity.requestNumber,
        customerRequest = CustomerRequest(summary = UNREADABLE_PRINT_SUMMARY),
        lastPrintedAt = entity.lastPrintedAt,
        cancelledAt = entity.cancelledAt,
        viewedAt = entity.viewedAt,
        robotServiceName = entity.robotServiceName,
        remotePrintId = entity.remotePrintId,
        organizationId = entity.organizationId,
    )

    /** Decodes the stored JSON and overlays the entity's printed, viewed and cancelled state and its
     *  scope columns; null when the JSON can't be decoded. */
    internal fun toPrintTask(entity: OldPrintTaskEntity): PrintTask? = try {
        // Decoding uses the shared Utility.jsonConfig, so the format settings match those used
        // wherever the JSON is written.
        val task = Utility.jsonConfig.decodeFromString(PrintTask.serializer(), entity.json)
        // viewedAt keeps the JSON's value when the column is null. The other overlaid fields
        // always take the column, so a null cancelledAt column clears a cancelledAt stored in the
        // JSON.
        task.copy(
            lastPrintedAt = entity.lastPrintedAt,
            viewedAt = entity.viewedAt ?: task.viewedAt,
            cancelledAt = entity.cancelledAt,
            robotServiceName = entity.robotServiceName,
            remotePrintId = entity.remotePrintId,
            organizationId = entity.organizationId,
        )
    } catch (e: Exception) {
        // Any Exception, including a serialization failure, becomes null. Each caller then chooses
        // between a placeholder and null.
        null
    }

    override suspend fun getUnprinted(organizationId: String?, robotServiceName: String?, createdAtAtLeast: Instant, limit: Int): List<PrintTask> = withContext(Utility.CoroutineContextProvider.io) {
        // createdAtAtLeast and limit are passed straight to the scope-aware extension, which does
        // the filtering and capping.
        getUnprintedInScope(organizationId, robotServiceName, createdAtAtLeast, limit)
    }

    override suspend fun upsert(printTask: PrintTask): Unit = withContext(Utility.CoroutineContextProvider.io) {
        // An immediate transaction takes the write lock at its start. The stored-state read and
        // the write inside upsertKeepingStoredState therefore cannot interleave with another
        // writer.
        roomDB.useWriterConnection { it.immediateTransaction { upsertKeepingStoredState(printTask) } }
    }

    override suspend fun insertAllForSeeding(prints: List<PrintTask>): Unit = withContext(Utility.CoroutineContextProvider.io) {
        // All seeded prints are inserted in one transaction on the writer connection, so an
        // exception rolls back every row of the batch.
        roomDB.useWriterConnection { it.immediateTransaction { InsertAllForSeeding(prints, this@OldPrintTaskRepository)() } }
    }

    override suspend fun markAsViewed(id: Long, viewedAt: Instant): Unit = withContext(Utility.CoroutineContextProvider.io) {
        oldPrintTaskDAO.markAsViewed(id, viewedAt)
    }

    override suspend fun deleteByOrganizationId(organizationId: String): Int = withContext(Utility.CoroutineContextProvider.io) {
        // The result is the DAO's count of deleted rows for that organization.
        oldPrintTaskDAO.deleteByOrganizationId(organizationId)
    }
}
