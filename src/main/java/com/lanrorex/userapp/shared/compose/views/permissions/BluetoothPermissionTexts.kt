/*
 * Holds ready-made composable text blocks for the Bluetooth permission prompts. Each one is a
 * field of a single object, so every lambda is built once and the same instance is reused on every
 * composition. There are two sets: a required prompt with cancel and continue, and a denied prompt
 * with cancel and open settings.
 */
package com.lanrorex.userapp.shared.compose.views.permissions

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import org.jetbrains.compose.resources.stringResource
import belbevex.shared.generated.resources.Res
import belbevex.shared.generated.resources.bluetooth_permission_denied
import belbevex.shared.generated.resources.bluetooth_permission_denied_desc
import belbevex.shared.generated.resources.bluetooth_permission_required
import belbevex.shared.generated.resources.bluetooth_permission_required_desc
import belbevex.shared.generated.resources.cancel
import belbevex.shared.generated.resources.continue_text
import belbevex.shared.generated.resources.open_app_settings

@Suppress("ktlint")
internal object BluetoothPermissionTexts {
  /**
   * Plain lambdas like this fit title or body slots, and stringResource resolves the text for the
   * current locale while composing.
   */
  internal val requiredTitle: @Composable () -> Unit = @Composable {
    Text(text = stringResource(Res.string.bluetooth_permission_required))
  }

  internal val requiredText: @Composable () -> Unit = @Composable {
    Text(text = stringResource(Res.string.bluetooth_permission_required_desc))
  }

  /**
   * The RowScope receiver means this can only fill a slot that composes inside a Row, such as
   * button content; gray marks the dismiss action.
   */
  internal val requiredCancelLabel: @Composable RowScope.() -> Unit = @Composable {
    Text(text = stringResource(Res.string.cancel), color = Color.Gray)
  }

  internal val continueLabel: @Composable RowScope.() -> Unit = @Composable {
    Text(text = stringResource(Res.string.continue_text), color = Color.Blue)
  }

  internal val deniedTitle: @Composable () -> Unit = @Composable {
    Text(text = stringResource(Res.string.bluetooth_permission_denied))
  }

  internal val deniedText: @Composable () -> Unit = @Composable {
    Text(text = stringResource(Res.string.bluetooth_permission_denied_desc))
  }

  /**
   * This shows the same content as the earlier cancel lambda, but it is a separate instance, used
   * by the denied prompt.
   */
  internal val deniedCancelLabel: @Composable RowScope.() -> Unit = @Composable {
    Text(text = stringResource(Res.string.cancel), color = Color.Gray)
  }

  internal val openSettingsLabel: @Composable RowScope.() -> Unit = @Composable {
    Text(text = stringResource(Res.string.open_app_settings), color = Color.Blue)
  }
}
