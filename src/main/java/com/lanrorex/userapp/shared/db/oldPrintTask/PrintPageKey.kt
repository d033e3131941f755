package com.lanrorex.userapp.shared.db.oldPrintTask

import kotlin.time.Instant

/** Page keys. */
sealed interface PrintPageKey {
    /** Offset-based position. */
    data class Position(val offset: Int) : PrintPageKey

    /** Keyset seek key; pages are read before/after this. */
    data class Seek(val createdAt: Instant, val requestNumber: Int) : PrintPageKey
}
