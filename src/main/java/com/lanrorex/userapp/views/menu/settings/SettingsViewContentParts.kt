/*
 * Composable contents for parts of the settings screen: a VPN warning with a button to the system
 * VPN settings, plus the inner content of several buttons and the language menu header. Each one
 * only draws localized text from the generated Res strings and holds no state.
 */
package com.lanrorex.userapp.views.menu.settings

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import com.lanrorex.userapp.shared.compose.icons.MaterialSymbols
import com.lanrorex.userapp.shared.utility.openVPNSettings
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource
import belbevex.shared.generated.resources.Res
import belbevex.shared.generated.resources.add_access_code
import belbevex.shared.generated.resources.language_settings
import belbevex.shared.generated.resources.language_system_default
import belbevex.shared.generated.resources.open_app_settings
import belbevex.shared.generated.resources.open_vpn_settings
import belbevex.shared.generated.resources.vpn_detected_please_disable

// Contents of the settings body's warning box, buttons and language menu (SettingsView.4.kt).

@Composable
fun vpnWarningContent() {
    Column {
        Text(stringResource(Res.string.vpn_detected_please_disable))
        // The click only calls openVPNSettings; whether the warning shows at all is decided by
        // whoever calls this.
        TextButton(onClick = { openVPNSettings() }) {
            Text(stringResource(Res.string.open_vpn_settings))
        }
    }
}

/**
 * The RowScope receiver means these run inside a Row, such as a button's content lambda, so icon
 * and text sit side by side.
 */
@Composable
fun RowScope.addConnectionConfigButtonContent() {
    // contentDescription is null, so accessibility reads only the label text beside the icon.
    Icon(painterResource(MaterialSymbols.addCircleFilled), contentDescription = null)
    Text(stringResource(Res.string.add_access_code))
}

@Composable
fun RowScope.notificationsButtonContent() {
    Text(stringResource(Res.string.open_app_settings))
}

@Composable
fun languageMenuHeaderContent() {
    Text(stringResource(Res.string.language_system_default))
}

@Composable
fun RowScope.fullScreenHelpContent() {
    Text(stringResource(Res.string.language_settings))
}
