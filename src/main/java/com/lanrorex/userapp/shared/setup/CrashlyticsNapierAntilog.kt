/*
 * Forwards Napier log calls to Firebase Crashlytics. Calls at or above minLogLevel become log
 * lines, and a throwable at or above exceptionLevel is also recorded as an exception.
 */
package com.lanrorex.userapp.shared.setup

import com.google.firebase.crashlytics.FirebaseCrashlytics
import io.github.aakira.napier.Antilog
import io.github.aakira.napier.LogLevel

/**
 * Simple Crashlytics adapter for Platform.android.
 * Forwards logs, messages and throwables to FirebaseCrashlytics.
 */
class CrashlyticsNapierAntilog(
    private val minLogLevel: LogLevel = LogLevel.INFO,
    private val exceptionLevel: LogLevel = LogLevel.ASSERT,
    private val defaultTag: String = "Napier"
) : Antilog() {

    /**
     * Lazy, so FirebaseCrashlytics is looked up on the first log call rather than when the antilog
     * is built.
     */
    private val crashlytics by lazy { FirebaseCrashlytics.getInstance() }

    override fun performLog(
        priority: LogLevel,
        tag: String?,
        throwable: Throwable?,
        message: String?
    ) {
        val effectiveTag = tag ?: defaultTag
        // With no message, the throwable's message is used, and with neither, the line ends in an
        // empty string.
        val effectiveMessage = message ?: throwable?.message.orEmpty()

        // 1) Log line into Crashlytics
        if (priority.ordinal >= minLogLevel.ordinal) {
            crashlytics.log("[${priority.name}] $effectiveTag: $effectiveMessage")
        }

        // 2) Record exceptions
        if (throwable != null && priority.ordinal >= exceptionLevel.ordinal) {
            crashlytics.recordException(throwable)
        }
    }
}
