/*
 * Shows a dialog from which the user picks one location, laid out as a grid of buttons, plus
 * preview helpers that fill it with sample data. LocationAlert composes an AlertDialog only while
 * showAlert is true. It shows either a centered "no locations" message or hands the list to
 * GridLayout. GridLayout picks a column count from the screen width, splits the items into rows
 * and draws one LocationBtn per item. A button click first calls onDismiss and then
 * onLocationSelected with that item. Buttons whose name matches an entry in highlightLocations get
 * a thicker yellow border.
 */
package com.lanrorex.uesrapp.shared.compose.views.alerts

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.imePadding

import com.lanrorex.userapp.shared.compose.ui.theme.LargeItemTopBottomSpacing
import com.lanrorex.userapp.shared.compose.ui.theme.Yellow
import com.lanrorex.userapp.shared.compose.views.helpers.getScreenWidthDp
import com.lanrorex.userapp.shared.models.Location
import com.lanrorex.userapp.shared.models.LocationType

import org.jetbrains.compose.resources.stringResource
import org.jetbrains.compose.ui.tooling.preview.Preview

import belbevex.shared.generated.resources.Res
import belbevex.shared.generated.resources.cancel
import belbevex.shared.generated.resources.location
import belbevex.shared.generated.resources.no_locations_found

/**
 * Builds sample data in a fixed order: tables first, then Entrance and FrontDesk, then the "Other"
 * items, so the defaults give 10 + 2 + 10 = 22 locations. A count of zero or less yields an empty
 * range, so that group is left out.
 */
fun getFakeLocations(numTables: Int = 10, numOther: Int = 10): List<Location> {
    val tables = (1..numTables).map { Location("Table $it", LocationType.TABLE, "A1") }
    val other = (1..numOther).map {
        Location(
            "Other $it",
            LocationType.OTHER,
        )
    }
    return tables + Location("Entrance", LocationType.ENTRANCE) + Location(
        "FrontDesk",
        LocationType.FRONT,
    ) + other
}

/**
 * Composable that displays a dialog with a list of [Location]s.
 * The user can choose one of them.
 * @param showAlert true to make the dialog visible.
 * @param onDismiss lambda to execute when dialog is closed.
 * @param onLocationSelected lambda executed when a [Location] is set.
 * @param locations [Location]s to display.
 * @param title to display in the alert. Default: get from resources.
 * @param highlightLocations Highlight Buttons from which have their name in this list.
 */
@Composable
fun LocationAlert(
    showAlert: Boolean,
    onDismiss: () -> Unit,
    onLocationSelected: (Location) -> Unit,
    locations: List<Location>,
    title: String = stringResource(Res.string.location),
    highlightLocations: List<Location> = emptyList(),
) {
    // While showAlert is false nothing is composed, so the remembered scroll state is dropped and
    // the list starts at the top each time the dialog reopens.
    if (showAlert) {
        // Tapping outside, pressing back and pressing Cancel all end in onDismiss; the
        // confirmButton slot holds only the Cancel action.
        AlertDialog(
            onDismissRequest = onDismiss,
            modifier = Modifier.imePadding(),
            confirmButton = {
                TextButton(onClick = onDismiss) {
                    // Close the dialog
                    Text(text = stringResource(Res.string.cancel))
                }
            },
            title = {
                Text(text = title, color = Color.Black)
            },
            text = {
                val scrollState = rememberScrollState()
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .heightIn(min = 200.dp)
                        .verticalScroll(scrollState),
                    verticalArrangement = Arrangement.spacedBy(LargeItemTopBottomSpacing),
                ) {
                    // The 200dp minimum height above keeps the dialog from collapsing around this
                    // single message.
                    if (locations.isEmpty()) {
                        Text(
                            text = stringResource(Res.string.no_locations_found),
                            modifier = Modifier.fillMaxWidth(),
                            color = Color.Gray,
                            textAlign = TextAlign.Center,
                        )
                    } else {
                        // onDismiss is passed down so that choosing a location also closes the
                        // dialog.
                        GridLayout(locations, onDismiss, onLocationSelected, highlightLocations)
                    }
                }
            },
        )
    }
}

