/*
 * Shows a dialog listing routes as large buttons in a grid and reports the tapped route through
 * onItemSelected. An empty list shows a centered message instead of the grid. The number of grid
 * columns follows the screen width reported by getScreenWidthDp. The dialog's single button closes
 * it without a selection, and tapping a route closes it first and then reports that route.
 */
package com.lanrorex.userapp.views.home.quickActions.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import org.jetbrains.compose.resources.stringResource
import belbevex.shared.generated.resources.Res
import belbevex.shared.generated.resources.cancel
import belbevex.shared.generated.resources.route
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TextButton
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.lanrorex.userapp.reeman.request.model.Route
import com.lanrorex.userapp.shared.compose.ui.theme.itemStartEndSpacing
import com.lanrorex.userapp.shared.compose.ui.theme.itemTopBottomSpacing
import com.lanrorex.userapp.shared.compose.ui.theme.largeItemTopBottomSpacing
import com.lanrorex.userapp.shared.compose.views.helpers.getScreenWidthDp
import belbevex.shared.generated.resources.no_routes_found

/**
 * Title text of the route picker.
 */
@Composable
fun selectRouteText() {
    Text(text = stringResource(Res.string.route), color = Color.Black)
}

/**
 * Gray Cancel label, usable only inside a button's RowScope.
 */
@Composable
fun RowScope.selectRouteCancelButtonText() {
    Text(text = stringResource(Res.string.cancel), color = Color.Gray)
}


/**
 * Builds numItems routes named "Route 1" up to "Route n", each with a new empty list as its second
 * argument. A count of 0 or less gives an empty list. The preview below uses it.
 */
fun getFakeRoutes(numItems: Int = 10): List<Route> = (1..numItems).map { Route("Route $it", ArrayList()) }

/**
 * Routes appear in the order of items: left to right, then top to bottom.
 */
@Composable
fun SelectRouteAlert(
    showAlert: Boolean,
    onDismiss: () -> Unit,
    onItemSelected: (Route) -> Unit,
    items: List<Route>
) {
    if (showAlert) {
        // Cancel sits in the confirmButton slot and there is no dismissButton, so the dialog's
        // only action closes it without choosing.
        AlertDialog(
            onDismissRequest = onDismiss,
            confirmButton = {
                TextButton(
                    onClick = onDismiss
                ) {
                    selectRouteCancelButtonText()
                }
            },
            modifier = Modifier.imePadding(),
            title = { selectRouteText() },
            text = {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .heightIn(min = 200.dp),
                    verticalArrangement = Arrangement.spacedBy(largeItemTopBottomSpacing),
                    horizontalAlignment = Alignment.Start
                ) {
                    // The column's 200 dp minimum height keeps the dialog at least that tall, both
                    // for the empty-list message and for a grid with few routes.
                    when {
                        items.isEmpty() -> {
                            Text(
                                text = stringResource(Res.string.no_routes_found),
                                modifier = Modifier.fillMaxWidth(),
                                color = Color.Gray,
                                textAlign = TextAlign.Center
                            )
                        }

                        else -> {
                            val screenWidthDp = getScreenWidthDp()

                            // Grid column count depends on the screen width
                            val columns = when {
                                // Width thresholds in dp: 399 gives 1 column, 400 to 839 give 2,
                                // and 840 or more give 3. The grid scrolls its own items inside
                                // the dialog.
                                screenWidthDp < 400 -> 1
                                screenWidthDp < 840 -> 2
                                else -> 3
                            }

                            val gridState = rememberLazyGridState()
                            LazyVerticalGrid(
                                columns = GridCells.Fixed(columns),
                                state = gridState,
                                verticalArrangement = Arrangement.spacedBy(itemTopBottomSpacing),
                                horizontalArrangement = Arrangement.spacedBy(itemStartEndSpacing),
                            ) {
                                // Each button calls onDismiss and then onItemSelected with the
                                // route at its index.
                                items(items.size) { index ->
                                    val item = items[index]
                                    RouteBtn(
                                        route = item,
                                        onClick = {
                                            onDismiss()
                                            onItemSelected(item)
                                        }
                                    )
                                }
                            }
                        }
                    }
                }
            }
        )
    }
}

/**
 * Every button has a fixed 100 dp height whatever the name length. The 2 dp white border uses the
 * same 8 dp rounded shape as the button, so the outline follows its corners. Zero content padding
 * lets the centered name use the full width.
 */
@Composable
fun RouteBtn(modifier: Modifier = Modifier, route: Route, onClick: () -> Unit) {
    Button(
        onClick = onClick,
        modifier = modifier
            .fillMaxWidth()
            .height(100.dp)
            .border(
                width = 2.dp,
                color = Color.White,
                shape = RoundedCornerShape(8.dp)
            ),
        shape = RoundedCornerShape(8.dp),
        colors = ButtonDefaults.buttonColors(contentColor = Color.White),
        contentPadding = PaddingValues(0.dp)
    ) {
        Text(
            text = route.routeName,
            modifier = Modifier.fillMaxWidth(),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyLarge.copy(fontWeight = FontWeight.Bold)
        )
    }
}

@Preview
@Composable
fun SelectRouteAlertPreview() {
    // Preview with ten generated routes.
    SelectRouteAlert(
        showAlert = true,
        onDismiss = {},
        onItemSelected = {},
        items = getFakeRoutes()
    )
}
