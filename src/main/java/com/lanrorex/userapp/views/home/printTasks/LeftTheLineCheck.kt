package com.lanrorex.userapp.views.home.printTasks

import kotlin.math.abs

/**
 * Whether [offset] is missing or more than 2 away from zero.
 */
internal fun isLeftTheLine(offset: Int?): Boolean =
    offset == null || abs(offset) > 2
