/*
 * Bridges Napier logging to Sentry through two independent thresholds checked on each call. Logs
 * at or above breadcrumbMinLevel become breadcrumbs. Logs at or above eventLevel also become an
 * event: an exception event when a throwable is present, and a message event otherwise. A private
 * extension maps Napier levels to Sentry levels, and the tag is carried as the breadcrumb category
 * or as the napier.tag scope tag.
 */
package com.lanrorex.userapp.shared.setup

import io.github.aakira.napier.Antilog
import io.github.aakira.napier.LogLevel
import io.sentry.kotlin.multiplatform.Sentry
import io.sentry.kotlin.multiplatform.SentryLevel
import io.sentry.kotlin.multiplatform.protocol.Breadcrumb

/**
 * Napier → Sentry bridge.
 *
 * - Adds a breadcrumb for all logs >= breadcrumbMinLevel
 * - Sends an event (messages/exceptions) for logs >= eventLevel
 */
class SentryNapierAntilog(
    private val breadcrumbMinLevel: LogLevel = LogLevel.INFO,
    private val eventLevel: LogLevel = LogLevel.ASSERT
) : Antilog() {

    override fun performLog(priority: LogLevel, tag: String?, throwable: Throwable?, message: String?) {
        // 1) Breadcrumb (so you get context on crashes)
        addBreadcrumb(priority, tag, throwable, message)

        // 2) Event (optional — for important logs or exceptions)
        captureEvent(priority, tag, throwable, message)
    }

    private fun addBreadcrumb(priority: LogLevel, tag: String?, throwable: Throwable?, message: String?) {
        // Ordinals follow Napier's level order, so with the default INFO, a DEBUG call returns
        // here without a breadcrumb.
        if (priority.ordinal < breadcrumbMinLevel.ordinal) return

        val crumb = Breadcrumb().apply {
            level = priority.toSentryLevel()
            category = tag
            type = "log"
            // This stays null when there is neither a message nor a throwable message.
            this.message = message ?: throwable?.message
        }
        Sentry.addBreadcrumb(crumb)
    }

    private fun captureEvent(priority: LogLevel, tag: String?, throwable: Throwable?, message: String?) {
        if (priority.ordinal < eventLevel.ordinal) return

        throwable?.let { th ->
            Sentry.captureException(th) { scope ->
                scope.level = priority.toSentryLevel()
                tag?.let { scope.setTag("napier.tag", it) }
            }
            // Returning here means a log with both a throwable and a message yields only the
            // exception event, and the message is not sent separately.
            return
        }

        // A call with neither a throwable nor a message sends no event.
        if (message != null) {
            Sentry.captureMessage(message) { scope ->
                scope.level = priority.toSentryLevel()
                tag?.let { scope.setTag("napier.tag", it) }
            }
        }
    }
}

/**
 * Six Napier levels fold into four Sentry ones: VERBOSE joins DEBUG, and ASSERT joins ERROR.
 */
private fun LogLevel.toSentryLevel(): SentryLevel = when (this) {
    LogLevel.VERBOSE -> SentryLevel.DEBUG
    LogLevel.DEBUG   -> SentryLevel.DEBUG
    LogLevel.INFO    -> SentryLevel.INFO
    LogLevel.WARNING -> SentryLevel.WARNING
    LogLevel.ERROR   -> SentryLevel.ERROR
    LogLevel.ASSERT  -> SentryLevel.ERROR
}
