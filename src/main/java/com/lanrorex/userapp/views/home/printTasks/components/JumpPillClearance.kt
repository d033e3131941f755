package com.lanrorex.userapp.views.home.printTasks.components

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** Room kept free below a row aligned to the bottom of a print list, for the jump-to-date pill. */
val jumpPillClearance: Dp = 72.dp
