/*
 * Renders a titled picker for a TimeToWait value: a button shows the current choice's label, and
 * tapping it opens a dropdown listing every value in timeToWaitEntries. The chosen value is not
 * stored here. It is passed to onTimeToWaitSelected, and the button shows a new label only after
 * the caller passes a new timeToWait back in. The menu's open flag is the only state this picker
 * owns.
 */
package com.lanrorex.userapp.shared.compose.views.reusableComponents

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment

import com.lanrorex.userapp.shared.compose.icons.MaterialSymbols
import com.lanrorex.userapp.shared.compose.ui.theme.darkBlue
import com.lanrorex.userapp.shared.compose.ui.theme.itemStartEndSpacing
import com.lanrorex.userapp.shared.compose.ui.theme.itemTopBottomSpacing
import com.lanrorex.userapp.shared.models.TimeToWait

import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.ui.tooling.preview.Preview

@Composable
fun TimeoutForm(
    title: String,
    timeToWait: TimeToWait,
    onTimeToWaitSelected: (TimeToWait) -> Unit,
    timeToWaitEntries: List<TimeToWait>
) {
    // Set to true by the button, and back to false by a dismiss or an item click.
    var expanded by remember { mutableStateOf(false) }

    Column(
        verticalArrangement = Arrangement.spacedBy(itemTopBottomSpacing),
    ) {
        Text(
            text = title
        )
        Button(
            onClick = {
                expanded = true
            },
            colors = ButtonDefaults.buttonColors(containerColor = darkBlue)
        ) {
            Column(
                verticalArrangement = Arrangement.Top
            ) {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(itemStartEndSpacing),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Icon(painter = painterResource(MaterialSymbols.editFilled), contentDescription = null)
                    // Starts as an empty string, so the button text is blank until the effect
                    // below fills it in.
                    var timeToWaitLabel by remember { mutableStateOf("") }
                    // Keyed on timeToWait, so a new selection from the caller reruns getLabel and
                    // replaces the shown text.
                    LaunchedEffect(timeToWait) {
                        timeToWaitLabel = timeToWait.getLabel()
                    }
                    Text(text = timeToWaitLabel)
                }
                // Declared inside the button content, so the menu opens anchored to the button and
                // stays shown while expanded is true.
                DropdownMenu(
                    expanded = expanded,
                    onDismissRequest = { expanded = false }
                ) {
                    timeToWaitEntries.forEach { wait ->

                        var timeLabel by remember { mutableStateOf("") }
                        // Each entry gets its own remembered label, filled once and refetched only
                        // if that position's value changes.
                        LaunchedEffect(wait) {
                            timeLabel = wait.getLabel()
                        }

                        // Reports the choice upward, then closes the menu in the same click.
                        DropdownMenuItem(
                            text = { Text(text = timeLabel) },
                            onClick = {
                                onTimeToWaitSelected(wait)
                                expanded = false
                            }
                        )
                    }
                }
            }
        }
    }
}

@Preview
@Composable
fun TimeoutFormPreview() {

    // FiveMin is preselected, and TimeToWait.entries supplies every value as an option.
    val wait = TimeToWait.FiveMin

    TimeoutForm(
        title = "Timeout",
        timeToWait = wait,
        onTimeToWaitSelected = {},
        timeToWaitEntries = TimeToWait.entries
    )
}
