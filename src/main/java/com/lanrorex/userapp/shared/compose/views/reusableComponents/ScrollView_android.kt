package com.lanrorex.userapp.shared.compose.views.reusableComponents

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

// Android draws no scrollbar; this is a no-op.
@Composable
fun ScrollViewScrollbar(scrollState: ScrollState, modifier: Modifier) = Unit
