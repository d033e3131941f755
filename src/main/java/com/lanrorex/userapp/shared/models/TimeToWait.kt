/*
 * Fixed menu of wait durations, each carrying its length in seconds, with a localized label per
 * entry and a lookup that snaps any seconds count to the nearest entry. Entries are declared in
 * ascending order, so the first-wins tie rule favors the shorter option.
 */
package com.lanrorex.userapp.shared.models

import kotlin.math.abs
import kotlinx.serialization.Serializable
import org.jetbrains.compose.resources.getString
import belbevex.shared.generated.resources.Res
import belbevex.shared.generated.resources._10_hour
import belbevex.shared.generated.resources._10_min
import belbevex.shared.generated.resources._10_sec
import belbevex.shared.generated.resources._15_min
import belbevex.shared.generated.resources._15_sec
import belbevex.shared.generated.resources._1_day
import belbevex.shared.generated.resources._1_hour
import belbevex.shared.generated.resources._1_min
import belbevex.shared.generated.resources._20_min
import belbevex.shared.generated.resources._2_hour
import belbevex.shared.generated.resources._2_min
import belbevex.shared.generated.resources._30_min
import belbevex.shared.generated.resources._30_sec
import belbevex.shared.generated.resources._3_hour
import belbevex.shared.generated.resources._4_hour
import belbevex.shared.generated.resources._5_hour
import belbevex.shared.generated.resources._5_min
import belbevex.shared.generated.resources._5_sec
import belbevex.shared.generated.resources.half_day

@Serializable
enum class TimeToWait(val seconds: Long) {
    FiveSec(5),
    TenSec(10),
    FifteenSec(15),
    ThirtySec(30),

    OneMin(60),
    TwoMin(120),
    FiveMin(300),
    TenMin(600),
    FifteenMin(900),
    TwentyMin(1200),
    ThirtyMin(1800),

    OneHour(3600),
    /**
     * Hour entries are multiples of 3600 seconds, so TwoHour is 7200.
     */
    TwoHour(2 * 3600),
    ThreeHour(3 * 3600),
    FourHour(4 * 3600),
    FiveHour(5 * 3600),
    TenHour(10 * 3600),


    /**
     * HalfDay is 43200 seconds and OneDay 86400, the largest option, so any longer input snaps to
     * OneDay.
     */
    HalfDay(12 * 3600),
    OneDay(24 * 3600);

    /**
     * Maps each entry to its own string resource, so adding an entry means adding a matching
     * resource here.
     */
    suspend fun getLabel(): String {
        return when (this) {
            FiveSec -> getString(Res.string._5_sec)
            TenSec -> getString(Res.string._10_sec)
            FifteenSec -> getString(Res.string._15_sec)
            ThirtySec -> getString(Res.string._30_sec)

            OneMin -> getString(Res.string._1_min)
            TwoMin -> getString(Res.string._2_min)
            FiveMin -> getString(Res.string._5_min)
            TenMin -> getString(Res.string._10_min)
            FifteenMin -> getString(Res.string._15_min)
            TwentyMin -> getString(Res.string._20_min)
            ThirtyMin -> getString(Res.string._30_min)

            OneHour -> getString(Res.string._1_hour)
            TwoHour -> getString(Res.string._2_hour)
            ThreeHour -> getString(Res.string._3_hour)
            FourHour -> getString(Res.string._4_hour)
            FiveHour -> getString(Res.string._5_hour)
            TenHour -> getString(Res.string._10_hour)

            HalfDay -> getString(Res.string.half_day)
            OneDay -> getString(Res.string._1_day)
        }
    }

    companion object {
        // Picks the option closest to the given duration; the first one wins on ties.
        fun safeValueOf(seconds: Long): TimeToWait {
            // For 100 seconds OneMin is 40 away and TwoMin 20, so TwoMin is returned; for 90 both
            // are 30 away and OneMin, declared first, wins. Inputs of 5 or less, negatives
            // included, give FiveSec.
            return entries.minByOrNull { abs(it.seconds - seconds) } ?: OneMin
        }
    }
}
