/*
 * Builds one top-level alert value out of string resources: a title, a message, an OK button, a
 * gray Cancel button, and an optional link whose click calls SystemSettings.enterSystemSettings().
 */
package com.lanrorex.uesrapp.shared.compose.views.alerts

import androidx.compose.material3.Text
import androidx.compose.ui.graphics.Color
import org.jetbrains.compose.resources.stringResource
import belbevex.shared.generated.resources.Res
import belbevex.shared.generated.resources.cancel
import belbevex.shared.generated.resources.enable_location_permission
import belbevex.shared.generated.resources.nearby_locations
import belbevex.shared.generated.resources.ok
import belbevex.shared.generated.resources.require_location_permission_for_more_locations

val LocationAlert = TMAlertBox(
    info = TMAlertInfo(
        title = Res.string.nearby_locations,
        message = Res.string.require_location_permission_for_more_locations,
        linkText = Res.string.enable_location_permission.takeIf { SystemSettings.isInSystemSettingsFeature },
        onClickLink = { SystemSettings.enterSystemSettings() },
    ),
    confirmButton = {
      Text(stringResource(Res.string.ok))
    },
    dismissButton = {
      Text(stringResource(Res.string.cancel), color = Color.Gray)
    },
)
