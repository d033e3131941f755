/*
 * Shows a chosen value on a button and lets the user clear it. SelectValueButton falls back to a
 * default label when the value is null or blank, and passes button taps to the caller through
 * onClick. A clear icon appears only for a real value. Clearing either calls onClearValue at once
 * or first raises a DeleteConfirmationAlert, which is driven by a local flag. Two previews render
 * the filled case and the empty case.
 */
package com.lanrorex.userapp.shared.compose.views.reusableComponents

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.lanrorex.userapp.shared.compose.ui.theme.itemStartEndSpacing
import com.lanrorex.userapp.shared.compose.ui.theme.itemTopBottomSpacing
import com.lanrorex.userapp.shared.compose.views.reusableComponents.alerts.DeleteConfirmationAlert
import com.lanrorex.userapp.shared.compose.icons.MaterialSymbols
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource
import org.jetbrains.compose.ui.tooling.preview.Preview
import belbevex.shared.generated.resources.Res
import belbevex.shared.generated.resources.select_a_destination

/**
 * The default for defaultText is resolved during composition, since stringResource is composable.
 * If a caller passes null for it and text is blank, the label becomes empty through orEmpty.
 */
@Composable
fun SelectValueButton(
    onClick: () -> Unit,
    text: String?,
    defaultText: String? = stringResource(Res.string.select_a_destination),
    onClearValue: () -> Unit,
    requiresConfirmationToClear: Boolean = false
) {
    // remember keeps this flag across recompositions. It becomes true only when clearing needs
    // confirmation, and the alert's dismiss sets it back to false.
    var showConfirmation by remember {
        mutableStateOf(false)
    }
    // For example, text "" or "  " shows the destination prompt, while "Home" is shown as it is.
    val displayText = if (text.isNullOrBlank()) defaultText else text

    // The alert is composed on every pass, and showAlert decides whether it is visible. It names
    // the value currently displayed.
    DeleteConfirmationAlert(
        showAlert = showConfirmation,
        onConfirm = onClearValue,
        onDismiss = { showConfirmation = false },
        itemName = displayText.orEmpty()
    )
    Column(
        verticalArrangement = Arrangement.spacedBy(itemTopBottomSpacing)
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(itemStartEndSpacing),
            verticalAlignment = Alignment.CenterVertically
        ) {
            BlueButton(
                text = displayText.orEmpty(),
                onClick = onClick
            )
            // The clear button is only shown once a value has been chosen
            if (!text.isNullOrBlank()) {
                IconButton(
                    onClick = {
                        if (requiresConfirmationToClear) {
                            // This only opens the alert; the value is cleared when the user
                            // confirms.
                            showConfirmation = true
                        } else {
                            onClearValue()
                        }
                    },
                    modifier = Modifier.align(Alignment.CenterVertically)
                ) {
                    Icon(
                        painter = painterResource(MaterialSymbols.clearFilled),
                        contentDescription = null
                    )
                }
            }
        }
    }
}

/**
 * This preview has a chosen value, so the clear icon is shown.
 */
@Preview
@Composable
fun AllDayPreview() {
    Box(modifier = Modifier.background(Color.White)) {
        SelectValueButton(
            onClick = {},
            text = "Home",
            onClearValue = {})
    }
}

/**
 * Blank text shows the default label and no clear icon.
 */
@Preview
@Composable
fun AllDayPreview2() {
    Box(modifier = Modifier.background(Color.White)) {
        SelectValueButton(
            onClick = {},
            text = "",
            onClearValue = {})
    }
}
