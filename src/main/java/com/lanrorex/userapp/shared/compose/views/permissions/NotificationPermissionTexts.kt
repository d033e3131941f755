/*
 * Provides the text for the notification-permission-denied prompt as composable lambdas held in
 * one object, created once and reused. Here the two RowScope action labels are declared before the
 * title and message. The fields do not depend on each other, so their order does not change how
 * they are used.
 */
package com.lanrorex.userapp.shared.compose.views.permissions

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import org.jetbrains.compose.resources.stringResource
import belbevex.shared.generated.resources.Res
import belbevex.shared.generated.resources.cancel
import belbevex.shared.generated.resources.notification_permission_denied
import belbevex.shared.generated.resources.notification_permission_denied_desc
import belbevex.shared.generated.resources.open_app_settings

@Suppress("ktlint")
internal object NotificationPermissionTexts {
  /**
   * Blue marks the settings action and the gray lambda below marks cancel; both need a RowScope
   * receiver.
   */
  internal val openSettingsLabel: @Composable RowScope.() -> Unit = @Composable {
    Text(text = stringResource(Res.string.open_app_settings), color = Color.Blue)
  }

  internal val cancelLabel: @Composable RowScope.() -> Unit = @Composable {
    Text(text = stringResource(Res.string.cancel), color = Color.Gray)
  }

  internal val deniedTitle: @Composable () -> Unit = @Composable {
    Text(text = stringResource(Res.string.notification_permission_denied))
  }

  /**
   * The text is resolved through stringResource during composition, so it follows the current
   * locale.
   */
  internal val deniedText: @Composable () -> Unit = @Composable {
    Text(text = stringResource(Res.string.notification_permission_denied_desc))
  }
}
