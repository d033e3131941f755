/*
 * Shows the quick actions content preview under PreviewCombined, which needs no import here.
 */
package com.lanrorex.userapp.previews.home

import androidx.compose.runtime.Composable
import com.lanrorex.userapp.views.home.quickActions.QuickActionsViewContentPreview

@PreviewCombined
@Composable
fun QuickActionsPreview() {
    QuickActionsViewContentPreview()
}
