/*
 * Serves paged reads of a print queue by sending each PrintPageReader call to the DAO query that
 * matches the scope, either an organization id or a robot service name. The scope is fixed when
 * the reader is built, so every count and page comes from the same partition. Pages are fetched
 * either by limit and offset or from a (createdAt, requestNumber) cursor. pageBefore reverses the
 * DAO's list before returning it.
 */
package com.lanrorex.userapp.shared.db.oldPrintTask

import kotlin.time.Instant

class PrintQueueReader(
    private val dao: OldPrintTaskDAO,
    private val scope: PrintScope,
) : PrintPageReader {

   /**
    * Matching on the local val s lets Kotlin smart-cast the scope to each subtype. The when has no
    * else branch, so adding a PrintScope subtype breaks compilation here until it gets its own DAO
    * call.
    */
   override suspend fun count() = when (val s = scope) {
        is PrintScope.Organization -> dao.queueCountByOrganization(s.organizationId)
        is PrintScope.RobotService -> dao.queueCountByRobotService(s.robotServiceName)
    }

    override suspend fun countAhead(createdAt: Instant, requestNumber: Int) = when (val s = scope) {
        is PrintScope.Organization -> dao.queueCountAheadByOrganization(s.organizationId, createdAt, requestNumber)
        is PrintScope.RobotService -> dao.queueCountAheadByRobotService(s.robotServiceName, createdAt, requestNumber)
    }

    override suspend fun pageAtOffset(limit: Int, offset: Int) = when (val s = scope) {
        is PrintScope.Organization -> dao.queueAtOffsetByOrganization(s.organizationId, limit, offset)
        is PrintScope.RobotService -> dao.queueAtOffsetByRobotService(s.robotServiceName, limit, offset)
    }

    override suspend fun pageAfter(createdAt: Instant, requestNumber: Int, limit: Int) = when (val s = scope) {
        is PrintScope.Organization -> dao.queueAfterByOrganization(s.organizationId, createdAt, requestNumber, limit)
        is PrintScope.RobotService -> dao.queueAfterByRobotService(s.robotServiceName, createdAt, requestNumber, limit)
    }

    override suspend fun pageBefore(createdAt: Instant, requestNumber: Int, limit: Int): List<OldPrintTaskEntity> {
        val desc = when (val s = scope) {
            is PrintScope.Organization -> dao.queueBeforeByOrganization(s.organizationId, createdAt, requestNumber, limit)
            is PrintScope.RobotService -> dao.queueBeforeByRobotService(s.robotServiceName, createdAt, requestNumber, limit)
        }
        // The result is reversed so callers get rows in the opposite order to the DAO query.
        // asReversed returns a reversed view backed by that list, not a copy.
        return desc.asReversed()
    }
}
