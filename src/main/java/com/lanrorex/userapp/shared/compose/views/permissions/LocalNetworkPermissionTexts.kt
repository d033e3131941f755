/*
 * Supplies the title, message and two action labels for the local-network-permission-denied
 * prompt. They are composable lambdas stored once in a singleton object and reused.
 */
package com.lanrorex.userapp.shared.compose.views.permissions

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import org.jetbrains.compose.resources.stringResource
import belbevex.shared.generated.resources.Res
import belbevex.shared.generated.resources.cancel
import belbevex.shared.generated.resources.local_network_permission_denied
import belbevex.shared.generated.resources.local_network_permission_denied_desc
import belbevex.shared.generated.resources.open_app_settings

@Suppress("ktlint")
internal object LocalNetworkPermissionTexts {
  /**
   * With no receiver, this can go in any composable slot, such as a dialog title.
   */
  internal val deniedTitle: @Composable () -> Unit = @Composable {
    Text(text = stringResource(Res.string.local_network_permission_denied))
  }

  internal val deniedText: @Composable () -> Unit = @Composable {
    Text(text = stringResource(Res.string.local_network_permission_denied_desc))
  }

  /**
   * This needs a RowScope receiver, so it only fits row-based content slots; gray styles the
   * cancel action.
   */
  internal val cancelLabel: @Composable RowScope.() -> Unit = @Composable {
    Text(text = stringResource(Res.string.cancel), color = Color.Gray)
  }

  /**
   * Blue distinguishes the settings action from the gray cancel label.
   */
  internal val openSettingsLabel: @Composable RowScope.() -> Unit = @Composable {
    Text(text = stringResource(Res.string.open_app_settings), color = Color.Blue)
  }
}
