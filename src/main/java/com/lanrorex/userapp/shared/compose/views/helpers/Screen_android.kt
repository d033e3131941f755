/*
 * Reads the current screen width in dp from the composition's Configuration, so callers recompose
 * when it changes.
 */
package com.lanrorex.userapp.shared.compose.views.helpers

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalConfiguration

@Composable
fun getScreenWidthDp(): Int = LocalConfiguration.current.screenWidthDp
