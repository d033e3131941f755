/*
 * Shows the about screen's internal content preview in preview tooling, rendered with a
 * background.
 */
package com.lanrorex.userapp.previews.menu

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.lanrorex.userapp.views.menu.about.AboutViewContentInternalPreview

@Preview(showBackground = true)
@Composable
internal fun AboutPreview() {
    AboutViewContentInternalPreview()
}
