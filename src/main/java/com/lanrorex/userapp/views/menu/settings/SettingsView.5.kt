package com.lanrorex.userapp.views.menu.settings

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import com.lanrorex.userapp.shared.models.Language
import com.lanrorex.userapp.shared.models.RobotServerConnectionConfig
import org.jetbrains.compose.resources.stringResource
import belbevex.shared.generated.resources.Res
import belbevex.shared.generated.resources.delete
import belbevex.shared.generated.resources.not_set

private fun readTextState(state: MutableState<String>): String = state.value

private fun readFlag(state: MutableState<Boolean>): Boolean = state.value

private fun writeFlag(
    state: MutableState<Boolean>,
    value: Boolean,
) {
    state.value = value
}

private fun readOtherFlag(state: MutableState<Boolean>): Boolean = state.value

private fun writeOtherFlag(
    state: MutableState<Boolean>,
    value: Boolean,
) {
    state.value = value
}

private fun readSelectedLanguage(state: MutableState<Language?>): Language? = state.value

// Two unset values count as the same; otherwise the code must match the language's short code.
private fun isSameAsCurrent(
    currentLanguageCode: String?,
    language: Language?,
): Boolean {
    if (language == null && currentLanguageCode == null) {
        return true
    }
    // A null choice against a set code counts as a change, so clearing the language also asks for
    // confirmation.
    return language != null && currentLanguageCode == language.shortCode
}

private fun onLanguageOptionSelected(
    expandedState: MutableState<Boolean>,
    currentLanguageCode: String?,
    pendingLanguageState: MutableState<Language?>,
    confirmDialogState: MutableState<Boolean>,
    language: Language?,
) {
    writeFlag(expandedState, false)
    // The menu closes first, so choosing the language already in use still dismisses it; it just
    // opens no confirmation dialog.
    if (isSameAsCurrent(currentLanguageCode, language)) {
        return
    }
    setLanguageState(pendingLanguageState, language)
    writeOtherFlag(confirmDialogState, true)
}

private fun confirmLanguageChange(
    onLanguageChanged: (Language?) -> Unit,
    pendingLanguageState: MutableState<Language?>,
    confirmDialogState: MutableState<Boolean>,
) {
    // The pending language is read before it is reset below, so the callback receives the chosen
    // value, which may be null for "unset".
    onLanguageChanged(readSelectedLanguage(pendingLanguageState))
    writeOtherFlag(confirmDialogState, false)
    setLanguageState(pendingLanguageState, null)
}

/**
 * The modifier order is deliberate: clip precedes background so the fill is rounded, and clickable
 * precedes padding so the whole padded row is tappable.
 */
@Suppress("SortModifiers")
@Composable
private fun ConnectionConfigRow(
    config: RobotServerConnectionConfig,
    isSelected: Boolean,
    onSelect: (RobotServerConnectionConfig) -> Unit,
    onDelete: (RobotServerConnectionConfig) -> Unit,
) {
    val containerColor = if (isSelected) {
        MaterialTheme.colorScheme.primary.copy(alpha = 0.12f)
    } else {
        MaterialTheme.colorScheme.surfaceVariant
    }
    // Blank values fall through, e.g. name "  " with serviceName "lab" shows "lab"; with both
    // blank or null the not-set text is shown.
    val resolvedName = config.name?.takeIf { it.isNotBlank() }
        ?: config.serviceName?.takeIf { it.isNotBlank() }
        ?: stringResource(Res.string.not_set)
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(12.dp))
            .background(containerColor)
            .clickable { onSelect(config) }
            .padding(horizontal = 16.dp, vertical = 12.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = resolvedName,
            modifier = Modifier.weight(1f),
            style = MaterialTheme.typography.bodyLarge,
            color = if (isSelected) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurface,
        )
        // The button handles its own tap, so deleting does not also select the row.
        IconButton(onClick = { onDelete(config) }) {
            Icon(
                imageVector = Icons.Filled.Delete,
                contentDescription = stringResource(Res.string.delete),
                tint = MaterialTheme.colorScheme.error,
            )
        }
    }
}
