/*
 * Shows a modal card with an optional icon, a title, a description and three end-aligned buttons,
 * but only while the caller passes showAlert as true. Each button first calls onDismiss and then
 * its own callback. Nothing here changes showAlert, so the caller's state decides when the dialog
 * closes.
 */
package com.lanrorex.userapp.shared.compose.views.reusableComponents.alerts

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import com.lanrorex.userapp.shared.compose.ui.theme.darkBlue
import com.lanrorex.userapp.shared.compose.ui.theme.itemStartEndSpacing
import com.lanrorex.userapp.shared.compose.ui.theme.largeItemStartEndSpacing
import com.lanrorex.userapp.shared.compose.ui.theme.largeItemTopBottomSpacing
import com.lanrorex.userapp.shared.compose.ui.theme.red

/**
 * The caller owns the visibility state and is expected to set showAlert to false from onDismiss or
 * a button callback. Otherwise the dialog stays on screen.
 */
@Composable
fun TripleButtonAlert(
    showAlert: Boolean,
    title: String,
    description: String,
    icon: (@Composable () -> Unit)? = null,
    onDismiss: () -> Unit,
    onCancelButton: () -> Unit,
    onNeutralButton: () -> Unit,
    onPositiveButton: () -> Unit,
    neutralButtonText: String,
    positiveButtonText: String,
    neutralButtonColor: Color
) {

    // When showAlert is false nothing is composed, so the Dialog window leaves composition.
    if (showAlert) {

        // The empty onDismissRequest means a back press or a tap outside does nothing. The three
        // buttons are the only way out.
        Dialog(onDismissRequest = {}) {

            // The 16dp padding sits inside the 500dp width cap and outside the drawn card surface,
            // so the visible card is at most 468dp wide.
            Card(
                shape = RoundedCornerShape(30.dp),
                modifier = Modifier
                    .widthIn(max = 500.dp)
                    .padding(16.dp)
            ) {

                Column(
                    modifier = Modifier.padding(25.dp),
                    verticalArrangement = Arrangement.spacedBy(largeItemTopBottomSpacing),
                    horizontalAlignment = Alignment.Start
                ) {
                    // Title

                    Row(
                        horizontalArrangement = Arrangement.spacedBy(largeItemStartEndSpacing),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // With a null icon the row holds only the title, and no start spacing
                        // appears before it.
                        icon?.invoke()
                        Text(
                            text = title,
                            color = Color.Black,
                            style = MaterialTheme.typography.titleLarge
                        )
                    }

                    // Description
                    Text(
                        text = description,
                        color = Color.Black,
                        style = MaterialTheme.typography.titleLarge
                    )

                    // Since maxItemsInEachRow is Int.MAX_VALUE, buttons move to a new row only
                    // when the width runs out. Wrapped rows are separated by the same spacing as
                    // buttons within a row.
                    FlowRow(
                        modifier = Modifier
                            .align(Alignment.End)
                            .wrapContentWidth(),
                        maxItemsInEachRow = Int.MAX_VALUE,
                        horizontalArrangement = Arrangement.spacedBy(itemStartEndSpacing),
                        verticalArrangement = Arrangement.spacedBy(itemStartEndSpacing)
                    ) {
                        // Every button runs onDismiss before its own callback. A callback that
                        // reopens the alert therefore runs after the dismissal.
                        TextButton(onClick = {
                            onDismiss()
                            onCancelButton()
                        }) {
                            // The Cancel label is fixed and keeps the button's default colour and
                            // style, unlike the other two labels.
                            Text("Cancel")
                        }

                        TextButton(onClick = {
                            onDismiss()
                            onNeutralButton()
                        }) {
                            // Only this button's text colour comes from the caller.
                            Text(
                                text = neutralButtonText,
                                color = neutralButtonColor,
                                style = MaterialTheme.typography.titleLarge
                            )
                        }

                        TextButton(onClick = {
                            onDismiss()
                            onPositiveButton()
                        }) {
                            // The positive label is always darkBlue, whatever neutralButtonColor
                            // is.
                            Text(
                                text = positiveButtonText,
                                color = darkBlue,
                                style = MaterialTheme.typography.titleLarge
                            )
                        }
                    }
                }

            }
        }
    }

}

/**
 * The preview passes no icon, so it shows the title row without one.
 */
@Preview
@Composable
fun TripleButtonAlertPreview() {
    TripleButtonAlert(
        showAlert = true,
        title = "Title",
        description = "Description",
        onDismiss = {},
        onCancelButton = {},
        onNeutralButton = {},
        onPositiveButton = {},
        neutralButtonText = "Neutral",
        positiveButtonText = "Positive",
        neutralButtonColor = red
    )
}
