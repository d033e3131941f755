/*
 * Serves paged reads of stored print tasks through the same PrintPageReader calls as the queue
 * reader. The difference is that every DAO query here also receives the isRemote flag, so one
 * reader only ever sees rows for one flag value. Both the scope and the flag are fixed when the
 * reader is built. pageAfter goes to the DAO's older-page queries and pageBefore to its newer-page
 * queries, and the newer-page result is reversed before it is returned.
 */
package com.lanrorex.userapp.shared.db.oldPrintTask

import kotlin.time.Instant

class StoredPrintListReader(
    private val dao: OldPrintTaskDAO,
    private val scope: PrintScope,
    private val isRemote: Boolean,
) : PrintPageReader {

    override suspend fun count() = when (val s = scope) {
        is PrintScope.Organization -> dao.countByOrganization(s.organizationId, isRemote)
        is PrintScope.RobotService -> dao.countByRobotService(s.robotServiceName, isRemote)
    }

    /**
     * The cursor pair (createdAt, requestNumber) is passed after the scope key and isRemote, in
     * the same order the cursor paging queries below take it.
     */
    override suspend fun countAhead(createdAt: Instant, requestNumber: Int) = when (val s = scope) {
        is PrintScope.Organization -> dao.countAheadByOrganization(s.organizationId, isRemote, createdAt, requestNumber)
        is PrintScope.RobotService -> dao.countAheadByRobotService(s.robotServiceName, isRemote, createdAt, requestNumber)
    }

    override suspend fun pageAtOffset(limit: Int, offset: Int) = when (val s = scope) {
        is PrintScope.Organization -> dao.pageAtOffsetByOrganization(s.organizationId, isRemote, limit, offset)
        is PrintScope.RobotService -> dao.pageAtOffsetByRobotService(s.robotServiceName, isRemote, limit, offset)
    }

    /**
     * Here "after" maps to the DAO's pageOlder queries, unlike PrintQueueReader, whose pageAfter
     * calls queueAfter queries.
     */
    override suspend fun pageAfter(createdAt: Instant, requestNumber: Int, limit: Int) = when (val s = scope) {
        is PrintScope.Organization -> dao.pageOlderByOrganization(s.organizationId, isRemote, createdAt, requestNumber, limit)
        is PrintScope.RobotService -> dao.pageOlderByRobotService(s.robotServiceName, isRemote, createdAt, requestNumber, limit)
    }

    override suspend fun pageBefore(createdAt: Instant, requestNumber: Int, limit: Int): List<OldPrintTaskEntity> {
        val desc = when (val s = scope) {
            is PrintScope.Organization -> dao.pageNewerByOrganization(s.organizationId, isRemote, createdAt, requestNumber, limit)
            is PrintScope.RobotService -> dao.pageNewerByRobotService(s.robotServiceName, isRemote, createdAt, requestNumber, limit)
        }
        // The pageNewer result is reversed before it is returned. asReversed gives a view backed
        // by the DAO's list, so no elements are copied.
        return desc.asReversed()
    }
}
