/*
 * Shows a Compose dialog for free-text entry. ManualInputAlert owns the dialog, its submit and
 * cancel buttons, and a plain String copy of the entered text. ManualInputContent owns the
 * editable TextFieldValue, the character cap and the optional row of quick-insert chips. Every
 * edit, whether typed or from a chip, goes up through onTextChanged, where the dialog stores it
 * and passes it on to the caller. Submit sends the trimmed text to onTextSubmitted. Each time
 * showAlert turns true, the dialog's copy is reset to initialText, and it can focus the field and
 * raise the keyboard.
 */
package com.lanrorex.userapp.shared.compose.views.reusableComponents.alerts

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.lanrorex.userapp.shared.compose.ui.theme.darkBlue
import com.lanrorex.userapp.shared.navigation.AppNavigator
import com.lanrorex.userapp.shared.navigation.rememberAppNavigator
import com.lanrorex.userapp.views.home.quickActions.views.editPickupDeliverQuickItems.EditPickupDeliverQuickItemsView
import io.github.aakira.napier.Napier
import kotlinx.coroutines.delay
import org.jetbrains.compose.resources.stringResource
import org.jetbrains.compose.ui.tooling.preview.Preview
import belbevex.shared.generated.resources.Res
import belbevex.shared.generated.resources.cancel
import belbevex.shared.generated.resources.edit_quick_items
import belbevex.shared.generated.resources.keyboard
import belbevex.shared.generated.resources.submit

/**
 * Draws nothing while showAlert is false. With isRequired set to false, the submit button stays
 * enabled for empty or blank text, and "" is then submitted.
 */
@Composable
fun ManualInputAlert(
    navController: AppNavigator,
    showAlert: Boolean,
    onDismiss: () -> Unit,
    onTextSubmitted: (String) -> Unit,
    title: String = stringResource(Res.string.keyboard),
    maxCharacters: Int = 300,
    submitBtnText: String = stringResource(Res.string.submit),
    isRequired: Boolean = true,
    initialText: String? = null,
    shouldOpenKeyboardAtStart: Boolean = false,
    quickInsertItems: List<String>? = null,
    showReturnKey: Boolean = false,
    onTextChanged: (String) -> Unit,
) {
    // The dialog's own copy of the field text, which drives the submit button state and the
    // outside-tap rule. It changes only through the effect below, through ManualInputContent's
    // onTextChanged, or when it is cleared after submit.
    var text by remember { mutableStateOf("") }
    // While true, both buttons and the text field are disabled and the submit label is greyed out.
    var submittingText by remember { mutableStateOf(false) }
    // Passed to the text field as keyboardFocusRequester, so the keyboard effect below can focus
    // that field.
    val requester = remember { FocusRequester() }
    // Can be null when no software keyboard controller is available, so show() is called with a
    // safe call.
    val controller = LocalSoftwareKeyboardController.current

    // Add effect to reset state when alert is shown
    LaunchedEffect(showAlert) {
        // The effect is keyed on showAlert, so it runs on every open and close, but it only resets
        // on open. For example, a null initialText starts the dialog with "".
        if (showAlert) {
            text = initialText ?: ""
            submittingText = false
        }
    }

    // The focus effect is kept separate from the reset effect and also keyed on showAlert. It only
    // acts when the dialog opens and shouldOpenKeyboardAtStart is true.
    LaunchedEffect(showAlert) {
        if (showAlert && shouldOpenKeyboardAtStart) {
            // A failed focus request or keyboard show is caught and logged, so the dialog opens
            // anyway without the keyboard.
            try {
                // Request focus on the text field
                requester.requestFocus()

                // Small delay to ensure focus is established
                delay(200)

                // Show keyboard if controller is available
                controller?.show()

                Napier.i("Keyboard opened and focus requested")
            } catch (e: Exception) {
                Napier.e("Failed to request focus or show keyboard", e)
            }
        }
    }

    // The dialog is composed only while showAlert is true. Closing it removes ManualInputContent's
    // remembered state, so the next opening starts again from initialText.
    if (showAlert) {
        // A tap outside or a back press closes the dialog only while the text is blank, so typed
        // text is not lost by accident, while Cancel always closes. On submit, onDismiss runs
        // before onTextSubmitted, and the local text is then cleared. With isRequired true, text "
        // " leaves submit disabled.
        AlertDialog(
            onDismissRequest = {
                if (text.isBlank()) {
                    onDismiss()
                }
            },
            confirmButton = {
                TextButton(
                    onClick = {
                        // Close the dialog immediately
                        onDismiss()
                        
                        // Send the text and reset the state
                        onTextSubmitted(text.trim())
                        text = ""
                    },
                    enabled = (text.isNotBlank() || !isRequired) && !submittingText
                ) {
                    // This colour test mirrors the button's enabled condition, so the label turns
                    // LightGray exactly when the button is disabled.
                    Text(
                        text = submitBtnText,
                        color = if ((text.isBlank() && isRequired) || submittingText) Color.LightGray else darkBlue,
                        style = MaterialTheme.typography.titleLarge
                    )
                }
            },
            modifier = Modifier.imePadding(),
            dismissButton = {
                TextButton(
                    onClick = { onDismiss() },
                    enabled = !submittingText
                ) {
                    // Unlike the submit label, the Cancel label stays darkBlue even while the
                    // button is disabled.
                    Text(
                        text = stringResource(Res.string.cancel),
                        color = darkBlue,
                        style = MaterialTheme.typography.titleLarge
                    )
                }
            },
            title = {
                Text(
                    text = title,
                    color = Color.Black
                )
            },
            text = {
                ManualInputContent(
                    navController = navController,
                    modifier = Modifier.verticalScroll(rememberScrollState()),
                    initialText = initialText,
                    onTextChanged = {
                        text = it
                        onTextChanged(text)
                    },
                    enabled = !submittingText,
                    maxCharacters = maxCharacters,
                    quickInsertItems = quickInsertItems,
                    showReturnKey = showReturnKey,
                    keyboardFocusRequester = requester
                )
            }
        )
    }
}

