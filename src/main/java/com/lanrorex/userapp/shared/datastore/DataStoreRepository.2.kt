package com.lanrorex.userapp.shared.datastore

import kotlin.time.Duration.Companion.days

private const val AES_BLOCK_SIZE_BYTES = 16
private const val AES_IV_SIZE_BYTES = 16
/**
 * One day in milliseconds: 24 × 60 × 60 × 1000 = 86,400,000.
 */
internal val REPORT_INTERVAL_MILLIS = 1.days.inWholeMilliseconds
