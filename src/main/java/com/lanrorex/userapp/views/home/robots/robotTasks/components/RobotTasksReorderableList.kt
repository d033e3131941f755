/*
 * Renders a robot's task queue as a Compose lazy column. The column holds a header with info text,
 * a task count and an optional start button, then one card per task, then a trailing spacer. Tasks
 * can be reordered by dragging, through the reorderable library's state bound to the column's
 * LazyListState, or by accessibility move up and move down actions. Both paths only move a task
 * past another Queued task, and neither touches items; each hands a reordered copy to
 * onListUpdated. Each card launches its own coroutines that load the task name and status label
 * and run a start countdown. Two previews render sample content.
 */
package com.lanrorex.userapp.views.home.robots.robotTasks.components

import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.CustomAccessibilityAction
import androidx.compose.ui.semantics.customActions
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp

import com.lanrorex.userapp.shared.compose.icons.MaterialSymbols
import com.lanrorex.userapp.shared.compose.ui.theme.containerPaddingNormal
import com.lanrorex.userapp.shared.compose.ui.theme.darkBlue
import com.lanrorex.userapp.shared.compose.ui.theme.darkGreen
import com.lanrorex.userapp.shared.compose.ui.theme.darkGray
import com.lanrorex.userapp.shared.compose.ui.theme.itemStartEndSpacing
import com.lanrorex.userapp.shared.compose.ui.theme.itemTopBottomSpacing
import com.lanrorex.userapp.shared.compose.ui.theme.orange
import com.lanrorex.userapp.shared.compose.ui.theme.skyBlue
import com.lanrorex.userapp.shared.compose.views.reusableComponents.ButtonWithIcon
import com.lanrorex.userapp.shared.compose.views.reusableComponents.InfoBox
import com.lanrorex.userapp.shared.compose.views.reusableComponents.ReorderHapticFeedbackType
import com.lanrorex.userapp.shared.compose.views.reusableComponents.rememberReorderHapticFeedback
import com.lanrorex.userapp.shared.models.robot.RobotTask
import com.lanrorex.userapp.shared.models.ActionIntent
import com.lanrorex.userapp.shared.models.Location
import com.lanrorex.userapp.shared.models.LocationType
import com.lanrorex.userapp.shared.models.robot.RobotTaskStatus
import com.lanrorex.userapp.shared.utility.Utility
import com.lanrorex.userapp.shared.utility.extensions.humanReadable
import com.lanrorex.userapp.shared.utility.extensions.msUntil

import io.github.aakira.napier.Napier

import kotlin.math.ceil
import kotlin.time.Instant

import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource

import belbevex.shared.generated.resources.Res
import belbevex.shared.generated.resources.reset_wait_location
import belbevex.shared.generated.resources.can_start_in
import belbevex.shared.generated.resources.move_down
import belbevex.shared.generated.resources.move_up
import belbevex.shared.generated.resources.no_robot_tasks_to_do
import belbevex.shared.generated.resources.start_next_task
import belbevex.shared.generated.resources.total_robot_tasks_to_do

import sh.calvin.reorderable.ReorderableItem
import sh.calvin.reorderable.rememberReorderableLazyListState

/**
 * items is never changed here: every change is reported as a new list through onListUpdated, or as
 * a task through onSelectedTaskDelete. Rows render from items, so a new order appears only once
 * the caller passes the updated list back in. numTasks only drives the header text and is not
 * checked against items.size.
 */
