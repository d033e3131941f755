/*
 * Holds two composable lambdas as single shared instances: one, run in an AnimatedVisibilityScope,
 * draws RefreshingIcon, and the other draws the cancelFilled symbol tinted red, filling its
 * parent, with no content description, so it is treated as decorative.
 */
package com.lanrorex.userapp.views.home.pendingTasks

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.lanrorex.userapp.shared.compose.icons.MaterialSymbols
import com.lanrorex.userapp.shared.compose.ui.theme.red
import com.lanrorex.userapp.shared.compose.views.reusableComponents.RefreshingIcon
import org.jetbrains.compose.resources.painterResource

@Suppress("kotlin:S101")
internal object ComposableSingletonsPendingTasksView {
    @JvmField
    val lambda1839183988: @Composable AnimatedVisibilityScope.() -> Unit = {
        RefreshingIcon()
    }

    @JvmField
    val lambda1732741950: @Composable () -> Unit = {
        Icon(
            painter = painterResource(MaterialSymbols.cancelFilled),
            modifier = Modifier.fillMaxSize(),
            contentDescription = null,
            tint = red
        )
    }
}