/**
 * Keeps its own TextFieldValue so the cursor and selection survive recomposition, and reports
 * every text change through onTextChanged. If no requester is passed, it uses a local
 * FocusRequester that no one else can trigger.
 */
@Composable
fun ManualInputContent(
    navController: AppNavigator,
    modifier: Modifier = Modifier,
    initialText: String? = null,
    onTextChanged: (String) -> Unit,
    enabled: Boolean = true,
    maxCharacters: Int = 300,
    quickInsertItems: List<String>?,
    showReturnKey: Boolean,
    keyboardFocusRequester: FocusRequester = remember { FocusRequester() }
) {
    // A TextFieldValue built from text alone has its selection at offset 0, so the cursor starts
    // at the beginning.
    var inputText by remember { mutableStateOf(TextFieldValue(initialText ?: "")) }

    // Add effect to update text field when initialText changes
    LaunchedEffect(initialText) {
        // The effect runs on first composition too, but the texts already match then, so nothing
        // changes. It replaces the text only when a different non-null initialText arrives,
        // placing the cursor at the end. A null initialText never clears the field.
        if (initialText != null && inputText.text != initialText) {
            inputText = TextFieldValue(
                text = initialText,
                selection = TextRange(initialText.length)
            )
        }
    }

    // The chip row, when present, sits above the text field.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The row appears only when quickInsertItems is not null. An empty list still shows a row
        // containing just the edit button.
        quickInsertItems?.let { quickInsertItem ->
            LazyRow(
                modifier = Modifier.fillMaxWidth(),
                contentPadding = PaddingValues(horizontal = 0.dp),
                reverseLayout = false,
                horizontalArrangement = Arrangement.spacedBy(5.dp), // Space between buttons
            ) {
                // Chips are created by index. A tap builds the new text, cuts it to maxCharacters,
                // moves the cursor to the end and reports it through onTextChanged, the same path
                // typing takes.
                items(quickInsertItem.size) { quickItem ->
                    Button(
                        onClick = {
                            // Automatically rearranging the items and increase the required number
                            val item = quickInsertItem[quickItem]
                            val inputValue = inputText.text
                            val newItem = if (inputValue.endsWith(item)) {
                                // Regex.escape lets items containing regex symbols be matched
                                // literally. The pattern only matches a count directly before the
                                // item at the end of the text.
                                val regex = "(\\d+) ${Regex.escape(item)}$".toRegex()
                                val match = regex.find(inputValue)

                                // With no count found, as in "Milk, Water" with item "Water", the
                                // result becomes "Milk, 2 Water".
                                if (match != null) {
                                    // Found number, increase it
                                    val currentNumber = match.groupValues[1].toInt()
                                    val newNumber = currentNumber + 1

                                    val startIndex = match.range.first
                                    // The match begins with the digit group, so numberStart equals
                                    // startIndex. In the example above, both are 6 and numberEnd
                                    // is 7, so only the "2" is replaced.
                                    val numberStart = startIndex + match.value.indexOf(match.groupValues[1])
                                    val numberEnd = numberStart + match.groupValues[1].length
                                    inputValue.replaceRange(
                                        startIndex = numberStart,
                                        endIndex = numberEnd,
                                        newNumber.toString()
                                    )
                                } else {
                                    // No number, add "2 " before the item
                                    val withoutSuffix = inputValue.substring(0, inputValue.length - item.length)
                                    "${withoutSuffix}2 $item"
                                }
                            } else {
                                // Not ending with item, add it with comma if there are other items
                                if (inputValue.isNotBlank()) {
                                    "$inputValue, $item"
                                } else {
                                    // Blank text, including whitespace-only text, is replaced by
                                    // the item itself with no leading comma.
                                    item // First item
                                }
                            }

                            val limitedItem = newItem.take(maxCharacters)
                            inputText = inputText.copy(
                                text = limitedItem,
                                selection = TextRange(limitedItem.length) // cursor at end
                            )
                            onTextChanged(inputText.text)
                        },
                        modifier = Modifier.height(25.dp),
                        contentPadding = PaddingValues(horizontal = 10.dp, vertical = 0.dp)
                    ) {
                        // The chip shows the raw item string, the same text that gets inserted.
                        Text(quickInsertItem[quickItem])
                    }
                }

                // The edit button is always the last entry in the row, after every chip.
                item {
                    // Opens EditPickupDeliverQuickItemsView through the navigator without closing
                    // the dialog.
                    OutlinedButton(
                        onClick = {
                            navController.navigate(EditPickupDeliverQuickItemsView)
                        },
                        modifier = Modifier.height(25.dp),
                        contentPadding = PaddingValues(horizontal = 10.dp, vertical = 0.dp)
                    ) {
                        Text(stringResource(Res.string.edit_quick_items))
                    }
                }
            }
        }

        // The field is labelled with the submit string and shows a "length/max" counter. With
        // showReturnKey true, the keyboard action is left Unspecified instead of Done.
        OutlinedTextField(
            value = inputText,
            onValueChange = { newValue ->
                val newText = if (newValue.text.length <= maxCharacters) {
                    // Input within the limit is kept whole, along with its selection and
                    // composition.
                    newValue
                } else {
                    // Overlong input, such as a paste that brings the text to 310 characters with
                    // maxCharacters at 300, is cut to the first 300 characters. The cursor is then
                    // placed at the end, so the pasted selection is lost.
                    newValue.text.substring(0, maxCharacters).let {
                        TextFieldValue(
                            text = it,
                            selection = TextRange(it.length)
                        )
                    }
                }
                inputText = newText
                onTextChanged(inputText.text)
            },
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(min = 200.dp) // Minimum height
                .focusRequester(keyboardFocusRequester),
            enabled = enabled,
            textStyle = MaterialTheme.typography.titleLarge,
            label = { Text(stringResource(Res.string.submit)) },
            supportingText = {
                Text(
                    text = "${inputText.text.length}/$maxCharacters",
                    modifier = Modifier.fillMaxWidth(),
                    textAlign = TextAlign.End
                )
            },
            isError = false,
            keyboardOptions = KeyboardOptions(
                capitalization = KeyboardCapitalization.Sentences,
                autoCorrectEnabled = true,
                keyboardType = KeyboardType.Text,
                imeAction = if (showReturnKey) ImeAction.Unspecified else ImeAction.Done
            ),
            shape = RoundedCornerShape(5.dp)
        )
    }
}

/**
 * A preview of the dialog shown open, with two quick-insert chips and empty callbacks.
 */
@Preview
@Composable
fun ManualInputAlertPreview() {
    val navigator = rememberAppNavigator()
    // The positional arguments are the navigator, showAlert set to true, onDismiss and
    // onTextSubmitted.
    ManualInputAlert(
        navigator,
        true,
        {},
        {},
        quickInsertItems = listOf("Item 1", "Item 2"),
        onTextChanged = {},
    )
}
