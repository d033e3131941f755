package com.lanrorex.userapp.shared.services.printer

private const val UNPRINTED_SCAN_LIMIT = 100

// Poll interval while the print queue is idle
private const val IDLE_QUEUE_POLL_MS = 1000L
