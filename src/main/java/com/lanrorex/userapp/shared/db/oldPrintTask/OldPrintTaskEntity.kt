/*
 * Room table row for a print task, holding its JSON payload, where it came from, and nullable
 * timestamps for when it was viewed, printed, queued or cancelled.
 */
package com.lanrorex.userapp.shared.db.oldPrintTask

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import com.lanrorex.userapp.shared.utility.Utility
import kotlin.time.Instant

/**
 * Each index is built twice, once led by organizationId and once by robotServiceName, with
 * createdAt near the end so filtered lookups can also be ordered from the index.
 */
@Entity(
    indices = [
        Index(value = ["organizationId", "isRemote", "createdAt", "requestNumber"]),
        Index(value = ["robotServiceName", "isRemote", "createdAt", "requestNumber"]),
        Index(value = ["organizationId", "lastPrintedAt", "cancelledAt", "createdAt"]),
        Index(value = ["robotServiceName", "lastPrintedAt", "cancelledAt", "createdAt"]),
        Index(value = ["organizationId", "queuedAt", "createdAt"]),
        Index(value = ["robotServiceName", "queuedAt", "createdAt"]),
        Index(value = ["remotePrintId"]),
    ],
)
data class OldPrintTaskEntity(
    @PrimaryKey val id: Long,
    val createdAt: Instant,
    val updatedAt: Instant = Utility.getCurrentInstant(),
    @ColumnInfo(defaultValue = "0") val requestNumber: Int,
    val json: String,
    val robotServiceName: String?,
    val remotePrintId: String?,
    val organizationId: String?,
    @ColumnInfo(defaultValue = "0") val isRemote: Boolean,
    val viewedAt: Instant? = null,
    val lastPrintedAt: Instant? = null,
    val queuedAt: Instant? = null,
    val cancelledAt: Instant? = null,
) {

}
