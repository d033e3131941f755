/*
 * Wraps three robots content preview variants in separate PreviewCombined functions, one wrapper
 * per variant, so each variant is annotated and rendered on its own.
 */
package com.lanrorex.userapp.previews.home

import androidx.compose.runtime.Composable
import com.lanrorex.userapp.views.home.robots.RobotsViewContentPreview
import com.lanrorex.userapp.views.home.robots.RobotsViewContentPreview2
import com.lanrorex.userapp.views.home.robots.RobotsViewContentPreview3

@PreviewCombined
@Composable
fun RobotsPreview() {
    RobotsViewContentPreview()
}

@PreviewCombined
@Composable
fun RobotsPreview2() {
    RobotsViewContentPreview2()
}

@PreviewCombined
@Composable
fun RobotsPreview3() {
    RobotsViewContentPreview3()
}
