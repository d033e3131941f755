/*
 * Holds two reusable composable lambdas for the print tasks view. One draws a static refresh icon
 * with a localized content description. The other shows the animated refreshing indicator inside
 * an AnimatedVisibility scope.
 */
package com.lanrorex.userapp.views.home.printTasks

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource

import com.lanrorex.userapp.shared.compose.icons.MaterialSymbols
import com.lanrorex.userapp.shared.compose.views.reusableComponents.RefreshingIcon

import belbevex.shared.generated.resources.Res
import belbevex.shared.generated.resources.refresh_page

object ComposableSingletonsPrintTasksViewKt {
    /**
     * Kept as object fields, so callers get the same lambda instance on every recomposition.
     */
    internal val lambda1916871052: @Composable () -> Unit = {
        Icon(
            painter = painterResource(MaterialSymbols.refreshFilled),
            contentDescription = stringResource(Res.string.refresh_page),
        )
    }
    /**
     * The AnimatedVisibilityScope receiver lets this be passed directly as AnimatedVisibility
     * content.
     */
    internal val lambda653351138: @Composable AnimatedVisibilityScope.() -> Unit = {
        RefreshingIcon()
    }
}
