/*
 * Holds the composable text blocks for the camera-permission-denied prompt as fields of one
 * object, so each lambda instance is created once and reused across compositions. The title and
 * message take no receiver, while the two action labels run in RowScope.
 */
package com.lanrorex.userapp.shared.compose.views.permissions

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import org.jetbrains.compose.resources.stringResource
import belbevex.shared.generated.resources.Res
import belbevex.shared.generated.resources.camera_permission_denied
import belbevex.shared.generated.resources.cancel
import belbevex.shared.generated.resources.open_app_settings
import belbevex.shared.generated.resources.this_app_requires_the_camera_permission_to_function_properly_please_grant_the_permission_in_the_app_settings

@Suppress("ktlint")
internal object CameraPermissionTexts {
  internal val deniedTitle: @Composable () -> Unit = @Composable {
    Text(text = stringResource(Res.string.camera_permission_denied))
  }

  internal val deniedText: @Composable () -> Unit = @Composable {
    // The long resource name is used as it stands, and stringResource looks up its text for the
    // current locale during composition.
    Text(text = stringResource(Res.string.this_app_requires_the_camera_permission_to_function_properly_please_grant_the_permission_in_the_app_settings))
  }

  internal val cancelLabel: @Composable RowScope.() -> Unit = @Composable {
    Text(text = stringResource(Res.string.cancel), color = Color.Gray)
  }

  /**
   * Blue sets the settings action apart from the gray cancel label above.
   */
  internal val openSettingsLabel: @Composable RowScope.() -> Unit = @Composable {
    Text(text = stringResource(Res.string.open_app_settings), color = Color.Blue)
  }
}
