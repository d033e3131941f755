/*
 * Wraps caller content in a full-size, vertically scrolling column with horizontal padding, and
 * overlays a scrollbar at the right edge. One ScrollState is shared by the column's verticalScroll
 * and ScrollViewScrollbar, so the bar follows the column's scroll position.
 */
package com.lanrorex.userapp.shared.compose.views.reusableComponents

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.lanrorex.userapp.shared.compose.ui.theme.containerPaddingNormal
import com.lanrorex.userapp.shared.compose.ui.theme.largeItemTopBottomSpacing

/**
 * The content is emitted inside a Column, so several top-level items stack vertically with
 * largeItemTopBottomSpacing between them.
 */
@Composable
fun ScrollView(
    content: @Composable () -> Unit
) {

    // Remember the scroll state
    val scrollState: ScrollState = rememberScrollState()

    // The Box lets the scrollbar overlay the column instead of taking layout space beside it.
    Box(
        modifier = Modifier.fillMaxSize()
    ) {

        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = containerPaddingNormal, vertical = 0.dp)
                .verticalScroll(scrollState),
            verticalArrangement = Arrangement.spacedBy(largeItemTopBottomSpacing),
            horizontalAlignment = Alignment.Start,
        ) {

            // With spacedBy, these zero-size spacers each add one gap before the first and after
            // the last content item. This gives top and bottom margins equal to the item spacing
            // while the vertical padding stays 0.
            Spacer(modifier = Modifier.size(0.dp))
            content()
            Spacer(modifier = Modifier.size(0.dp))

        }

        // Declared after the Column, so it draws on top of the content.
        ScrollViewScrollbar(
            scrollState,
            modifier = Modifier.align(Alignment.CenterEnd) // place scrollbar at the end
        )

    }

}