@Composable
fun RobotTasksReorderableList(
    modifier: Modifier = Modifier,
    numTasks: Int,
    items: List<RobotTask>,
    onListUpdated: (List<RobotTask>) -> Unit,
    onSelectedTaskDelete: (RobotTask) -> Unit,
    startNextTask: () -> Unit,
    loadingStartNextTask: Boolean,
    showStartNextTaskButton: Boolean,
    infoTxt: String,
    showResetDefaultLocationBtn: Boolean,
    resetDefaultLocation: () -> Unit
) {
    // The haptic feedback object is used only by the drag move handler below.
    val hapticFeedback = rememberReorderHapticFeedback()

    // The LazyColumn and the reorderable state share this one LazyListState, so the indices the
    // drag handler receives are the column's own item indices.
    val lazyListState = rememberLazyListState()

    //Moving one task below the info boxes at the top
    val reorderableLazyListState = rememberReorderableLazyListState(lazyListState) { from, to ->
        try {
            // from and to are LazyColumn indices, with the header at 0, tasks at 1 to items.size
            // and the spacer after them, so each is shifted down by one. Example: dragging the
            // third task (index 3) onto the first (index 1) reads items[2] and items[0], and moves
            // only if both are Queued. Dropping onto the header or the spacer reads items[-1] or
            // items[items.size], which throws and lands in the catch below.
            if (items[from.index - 1].status == RobotTaskStatus.Queued && items[to.index - 1].status == RobotTaskStatus.Queued) {
                // Works on a copy. After removeAt the later tasks shift up by one, so inserting at
                // to - 1 puts the task where the target row was. Example: from index 1 to index 3
                // in [A, B, C] removes A to give [B, C], then adds it at 2, giving [B, C, A].
                val list = items.toMutableList()
                val removedItem =
                    list.removeAt(from.index - 1) //Subtract one from the index

                //Making sure cannot give negative values to 'to'
                list.add((to.index - 1).coerceIn(0, items.size - 1), removedItem)
                // The new order takes effect only through this callback; nothing here stores it.
                onListUpdated(list)
            }
        } catch(e: Exception) {
            // Any exception in the move, including the out-of-range reads above, is logged and the
            // move is dropped, so onListUpdated is not called.
            Napier.e("Error reordering tasks", e)
        }
        // Placed after the try, this haptic fires on every move callback, whether the move was
        // applied, refused by the status check, or failed.
        hapticFeedback.performHapticFeedback(ReorderHapticFeedbackType.MOVE)
    }
    // Item order is fixed: one header item, then the tasks, then one spacer item. The drag
    // handler's minus-one offset depends on exactly one item coming before the tasks.
    LazyColumn(
        modifier = modifier.fillMaxSize(),
        state = lazyListState,
        contentPadding = PaddingValues(1.dp),
        verticalArrangement = Arrangement.spacedBy(itemTopBottomSpacing),
    ) {
        // The header item has no key and no ReorderableItem wrapper, so it cannot be dragged.
        item {
            Column(
                modifier = Modifier.fillMaxWidth().padding(top= itemTopBottomSpacing),
                verticalArrangement = Arrangement.spacedBy(itemTopBottomSpacing),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                InfoBox {
                    Text(infoTxt)
                    // The reset button is composed only when the flag is set; its 20dp height and
                    // zero padding keep it compact inside the info box.
                    if (showResetDefaultLocationBtn) {
                        TextButton(
                            onClick = resetDefaultLocation,
                            modifier = Modifier.height(20.dp),
                            contentPadding = PaddingValues(0.dp),
                        ){
                            Text(
                                text = stringResource(Res.string.reset_wait_location),
                                textAlign = TextAlign.Center
                            )
                        }
                    }
                }

                // numTasks, not items.size, picks the text: 0 shows the empty message, and any
                // other value is formatted into the total string, for example 4 in the preview.
                Text(
                    text = if (numTasks == 0) {
                        stringResource(Res.string.no_robot_tasks_to_do)
                    } else {
                        stringResource(
                            Res.string.total_robot_tasks_to_do,
                            numTasks
                        )
                    },
                    textAlign = TextAlign.Center
                )

                // The button is composed only when showStartNextTaskButton is true, and
                // loadingStartNextTask is passed through to it unchanged.
                if (showStartNextTaskButton) {
                    ButtonWithIcon(
                        onClick = startNextTask,
                        icon = MaterialSymbols.playArrowFilled,
                        text = stringResource(Res.string.start_next_task),
                        backgroundColor = darkGreen,
                        loading = loadingStartNextTask,
                    )
                }
            }
        }
        // The key must be unique among the items: the task id is. The same key is passed to
        // ReorderableItem so the dragged row stays matched across reorders.
        items(items.size, key = { items[it].id }) { index ->
            val item = items[index]
            ReorderableItem(reorderableLazyListState, key = item.id) { isDragging ->

                    val interactionSource = remember { MutableInteractionSource() }

                    // stringResource is composable, so both labels are resolved here; the
                    // semantics block below is not a composable scope.
                    val moveUpActionLabel = stringResource(Res.string.move_up)
                    val moveDownActionLabel = stringResource(Res.string.move_down)

                    // Here index is the position in items itself, with no header offset, and these
                    // actions only swap two Queued tasks, as drag does. Each action returns true only when
                    // a move happened.
                    Card(
                        modifier = Modifier.semantics {
                            // Example: move up at index 2 in [A, B, C], with B and C Queued,
                            // removes C and inserts it at 1, giving [A, C, B]. Move up at index 0,
                            // move down at the last index, or a move next to a non-Queued task
                            // calls nothing and returns false.
                            customActions = listOf(
                                CustomAccessibilityAction(
                                    label = moveUpActionLabel,
                                    action = {
                                        if (index > 0 && items[index].status == RobotTaskStatus.Queued && items[index - 1].status == RobotTaskStatus.Queued) {
                                            val list = items.toMutableList()
                                            val removedItem = list.removeAt(index)
                                            list.add(index - 1, removedItem)
                                            onListUpdated(list)
                                            true
                                        } else {
                                            // Return false to indicate the action was not handled
                                            false
                                        }
                                    },
                                ),
                                CustomAccessibilityAction(
                                    label = moveDownActionLabel,
                                    action = {
                                        if (index < items.size - 1 && items[index].status == RobotTaskStatus.Queued && items[index + 1].status == RobotTaskStatus.Queued) {
                                            val list = items.toMutableList()
                                            val removedItem =
                                                list.removeAt(index)

                                            list.add(index + 1, removedItem)

                                            onListUpdated(list)
                                            true
                                        } else {
                                            // Return false to indicate the action was not handled
                                            false
                                        }
                                    },
                                ),
                            )
                        }
                    ) {
                        // Only end and vertical padding are set here; the row's start is taken by
                        // the fixed 45dp spacer below.
                        Row(
                            modifier = Modifier.fillMaxSize()
                                .padding(end = containerPaddingNormal)
                                .padding(vertical = containerPaddingNormal),
                            horizontalArrangement = Arrangement.spacedBy(itemStartEndSpacing),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // Remembered per row with no key, so the value survives recomposition
                            // and is reset only when the row leaves composition.
                            val currentTime = remember { mutableStateOf(Utility.currentInstant) }

                            // rememberUpdatedState lets the countdown coroutine read the latest
                            // canStartAt, even though its LaunchedEffect never restarts.
                            val canStartAt = rememberUpdatedState(item.canStartAt)

                            // Computed once, from the first currentTime and canStartAt. This
                            // remember has no key, so later values come only from
                            // runStartCountdown. While the value is above 0, the "can start in"
                            // bubble below is shown.
                            val timeToWait = remember {
                                mutableStateOf(currentTime.value.msUntil(canStartAt.value))
                            }
                            // Keyed on Unit, this launches once per row composition and does not
                            // restart when the item changes. runStartCountdown drives currentTime
                            // and writes the new timeToWait.
                            LaunchedEffect(Unit) {
                                runStartCountdown(currentTime, timeToWait, canStartAt)
                            }
                            Spacer(modifier = Modifier.size(45.dp))
                            Row(
                                modifier = Modifier.fillMaxWidth(),
                                horizontalArrangement = Arrangement.SpaceBetween,
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                Column(
                                    modifier = Modifier.weight(1f),
                                    verticalArrangement = Arrangement.spacedBy(
                                        itemTopBottomSpacing
                                    ),
                                    horizontalAlignment = Alignment.Start
                                ) {
                                    // This holds the task name and starts empty until
                                    // loadTaskDescription fills it. It reloads whenever item changes.
                                    val name = remember { mutableStateOf("") }
                                    LaunchedEffect(item) {
                                        loadTaskDescription(item, name)
                                    }
                                    Text(text = name.value)
                                    Text(
                                        text = item.createdAt.humanReadable(),
                                        style = MaterialTheme.typography.bodySmall
                                    )

                                    // Read through rememberUpdatedState; the status label's
                                    // LaunchedEffect is keyed on status.value, so the label is
                                    // reloaded whenever the status changes.
                                    val status = rememberUpdatedState(item.status)
                                    // The when is used as an expression over RobotTaskStatus, so
                                    // it must cover every status; a new status value needs a
                                    // colour here.
                                    val bgColor = when(status.value) {
                                        RobotTaskStatus.Queued -> darkGray
                                        RobotTaskStatus.Navigating -> skyBlue
                                        RobotTaskStatus.Paused -> orange
                                        RobotTaskStatus.Running -> darkGreen
                                    }

                                    Column(
                                        modifier = Modifier
                                            .clip(RoundedCornerShape(80.dp))
                                            .background(bgColor)
                                            .padding(horizontal = 15.dp, vertical = 5.dp)
                                        ,
                                        verticalArrangement = Arrangement.Top,
                                        horizontalAlignment = Alignment.Start
                                    ) {
                                        // This state is separate from the task-name state above
                                        // and shadows it inside this Column. It holds the status
                                        // label, which loadStatusLabel fills.
                                        val name = remember { mutableStateOf("") }
                                        LaunchedEffect(status.value) { loadStatusLabel(status,
                                            name)
                                        }

                                        Text(
                                            text = name.value,
                                            color = Color.White
                                        )
                                    }

                                    // Can start in bubble
                                    if (timeToWait.value > 0) {
                                        // The milliseconds are rounded up to whole seconds, so any
                                        // positive wait shows at least one second. Example: 61_200
                                        // ms gives 61.2, and ceil makes it 62 seconds before
                                        // conversion; 1 ms gives 1 second.
                                        val timeWaitingObj =
                                            Utility.secondsToHoursMinutesSeconds(
                                                ceil(timeToWait.value / 1_000.0).toLong()
                                            )
                                        Column(
                                            modifier = Modifier
                                                .clip(RoundedCornerShape(80.dp))
                                                .background(darkBlue)
                                                .padding(horizontal = 15.dp, vertical = 5.dp)
                                            ,
                                            verticalArrangement = Arrangement.Top,
                                            horizontalAlignment = Alignment.Start
                                        ) {
                                            Text(
                                                text = stringResource(
                                                    Res.string.can_start_in,
                                                    timeWaitingObj
                                                ),
                                                color = Color.White
                                            )
                                        }
                                    }
                                }

                                // Delete only passes the task to the caller; removing it from
                                // items and any confirmation are left to onSelectedTaskDelete.
                                IconButton(
                                    onClick = {
                                        onSelectedTaskDelete(item)
                                    },
                                    modifier = Modifier
                                        .size(40.dp)
                                ) {
                                    // The content description is a literal string, unlike the
                                    // resource-based labels used elsewhere in this list.
                                    Icon(
                                        painter = painterResource(MaterialSymbols.deleteFilled),
                                        contentDescription = "Delete task"
                                    )
                                }
                            }
                        }
                    }
                }
        }
        // A trailing spacer item sits at LazyColumn index items.size + 1 and gives 100dp of room
        // below the last task. Dropping a drag onto it fails the index read in the drag handler.
        item {
            Spacer(modifier = Modifier.height(100.dp))
        }
    }
}


