/*
 * Draws a toolbar row with two dropdown menus, each opened by its own button. The left menu is a
 * robot server picker. Its saved connections and current selection come from
 * AppState.userSettingsState, so the row recomposes whenever those settings emit. Picking an entry
 * hands that config to IUtilityService in a coroutine. The right overflow menu either navigates to
 * SettingsView or signals AppState to open the bug report dialog. Each menu has its own remembered
 * expanded flag, so the two open and close independently.
 */
package com.lanrorex.userapp.shared.compose.views.reusableComponents

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.lanrorex.userapp.shared.compose.icons.MaterialSymbols
import com.lanrorex.userapp.shared.models.AppState
import com.lanrorex.userapp.shared.models.RobotServerConnectionConfig
import com.lanrorex.userapp.shared.models.sortedForDisplay
import com.lanrorex.userapp.shared.navigation.AppNavigator
import com.lanrorex.userapp.shared.services.IUtilityService
import com.lanrorex.userapp.shared.utility.Utility
import com.lanrorex.userapp.views.menu.settings.SettingsView

import kotlinx.coroutines.launch

import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource
import org.koin.compose.getKoin

import belbevex.shared.generated.resources.Res
import belbevex.shared.generated.resources.none

/** Robot server picker followed by an overflow menu with settings and bug report entries. */
@Composable
fun HomeMenu(
    navController: AppNavigator
) {
    // In inspection mode only an empty Row is rendered.
    if (LocalInspectionMode.current) {
        // Returning here also skips the Koin lookup and state collection below, so previews need
        // no injected services.
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {}
        return
    }

    val koin = getKoin()
    // Keyed on koin, the service is resolved once per Koin instance instead of on every
    // recomposition.
    val utilityService = remember(koin) { koin.get<IUtilityService>() }

    // Jobs launched from this scope are cancelled when HomeMenu leaves the composition.
    val coroutineScope = rememberCoroutineScope()

    val serverPickerExpanded = remember { mutableStateOf(false) }
    val dropdownExpanded = remember { mutableStateOf(false) }

    // The list is re-sorted by sortedForDisplay on every recomposition rather than cached.
    val userSettings by AppState.userSettingsState.collectAsState()
    val connections = userSettings.robotServerConnectionConfigs.sortedForDisplay()
    val current = userSettings.currentRobotServerConnectionConfig

    val noneLabel = stringResource(Res.string.none)

    // Takes the first non-blank of name, then serviceName. For example, name "" with serviceName
    // "Lab" gives "Lab", and name "Arm" gives "Arm". A null item, or one where both are blank,
    // falls back to the localized none string.
    fun labelFor(item: RobotServerConnectionConfig?): String =
        listOfNotNull(item?.name?.takeIf { it.isNotBlank() }, item?.serviceName?.takeIf { it.isNotBlank() })
            .firstOrNull() ?: noneLabel

    val currentLabel = labelFor(current)

    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Box(contentAlignment = Alignment.TopStart) {
            // With no saved connections the button is disabled and the click is guarded, so the
            // picker never opens an empty menu. The current label is still shown.
            TextButton(
                onClick = { if (connections.isNotEmpty()) serverPickerExpanded.value = true },
                modifier = Modifier.widthIn(max = 170.dp),
                enabled = connections.isNotEmpty()
            ) {
                // weight with fill = false lets the text shrink inside the 170.dp cap, ellipsizing
                // long names so the arrow icon stays visible.
                Text(
                    text = currentLabel,
                    modifier = Modifier.weight(1f, fill = false),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
                Icon(
                    painter = painterResource(MaterialSymbols.arrowDropDownFilled),
                    contentDescription = null,
                    modifier = Modifier.size(18.dp)
                )
            }

            // Placing the menu in the same Box as its button anchors the popup at the button's
            // position.
            DropdownMenu(
                expanded = serverPickerExpanded.value,
                onDismissRequest = { serverPickerExpanded.value = false }
            ) {
                connections.forEach { item ->
                    val itemLabel = labelFor(item)
                    // The menu closes at once, while the save runs in the context from
                    // Utility.CoroutineContextProvider.io. The shown label changes only when
                    // userSettingsState emits, not as a direct result of this click.
                    DropdownMenuItem(
                        text = { Text(text = itemLabel) },
                        onClick = {
                            serverPickerExpanded.value = false
                            coroutineScope.launch(Utility.CoroutineContextProvider.io) {
                                utilityService.setRobotServerConnectionConfig(item)
                            }
                        }
                    )
                }
            }
        }

        Box(contentAlignment = Alignment.TopStart) {
            IconButton(onClick = { dropdownExpanded.value = true }) {
                Icon(
                    painter = painterResource(MaterialSymbols.moreVertFilled),
                    contentDescription = null,
                    modifier = Modifier.size(24.dp)
                )
            }
            // The overflow entries show only icons, with a null contentDescription.
            DropdownMenu(
                expanded = dropdownExpanded.value,
                onDismissRequest = { dropdownExpanded.value = false }
            ) {
                DropdownMenuItem(
                    text = { Icon(painter = painterResource(MaterialSymbols.settingsFilled), contentDescription = null, modifier = Modifier.size(18.dp)) },
                    onClick = {
                        dropdownExpanded.value = false
                        navController.navigate(SettingsView)
                    }
                )
                // tryEmit is used because onClick is not a suspending context, so the event is
                // offered without waiting.
                DropdownMenuItem(
                    text = { Icon(painter = painterResource(MaterialSymbols.bugReportFilled), contentDescription = null, modifier = Modifier.size(18.dp)) },
                    onClick = {
                        dropdownExpanded.value = false
                        AppState.requestOpenBugReportDialog.tryEmit(Unit)
                    }
                )
            }
        }
    }
}
