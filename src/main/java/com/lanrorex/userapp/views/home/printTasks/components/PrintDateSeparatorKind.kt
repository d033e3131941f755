package com.lanrorex.userapp.views.home.printTasks.components

/** What label a date separator shows for the day it introduces. */
enum class PrintDateSeparatorKind {
    TODAY,
    YESTERDAY,
    /**
     * Two to six local days back; older or future days use FULL_DATE.
     */
    WEEKDAY,
    FULL_DATE,
}
