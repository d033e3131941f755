/*
 * Shorter subset of TimeToWait entries, up to thirty minutes in ascending order, leaving out
 * TenSec and every hour-or-longer option.
 */
@file:JvmName("TimeToWaitKt")

package com.lanrorex.userapp.shared.models

val shortTimeOptions = listOf(
    TimeToWait.FiveSec,
    TimeToWait.FifteenSec,
    TimeToWait.ThirtySec,

    TimeToWait.OneMin,
    TimeToWait.TwoMin,
    TimeToWait.FiveMin,
    TimeToWait.TenMin,
    TimeToWait.FifteenMin,
    TimeToWait.TwentyMin,
    TimeToWait.ThirtyMin,
)
