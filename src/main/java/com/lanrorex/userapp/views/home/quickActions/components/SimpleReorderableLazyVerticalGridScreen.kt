/*
 * Lays out quick actions as a grid of cards under a row of filter chips. The user can reorder
 * cards by dragging or by accessibility actions and, while editing, toggle each card's visibility.
 * The grid shows filteredItems, derived from items, the chosen filter, editing and showHidden, and
 * every change is reported by passing a new list to onListUpdated. The header takes grid index 0,
 * so the reorder callback shifts indices by one. Measured card heights are kept per row so cards
 * in a row match the tallest. Outside edit mode, an extra final card calls showHiddenItems when
 * hidden items exist.
 */
package com.lanrorex.userapp.views.home.quickActions.components

import androidx.compose.runtime.Composable
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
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
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.customActions
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.semantics.CustomAccessibilityAction
import com.lanrorex.userapp.shared.compose.icons.MaterialSymbols
import com.lanrorex.userapp.shared.compose.ui.theme.darkGray
import com.lanrorex.userapp.shared.compose.ui.theme.darkYellow
import com.lanrorex.userapp.shared.compose.ui.theme.gray
import com.lanrorex.userapp.shared.compose.ui.theme.lightGray
import com.lanrorex.userapp.shared.compose.ui.theme.purpleGrey40
import com.lanrorex.userapp.shared.compose.ui.theme.containerPaddingNormal
import com.lanrorex.userapp.shared.compose.ui.theme.itemStartEndSpacing
import com.lanrorex.userapp.shared.compose.ui.theme.itemTopBottomSpacing
import com.lanrorex.userapp.shared.compose.views.helpers.getScreenWidthDp
import com.lanrorex.userapp.shared.compose.views.reusableComponents.rememberReorderHapticFeedback
import com.lanrorex.userapp.shared.compose.views.reusableComponents.ReorderHapticFeedbackType
import com.lanrorex.userapp.shared.models.quickActions.QuickAction
import com.lanrorex.userapp.shared.models.quickActions.QuickActionType
import com.lanrorex.userapp.shared.models.quickActions.defaultQuickActions
import com.lanrorex.userapp.shared.utility.extensions.exceptionMessage
import com.lanrorex.userapp.views.home.quickActions.QuickActionFilter
import com.lanrorex.userapp.views.home.quickActions.QuickActionItem
import io.github.aakira.napier.Napier
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource
import belbevex.shared.generated.resources.Res
import belbevex.shared.generated.resources.move_after
import belbevex.shared.generated.resources.move_before
import belbevex.shared.generated.resources.hide_hidden_options
import belbevex.shared.generated.resources.show_hidden_options
import belbevex.shared.generated.resources.reorder
import belbevex.shared.generated.resources.show_hide
import sh.calvin.reorderable.ReorderableItem
import sh.calvin.reorderable.rememberReorderableLazyGridState

// Empty content slot; renders nothing.
@Composable
fun reorderPlaceholderOne() {
}

// Empty content slot; renders nothing.
@Composable
fun reorderPlaceholderTwo() {
}


/**
 * Corner radius shared by every quick-action button.
 */
private val ITEM_CORNER = 8.dp

/**
 * editing shows every item regardless of filter and visibility, reveals the drag and show/hide
 * controls, and disables card clicks. Outside edit mode, showHidden adds hidden items of the
 * selected filter. initialSelectedFilter is read only on first composition.
 */
