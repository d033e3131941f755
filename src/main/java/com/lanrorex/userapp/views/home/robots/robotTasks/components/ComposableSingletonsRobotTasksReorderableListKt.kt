/*
 * Holds reusable composable lambdas as fields of a singleton object: two preview layouts that
 * place RobotTasksReorderableList in a full-size white box, plus small content slots for a list
 * spacer, a red cancel icon and a text label. Each field is created once when the object
 * initializes, so every use shares the same lambda instance. The two previews differ only in the
 * count, the task list and the seventh argument.
 */
package com.lanrorex.userapp.views.home.robots.robotTasks.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.lanrorex.userapp.shared.compose.icons.MaterialSymbols
import com.lanrorex.userapp.shared.compose.ui.theme.itemTopBottomSpacing
import com.lanrorex.userapp.shared.compose.ui.theme.red
import com.lanrorex.userapp.views.home.robots.robotTasks.fakeRobotTasks
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource
import belbevex.shared.generated.resources.Res
import belbevex.shared.generated.resources.reset_wait_location

@Suppress("ktlint:standard:class-naming")
object ComposableSingletonsRobotTasksReorderableListKt {
    // Reorderable list with no tasks and dragging disabled
    internal val emptyListPreview: @Composable () -> Unit =
        {
            Box(
                contentAlignment = Alignment.TopStart,
                modifier = Modifier.fillMaxSize().background(Color.White),
            ) {
                // The second argument is 0 to mirror the empty list; the seventh is false here and
                // true in the filled preview.
                RobotTasksReorderableList(
                    Modifier,
                    0,
                    emptyList(),
                    {},
                    {},
                    {},
                    false,
                    true,
                    "Message",
                    true,
                    {},
                )
            }
        }

    // Reorderable list filled with the fake robot tasks
    internal val fakeTasksListPreview: @Composable () -> Unit =
        {
            Box(
                contentAlignment = Alignment.TopStart,
                modifier = Modifier.fillMaxSize().background(Color.White),
            ) {
                // Reading the fake tasks into one local lets the same list supply both the size
                // and the items.
                val tasks = fakeRobotTasks
                RobotTasksReorderableList(
                    Modifier,
                    tasks.size,
                    tasks,
                    {},
                    {},
                    {},
                    true,
                    true,
                    "Message",
                    true,
                    {},
                )
            }
        }

    /**
     * The LazyItemScope receiver lets this be used as lazy list item content; size gives a square
     * of itemTopBottomSpacing on both axes.
     */
    internal val itemSpacer: @Composable LazyItemScope.() -> Unit =
        {
            Spacer(
                modifier = Modifier.size(itemTopBottomSpacing),
            )
        }

    /**
     * A null content description makes accessibility services skip the icon, which stretches to
     * whatever bounds its parent gives it.
     */
    internal val cancelIcon: @Composable () -> Unit =
        {
            Icon(
                painter = painterResource(MaterialSymbols.CancelFilled),
                tint = red,
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
            )
        }

    /**
     * The RowScope receiver lets this fill a Row-scoped slot, with the label read from the shared
     * string resources during composition.
     */
    internal val resetWaitLocationLabel: @Composable RowScope.() -> Unit =
        {
            Text(
                text = stringResource(Res.string.reset_wait_location),
            )
        }
}
