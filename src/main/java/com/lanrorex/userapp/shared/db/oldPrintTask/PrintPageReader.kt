/*
 * Declares suspend queries that read old print task entities either by offset or relative to a
 * createdAt and requestNumber pair, plus counts.
 */
package com.lanrorex.userapp.shared.db.oldPrintTask

import kotlin.time.Instant

/** Queries used to read pages of old print tasks. */
interface PrintPageReader {
    suspend fun pageAtOffset(limit: Int, offset: Int): List<OldPrintTaskEntity>
    suspend fun countAhead(createdAt: Instant, requestNumber: Int): Int
    /**
     * These two arguments mirror the fields of PrintPageKey.Seek.
     */
    suspend fun pageBefore(createdAt: Instant, requestNumber: Int, limit: Int): List<OldPrintTaskEntity>
    suspend fun pageAfter(createdAt: Instant, requestNumber: Int, limit: Int): List<OldPrintTaskEntity>
    suspend fun count(): Int
}
