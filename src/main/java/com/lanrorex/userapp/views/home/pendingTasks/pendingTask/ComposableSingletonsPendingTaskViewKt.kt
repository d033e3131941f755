/*
 * Holds two shared composable lambdas: one draws the localized delete text inside a button's row
 * scope, and the other draws nothing, for slots that need empty content.
 */
package com.lanrorex.userapp.views.home.pendingTasks.pendingTask

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import org.jetbrains.compose.resources.stringResource
import belbevex.shared.generated.resources.Res
import belbevex.shared.generated.resources.delete

internal object ComposableSingletonsPendingTaskViewKt {
    // Content of the delete button.
    internal val deleteLabel: @Composable RowScope.() -> Unit = {
        Text(stringResource(Res.string.delete))
    }

    internal val emptyContent: @Composable () -> Unit = {
    }
}
