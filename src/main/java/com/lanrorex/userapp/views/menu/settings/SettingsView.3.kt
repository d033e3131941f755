package com.lanrorex.userapp.views.menu.settings

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Menu
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import com.lanrorex.userapp.shared.constants.AI_PHONE_LINK
import com.lanrorex.userapp.shared.models.AppState
import com.lanrorex.userapp.shared.navigation.AppNavigator
import com.lanrorex.userapp.shared.utility.openLink
import com.lanrorex.userapp.views.menu.about.AboutView
import com.lanrorex.userapp.views.menu.printerSettings.PrinterSettingsView

/**
 * The RowScope receiver means this can only be called inside a Row.
 */
@Composable
private fun RowScope.SettingsViewRowContent(navigator: AppNavigator) {
    var menuExpanded by remember { mutableStateOf(false) }

    // The Box anchors the DropdownMenu to the icon button's position.
    Box {
        IconButton(onClick = { menuExpanded = true }) {
            Icon(
                imageVector = Icons.Default.Menu,
                contentDescription = "Settings"
            )
        }

        DropdownMenu(
            expanded = menuExpanded,
            onDismissRequest = { menuExpanded = false }
        ) {
            // Every item sets menuExpanded to false before acting; otherwise the menu would stay
            // open over the next screen.
            DropdownMenuItem(
                text = { Text("Paramètres d'impression") },
                onClick = {
                    menuExpanded = false
                    navigator.navigate(PrinterSettingsView)
                }
            )

            // This item leaves the app through an external link instead of using the navigator.
            DropdownMenuItem(
                text = { Text("Retour à l'accueil") },
                onClick = {
                    menuExpanded = false
                    openLink("$AI_PHONE_LINK/app/home")
                }
            )

            DropdownMenuItem(
                text = { Text("À propos") },
                onClick = {
                    menuExpanded = false
                    navigator.navigate(AboutView)
                }
            )

            // tryEmit never suspends, so it can run inside this plain click handler; if the flow
            // cannot take the value right away, the request is dropped.
            DropdownMenuItem(
                text = { Text("Rapport de bug") },
                onClick = {
                    menuExpanded = false
                    AppState.requestOpenBugReportDialog.tryEmit(Unit)
                }
            )
        }
    }
}