/**
 * Renders the list with four sample tasks, the start button shown and the reset button hidden.
 */
@PreviewLightDark
@Composable
fun RobotTasksReorderableListPreview() {
    // Both spacings are plain Ints and are converted with .dp where they are used.
    val separatorSpacing = 5
    val spacing = 20
    MaterialTheme {
        Column(
            modifier = Modifier.fillMaxSize().padding(bottom = spacing.dp),
            verticalArrangement = Arrangement.spacedBy(separatorSpacing.dp)
        ) {
            // The weight(1f) modifier lets the list fill the Column's height. numTasks is set to 4
            // by hand to match the four sample tasks, since the list does not count items itself.
            RobotTasksReorderableList(
                modifier = Modifier.weight(1f).padding(start = spacing.dp, end = spacing.dp),
                numTasks = 4,
                items = listOf(
                    ReorderTestData(
                        createdAt = Instant.parse("2025-04-18T15:51:00.536Z"),
                    ),
                    ReorderTestData(
                        createdAt = Instant.parse("2025-04-18T15:51:00.536Z"),
                    ),
                    ReorderTestData(
                        createdAt = Instant.parse("2025-04-08T15:51:00.536Z"),
                    ),
                    ReorderTestData(
                        createdAt = Instant.parse("2025-04-18T15:51:00.536Z"),
                    )
                ),
                onListUpdated = {},
                onSelectedTaskDelete = {},
                startNextTask = {},
                loadingStartNextTask = false,
                showStartNextTaskButton = true,
                infoTxt = "Robot is running tasks.",
                showResetDefaultLocationBtn = false,
                resetDefaultLocation = {}
            )
        }
    }
}

/**
 * This preview shows only centred text and never composes RobotTasksReorderableList.
 */
@PreviewLightDark
@Composable
fun RobotTasksReorderableListPreview2() {
    MaterialTheme {
        Column(
            modifier = Modifier.fillMaxSize()
        ) {
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = "No tasks today"
                )
            }
        }
    }
}

/**
 * Sample task for the previews. Each call gets its own random id, so rows keyed by id stay
 * distinct even when the other fields match.
 */
private fun ReorderTestData(createdAt: Instant): RobotTask = RobotTask(
    createdAt = createdAt,
    location = Location("Table 1", LocationType.TABLE),
    route = null,
    actionIntent = ActionIntent.TAKE_ORDER,
)