/**
 * Lays the items out in rows of equal-width cells, with the column count chosen from the screen
 * width.
 */
@Composable
fun GridLayout(
    items: List<Location>,
    onDismiss: () -> Unit,
    onLocationSelected: (Location) -> Unit,
    highlightLocations: List<Location>,
) {
    val screenWidth = getScreenWidthDp()

    // Breakpoints, with each upper bound going to the next size up: width 360 gives 1 column, 400
    // or 600 gives 2, and 840 or more gives 3.
    val columns = when {
        screenWidth < 400 -> 1 // Small screens (mobile)
        screenWidth < 840 -> 2 // Medium screens (tablet)
        else -> 3 // Large screens (large tablet/desktop)
    }

    Column(
        modifier = Modifier
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // chunked keeps the list order. For example, 7 items in 3 columns give rows of 3, 3 and 1.
        items.chunked(columns).forEach { rowItems ->
            // Per ogni riga, crea una Row
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 8.dp),
                horizontalArrangement = Arrangement.spacedBy(16.dp),
                verticalAlignment = Alignment.Top,
            ) {
                // Highlighting compares names only, so every item whose name equals a highlighted
                // one is marked. Inside onClick, onDismiss runs before onLocationSelected.
                rowItems.forEach { item ->
                    // Pulsante per ogni elemento
                    LocationBtn(
                        modifier = Modifier.weight(1f),
                        location = item,
                        onClick = {
                            onDismiss()
                            onLocationSelected(item)
                        },
                        highlighted = highlightLocations.any { it.name == item.name },
                    )
                }

                // Aggiunge spaziatori per riempire lo spazio vuoto
                repeat(columns - rowItems.size) {
                    // Each spacer takes the weight share of a missing cell. A last row holding 1
                    // item in 3 columns gets 2 spacers, so its button keeps a one-third width
                    // instead of stretching across the row.
                    Spacer(modifier = Modifier.weight(1f))
                }
            }
        }
    }
}

@Composable
fun LocationBtn(
    modifier: Modifier = Modifier,
    location: Location,
    onClick: () -> Unit,
    highlighted: Boolean,
) {
    // A highlighted button gets a 4dp Yellow border, and any other button gets a 2dp white one.
    val borderWidth = if (highlighted) 4.dp else 2.dp
    val borderColor = if (highlighted) Yellow else Color.White
    val colors =
        ButtonDefaults.buttonColors(
            contentColor = Color.White,
        )
    // The border modifier uses the same 8dp rounded shape as the button, so the outline follows
    // its corners. Zero content padding gives the name the full button width inside the fixed
    // 100dp height.
    Button(
        onClick = onClick,
        modifier = modifier
            .fillMaxWidth()
            .height(100.dp)
            .border(borderWidth, borderColor, RoundedCornerShape(8.dp)),
        colors = colors,
        shape = RoundedCornerShape(8.dp),
        contentPadding = PaddingValues(0.dp),
    ) {
        // Long names are centered across the whole button width, and the text keeps the white
        // content color set above.
        Text(
            text = location.name,
            modifier = Modifier.fillMaxWidth(),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyLarge.copy(fontWeight = FontWeight.Bold),
        )
    }
}

// Preview completa Location Alert
@Preview
@Composable
fun LocationAlertPreview() {
    // Preview with the default 22 sample locations and nothing highlighted.
    LocationAlert(
        showAlert = true,
        onDismiss = {},
        onLocationSelected = {},
        locations = getFakeLocations(),
    )
}

// Preview Location Alert senza location
@Preview
@Composable
fun LocationAlertPreview2() {
    // Preview of the empty case, which shows only the "no locations" message.
    LocationAlert(
        showAlert = true,
        onDismiss = {},
        onLocationSelected = {},
        locations = emptyList(),
    )
}