@Composable
fun SimpleReorderableLazyVerticalGridScreen(
    items: List<QuickActionItem>,
    onListUpdated: (List<QuickActionItem>) -> Unit,
    editing: Boolean,
    showHidden: Boolean,
    showHiddenItems: () -> Unit,
    initialSelectedFilter: QuickActionFilter,
) {
    val haptic = rememberReorderHapticFeedback()
    val lazyGridState = rememberLazyGridState()
    // The library reports grid positions that include the header, so subtracting 1 gives list
    // positions. The move is applied to items: with [A,B,C], dragging from grid index 3 to 1
    // removes C and inserts it at 0, giving [C,A,B]. Any exception, such as an out-of-range index,
    // is logged and no list is sent. The MOVE haptic fires in both cases.
    val reorderableLazyGridState =
        rememberReorderableLazyGridState(lazyGridState) { from, to ->
            // Account for header item shifting indices by 1
            try {
                val fromIndex = from.index - 1
                val toIndex = to.index - 1
                val updated = items.toMutableList()
                updated.add(toIndex, updated.removeAt(fromIndex))
                onListUpdated.invoke(updated)
            } catch (e: Exception) {
                Napier.e(e.exceptionMessage, throwable = e)
            }
            haptic.performHapticFeedback(ReorderHapticFeedbackType.MOVE)
        }
    // The filter picked in the header. It is remembered once, so a later change to
    // initialSelectedFilter does not replace the user's choice.
    val selectedFilter = remember { mutableStateOf(initialSelectedFilter) }
    // The remember keys rebuild the derived state when items, editing, showHidden or the filter
    // change. For example, with three items tagged with the selected filter and one of them
    // hidden, two are shown normally and three with showHidden. Editing shows every item, even
    // untagged ones.
    val filteredItems by remember(items, editing, showHidden, selectedFilter.value) {
        derivedStateOf {
            val filtered = items.filter { it.filters.contains(selectedFilter.value) }
            if (editing) {
                items
            } else if (showHidden) {
                filtered
            } else {
                filtered.filter { it.quickAction.visible }
            }
        }
    }

    // Determine number of columns based on screen size
    val screenWidth = getScreenWidthDp()
    // Width thresholds in dp: 599 gives 1 column, 600 to 839 give 2, and 840 or more give 3.
    val columns = when {
        screenWidth < 600 -> 1 // phone
        screenWidth < 840 -> 2 // foldable/tablet portrait
        else -> 3              // tablet landscape / desktop
    }

    // Maps a row index (card index / columns) to the tallest card height measured in that row, in
    // pixels. It is cleared whenever filteredItems changes, so heights from an earlier layout do
    // not persist.
    val rowMaxHeights = remember { mutableStateMapOf<Int, Int>() }
    val density = LocalDensity.current
    LaunchedEffect(filteredItems) {
        rowMaxHeights.clear()
    }

    LazyVerticalGrid(
        columns = GridCells.Fixed(columns),
        modifier = Modifier.fillMaxSize(),
        state = lazyGridState,
        contentPadding = PaddingValues(containerPaddingNormal),
        verticalArrangement = Arrangement.spacedBy(itemTopBottomSpacing),
        horizontalArrangement = Arrangement.spacedBy(itemStartEndSpacing),
    ) {
        // Header spanning all columns that holds the filter buttons
        item(span = { GridItemSpan(columns) }) {
            // Header item at grid index 0, spanning all columns.
            Column(
                verticalArrangement = Arrangement.spacedBy(itemTopBottomSpacing),
            ) {
                val filters = QuickActionFilter.entries
                LazyRow(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(itemStartEndSpacing),
                    contentPadding = PaddingValues(vertical = 0.dp, horizontal = 0.dp)
                ) {
                    // One chip per QuickActionFilter entry, in declaration order, colored by the
                    // filter's own color. The selected chip gets a 5 dp border whose gradient uses
                    // darkYellow at both ends, which draws a solid color.
                    items(filters.size) { filterIndex ->
                        val filter = filters[filterIndex]
                        val isSelected = filter == selectedFilter.value
                        Button(
                            onClick = {
                                selectedFilter.value = filter
                            },
                            modifier = Modifier.height(40.dp),
                            shape = RoundedCornerShape(100.dp),
                            colors = ButtonDefaults.buttonColors(
                                containerColor = filter.color,
                                contentColor = Color.White
                            ),
                            contentPadding = PaddingValues(horizontal = 20.dp, vertical = 0.dp),
                            border = if (isSelected) {
                                ButtonDefaults.outlinedButtonBorder().copy(
                                    width = 5.dp,
                                    brush = Brush.linearGradient(listOf(darkYellow, darkYellow))
                                )
                            } else {
                                null
                            }
                        ) {
                            // The label starts empty and is filled in once loadFilterLabel
                            // returns. The effect reruns when filter changes.
                            val label = remember { mutableStateOf("") }
                            LaunchedEffect(filter) {
                                loadFilterLabel(filter, label)
                            }
                            Text(label.value)
                        }
                    }
                }
            }
        }
        // Each card's key is its item's hashCode, and the same key is given to ReorderableItem,
        // which ties drag state to the item rather than its position. An item whose fields change
        // gets a new key.
        items(
            count = filteredItems.size,
            key = { index -> filteredItems[index].hashCode() }
        ) { index ->
            val item = filteredItems[index]
            // For example, with 2 columns the card at index 5 is in row 2.
            val rowIndex = index / columns
            ReorderableItem(reorderableLazyGridState, key = item.hashCode()) { isDragging ->
                val interactionSource = remember { MutableInteractionSource() }
                // Both strings are read here because the semantics block below is not composable.
                val moveBefore = stringResource(Res.string.move_before)
                val moveAfter = stringResource(Res.string.move_after)
                Card(
                    modifier = Modifier
                        .onGloballyPositioned { coords ->
                            val h = coords.size.height
                            // Row heights only grow. The first layout records natural heights, a
                            // taller card raises its row's entry, and the next composition sizes
                            // every card in that row to it. For example, cards of 120 and 150 px
                            // in one row both end at 150 px.
                            val existing = rowMaxHeights[rowIndex]
                            if (existing == null || h > existing) {
                                rowMaxHeights[rowIndex] = h
                            }
                        }
                        .height(
                            with(density) {
                                // Until a height is recorded for the row the modifier gets
                                // Dp.Unspecified, which leaves the card at its natural height.
                                rowMaxHeights[rowIndex].let { it ?: 0 }
                                    .toDp()
                            }.takeIf { (rowMaxHeights[rowIndex] ?: 0) > 0 } ?: Dp.Unspecified
                        )
                        .semantics {
                            // These actions stand in for dragging for accessibility services. They
                            // move the item past its neighbour in filteredItems within the full
                            // items list and pass that whole list to onListUpdated.
                            customActions = listOf(
                                CustomAccessibilityAction(moveBefore) {
                                    // With items [A,B,C] and filteredItems [A,C] because B is
                                    // hidden, acting on C removes it, giving [A,B], then inserts
                                    // it at indexOf(A) = 0, giving [C,A,B]. On the first card the
                                    // action returns false and changes nothing.
                                    if (index > 0) {
                                        val updated = items.toMutableList()
                                        updated.add(items.indexOf(filteredItems[index - 1]), updated.removeAt(items.indexOf(item)))
                                        onListUpdated.invoke(updated)
                                        true
                                    } else false
                                },
                                CustomAccessibilityAction(moveAfter) {
                                    // With items [A,B,C] all shown, acting on A removes it, giving
                                    // [B,C], then inserts it at B's original index 1, which lands
                                    // after B: [B,A,C]. On the last card the action returns false.
                                    if (index < filteredItems.size - 1) {
                                        val updated = items.toMutableList()
                                        updated.add(items.indexOf(filteredItems[index + 1]), updated.removeAt(items.indexOf(item)))
                                        onListUpdated.invoke(updated)
                                        true
                                    } else false
                                },
                            )
                        },
                ) {
                    Box(modifier = Modifier.fillMaxSize()) {
                        // The drag handle slides in from the start edge and the show/hide button
                        // from the end edge, both only while editing.
                        QuickActionItemComposable(
                            editing = editing,
                            item = item,
                            dragButtonContent = {
                                this@Card.AnimatedVisibility(
                                    visible = editing,
                                    enter = slideInHorizontally { -it } + fadeIn(),
                                    exit = slideOutHorizontally { -it } + fadeOut(),
                                ) {
                                    // The handle's onClick does nothing; dragging comes from
                                    // draggableHandle within the ReorderableItem scope, with START
                                    // and END haptics. clearAndSetSemantics removes the handle
                                    // from the accessibility tree, where the custom move actions
                                    // cover reordering.
                                    IconButton(
                                        modifier = Modifier
                                            .draggableHandle(
                                                interactionSource = interactionSource,
                                                onDragStarted = {
                                                    haptic.performHapticFeedback(
                                                        ReorderHapticFeedbackType.START
                                                    )
                                                },
                                                onDragStopped = {
                                                    haptic.performHapticFeedback(
                                                        ReorderHapticFeedbackType.END
                                                    )
                                                }
                                            )
                                            .clearAndSetSemantics {},
                                        onClick = {}
                                    ) {
                                        Icon(
                                            painter = painterResource(MaterialSymbols.dragHandleRounded),
                                            contentDescription = stringResource(Res.string.reorder),
                                            tint = if (item.quickAction.visible) Color.Black else darkGray
                                        )
                                    }
                                }
                            },
                            showHideButtonContent = {
                                this@Card.AnimatedVisibility(
                                    visible = editing,
                                    enter = slideInHorizontally { it } + fadeIn(),
                                    exit = slideOutHorizontally { it } + fadeOut(),
                                ) {
                                    // Builds the list from filteredItems and swaps the card at
                                    // this index for a copy with its visible flag flipped. The
                                    // button is only visible while editing, where filteredItems is
                                    // items itself, so onListUpdated receives the full list with
                                    // one change.
                                    IconButton(
                                        onClick = {
                                            Napier.i("setting: ${item.quickAction.type} to ${!item.quickAction.visible}",)
                                            val update = filteredItems.toMutableList()
                                            update[index] = item.copy(quickAction = item.quickAction.copy(visible = !item.quickAction.visible))
                                            onListUpdated.invoke(update)
                                        },
                                    ) {
                                        // The icon shows what a tap will do: the visibility-off
                                        // symbol on a visible item, the visibility symbol on a
                                        // hidden one.
                                        Icon(
                                            painter = painterResource(
                                                if (item.quickAction.visible)
                                                    MaterialSymbols.visibilityOffFilled
                                                else
                                                    MaterialSymbols.visibilityFilled
                                            ),
                                            contentDescription = stringResource(Res.string.show_hide),
                                            tint = if (item.quickAction.visible) Color.Black else darkGray
                                        )
                                    }
                                }
                            },
                            showHidden = showHidden,
                        )
                    }
                }
            }
        }
        // Added after all cards only outside edit mode, and only when some item tagged with the
        // selected filter is hidden. It is not a ReorderableItem, so it cannot be dragged and has
        // no key.
        if (!editing && items.any { it.filters.contains(selectedFilter.value) && !it.quickAction.visible }) {
            item {
                // This card follows the filtered cards, so its index is filteredItems.size and its
                // row is that divided by columns. For example, 5 cards in 2 columns put it in row
                // 2 beside the fifth card, and it shares that row's height entry.
                val additionalRow = filteredItems.size / columns
                val referenceHeightDp = if (rowMaxHeights[additionalRow] ?: 0 > 0) with(density) { (rowMaxHeights[additionalRow] ?: 0).toDp() } else Dp.Unspecified
                Card(
                    modifier = Modifier
                        .height(referenceHeightDp)
                        .onGloballyPositioned { coords ->
                            val h = coords.size.height
                            val existing = rowMaxHeights[additionalRow]
                            if (existing == null || h > existing) {
                                rowMaxHeights[additionalRow] = h
                            }
                        },
                ) {
                    Box(modifier = Modifier.fillMaxSize()) {
                        // The item is built inline with visible set to true, so it never takes the
                        // hidden gray colors. Its icon and title flip with showHidden, clicks go
                        // to showHiddenItems, and its slots are empty.
                        QuickActionItemComposable(
                            editing = false,
                            item = QuickActionItem(
                                quickAction = QuickAction(QuickActionType.GO_TO_DEFAULT, true),
                                icon = if (!showHidden) MaterialSymbols.visibilityRounded else MaterialSymbols.visibilityOffRounded,
                                title = if (!showHidden) stringResource(Res.string.show_hidden_options) else stringResource(
                                    Res.string.hide_hidden_options),
                                onClick = showHiddenItems,
                                filters = listOf(QuickActionFilter.All),
                                enabled = true,
                                backgroundColor = purpleGrey40,
                            ),
                            dragButtonContent = { },
                            showHideButtonContent = { },
                            showHidden = showHidden,
                        )
                    }
                }
            }
        }
    }
}

