package com.lanrorex.userapp.shared.services.grpc.print

private const val MAX_GET_PRINTS_TRIPS = 10

/**
 * 30 * 1000L is 30,000 ms, which is 30 seconds.
 */
private const val GET_PRINTS_LOCK_TIMEOUT_MS = 30 * 1000L
