package com.lanrorex.userapp.shared.db.oldPrintTask

import com.lanrorex.userapp.shared.utility.Utility
import kotlin.time.Instant

/**
 * updatedAt defaults to the construction time, but copy() keeps the old value unless one is
 * passed.
 */
data class OldPrintTaskEntity(
    val id: Long,
    val createdAt: Instant,
    val updatedAt: Instant = Utility.getCurrentInstant(),
    val requestNumber: Int,
    val json: String,
    val robotServiceName: String?,
    val remotePrintId: String?,
    val organizationId: String?,
    val isRemote: Boolean,
    val viewedAt: Instant? = null,
    val lastPrintedAt: Instant? = null,
    val queuedAt: Instant? = null,
    val cancelledAt: Instant? = null,
) {

}