/**
 * Draws one quick action as a button that fills the row between the two slot composables; modifier
 * is applied to the button, not to the row.
 */
@Composable
fun QuickActionItemComposable(
    modifier: Modifier = Modifier,
    editing: Boolean,
    item: QuickActionItem,
    dragButtonContent: @Composable () -> Unit,
    showHideButtonContent: @Composable () -> Unit,
    showHidden: Boolean,
) {
    // Colors are chosen in order. A hidden item, while hidden items are not shown, takes gray with
    // lightGray content even if enabled. Otherwise an enabled item takes its own background with
    // white content, and a disabled item takes darkGray with gray content.
    val baseColor = if (!item.quickAction.visible && !showHidden) {
        gray
    } else if (item.enabled) {
        item.backgroundColor
    } else {
        darkGray
    }
    val contentColor = if (!item.quickAction.visible && !showHidden) {
        lightGray
    } else if (item.enabled) {
        Color.White
    } else {
        gray
    }

    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        dragButtonContent.invoke()
        // Clickable only when the item is enabled and editing is off. disabledContainerColor is
        // set to the same base color, so turning editing on does not change the button's color.
        Button(
            modifier = modifier
                .weight(1f)
                .heightIn(min = 100.dp),
            enabled = item.enabled && !editing,
            onClick = item.onClick,
            shape = RoundedCornerShape(ITEM_CORNER),
            colors = ButtonDefaults.buttonColors(
                containerColor = baseColor,
                disabledContainerColor = baseColor
            ),
            contentPadding = PaddingValues(0.dp)
        ) {
            Row(
                Modifier
                    .fillMaxSize()
                    .padding(16.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The icon is optional and uses the title as its content description. The 16 dp
                // spacer is drawn even without an icon.
                item.icon?.let { icon ->
                    Icon(
                        painter = painterResource(icon),
                        contentDescription = item.title,
                        modifier = Modifier.size(35.dp),
                        tint = contentColor
                    )
                }
                Spacer(Modifier.width(16.dp))
                Column {
                    Text(
                        text = item.title,
                        style = MaterialTheme.typography.bodyLarge.copy(fontWeight = FontWeight.Bold),
                        color = contentColor
                    )
                }
            }
        }
        // The end slot, which holds the show/hide button in the grid.
        showHideButtonContent.invoke()
    }
}

@Preview(showBackground = true)
@Composable
fun SimpleReorderableLazyVerticalGridScreenPreview() {
    // Both preview items have empty filter lists, so with the All filter and editing off, neither
    // passes the filter and only the header chips appear. defaultQuickActions must hold at least
    // two entries.
    val list = listOf(
        QuickActionItem(
            quickAction = defaultQuickActions[0],
            icon = MaterialSymbols.addRounded,
            title = "Pickup and Deliver",
            onClick = {},
            enabled = true,
            filters = listOf(),
            backgroundColor = Color.Blue,
        ),
        QuickActionItem(
            quickAction = defaultQuickActions[1],
            icon = MaterialSymbols.addRounded,
            title = "Go to Location",
            onClick = {},
            enabled = true,
            filters = listOf(),
            backgroundColor = Color.Blue,
        ),
    )

    SimpleReorderableLazyVerticalGridScreen(
        items = list,
        onListUpdated = {},
        editing = false,
        showHidden = false,
        showHiddenItems = {},
        initialSelectedFilter = QuickActionFilter.All,
    )
}
