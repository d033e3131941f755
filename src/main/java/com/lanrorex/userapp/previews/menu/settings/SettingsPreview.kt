/*
 * Shows the settings content preview in preview tooling, rendered with a background behind it.
 */
package com.lanrorex.userapp.previews.menu.settings

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.lanrorex.userapp.views.menu.settings.SettingsViewContentPreview

@Preview(showBackground = true)
@Composable
internal fun SettingsPreview() {
    SettingsViewContentPreview()
}
