@file:JvmName("OldPrintTaskRepositoryKt")

package com.lanrorex.userapp.shared.db.oldPrintTask

import androidx.paging.PagingConfig

import com.lanrorex.userapp.shared.models.openai.Translation

// ---------------------------------------------------------------------------
// Tunables.
// ---------------------------------------------------------------------------

private const val MAX_IDS_PER_QUERY = 900

/** Printed items can accumulate, so they're loaded a page at a time — never all at once. */
const val PRINTS_PAGE_SIZE = 50

/** Paging config shared by all print lists, with placeholders enabled. */
val PRINTS_PAGING_CONFIG: PagingConfig = PagingConfig(
    pageSize = PRINTS_PAGE_SIZE,
    prefetchDistance = PRINTS_PAGE_SIZE,
    enablePlaceholders = true,
    maxSize = 400,
    jumpThreshold = 100,
)

/**
 * The scope for a register's prints, or null when it can't be scoped — no organization and no
 * robot service. [robotServiceName] wins when present.
 */
internal fun printScopeOf(organizationId: String?, robotServiceName: String?): PrintScope? =
    when {
        // Checked before the organization, so a register with both is scoped by robot service. A
        // blank name counts as absent, the same as null.
        !robotServiceName.isNullOrBlank() -> PrintScope.RobotService(robotServiceName)
        // Reached only when the robot service name is null or blank. A blank organization id also
        // gives no scope.
        !organizationId.isNullOrBlank() -> PrintScope.Organization(organizationId)
        else -> null
    }

/**
 * The summary used when a print's `translation` wouldn't parse.
 */
internal val UNREADABLE_PRINT_SUMMARY = Translation("", "", "")
