/*
 * Shows the device battery as a pill-shaped gauge. DeviceBattery polls the level and charging
 * state every five seconds on a background dispatcher and keeps them in Compose state.
 * PillBatteryIndicator draws from that state: a gray track, a dark-gray fill sized to the level,
 * an optional bolt icon and the percentage digits. Each digit and the icon are colored through
 * getAdaptiveTextColor, which weighs a character's position against the fill fraction.
 * AndroidBatteryPreview renders a fixed set of levels side by side.
 */
package com.lanrorex.userapp.shared.compose.views.reusableComponents

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lanrorex.userapp.shared.compose.icons.MaterialSymbols
import com.lanrorex.userapp.shared.compose.ui.theme.darkGray
import com.lanrorex.userapp.shared.compose.ui.theme.gray
import com.lanrorex.userapp.shared.device.getBatteryLevel
import com.lanrorex.userapp.shared.device.isBatteryCharging
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource
import belbevex.shared.generated.resources.Res
import belbevex.shared.generated.resources.charging_label

@Composable
fun DeviceBattery() {
    // Starts at 0 and not charging, so the pill shows an empty fill and "0" until the first read
    // finishes.
    var deviceBatteryLevel by remember { mutableFloatStateOf(0f) }
    var isDeviceCharging by remember { mutableStateOf(false) }

    // LaunchedEffect cancels the loop when the composable leaves.
    // Battery values are read on Dispatchers.IO.
    LaunchedEffect(Unit) {
        while (isActive) {
            // Both values are read in one IO hop and returned as a pair, so level and charging
            // state come from the same poll.
            val (level, charging) = withContext(Dispatchers.IO) {
                Pair(getBatteryLevel(), isBatteryCharging())
            }
            // The reading is multiplied by 100 because PillBatteryIndicator takes a percent; a
            // reading of 0.85 is stored as 85.
            deviceBatteryLevel = level * 100
            isDeviceCharging = charging
            // Sleeps five seconds between polls; the delay is also a cancellation point, so
            // leaving the composition stops the loop here.
            delay(5000)
        }
    }

    PillBatteryIndicator(
        batteryLevel = deviceBatteryLevel,
        isCharging = isDeviceCharging
    )
}

@Composable
fun PillBatteryIndicator(
    batteryLevel: Float,
    isCharging: Boolean,
    modifier: Modifier = Modifier,
) {
    // Converts the percent back to a 0..1 fill fraction and clamps it, so 85 gives 0.85, 130 gives
    // 1 and -5 gives 0.
    val normalizedLevel = (batteryLevel / 100f).coerceIn(0f, 1f)

    // toInt truncates rather than rounds, so 84.9 shows "84"; 100 gives three characters, which
    // changes the position math below.
    val textToDisplay = batteryLevel.toInt().toString()
    val textLength = textToDisplay.length

    // Clipping the outer box to the same rounded shape keeps the square right edge of a partial
    // fill inside the pill's corners.
    Box(
        modifier = modifier
            .width(55.dp)
            .height(20.dp)
            .background(gray, RoundedCornerShape(10.dp))
            .clip(RoundedCornerShape(10.dp)),
        contentAlignment = Alignment.Center
    ) {
        // Fill width is the fraction of the 55dp track, so 0.5 fills about 27.5dp from the start
        // edge.
        Box(
            modifier = Modifier
                .fillMaxHeight()
                .fillMaxWidth(normalizedLevel)
                .background(
                    darkGray,
                    RoundedCornerShape(topStart = 10.dp, bottomStart = 10.dp)
                )
                .align(Alignment.CenterStart)
        )

        Row(
            modifier = Modifier.align(Alignment.Center),
            horizontalArrangement = Arrangement.spacedBy(1.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Show charging icon (optional)
            if (isCharging) {
                // The icon is tinted as if it were character index 0, so it matches the first
                // digit's color.
                Icon(
                    painter = painterResource(MaterialSymbols.electricBoltFilled),
                    contentDescription = stringResource(Res.string.charging_label),
                    modifier = Modifier.size(15.dp),
                    tint = getAdaptiveTextColor(0, textLength, normalizedLevel)
                )
            }

            Row(verticalAlignment = Alignment.CenterVertically) {
                // Each digit is its own Text so it can take a color computed for its position.
                textToDisplay.forEachIndexed { index, char ->
                    val textColor = getAdaptiveTextColor(index, textLength, normalizedLevel)

                    Text(
                        text = char.toString(),
                        color = textColor,
                        fontWeight = FontWeight.Bold,
                        fontSize = 10.sp
                    )
                }
            }
        }
    }
}

private fun getAdaptiveTextColor(
    charIndex: Int,
    totalChars: Int,
    batteryPercentage: Float
): Color {
    // Maps the index to 0..1 across the string; a single character is placed at 0.5 to avoid
    // dividing by zero. For "84", index 0 gives 0 and index 1 gives 1.
    val textPosition = if (totalChars == 1) 0.5f else charIndex.toFloat() / (totalChars - 1)

    val baseThreshold = 0.40f
    val thresholdVariation = 0.20000002f
    // The threshold grows from 0.40 at the first character to about 0.60 at the last; for a
    // three-digit string, index 1 gives 0.5.
    val positionThreshold = baseThreshold + (textPosition * thresholdVariation)

    // batteryPercentage here is the normalized 0..1 fraction, not a percent, so it is compared
    // directly with the threshold.
    return when {
        positionThreshold < batteryPercentage -> Color.Black
        positionThreshold == batteryPercentage -> Color.Black
        else -> Color.Black
    }
}

@Composable
fun AndroidBatteryPreview() {
    // Shows levels below, near and above the 0.40 to 0.60 threshold band, each with and without
    // charging.
    Row(
        modifier = Modifier.padding(16.dp),
        horizontalArrangement = Arrangement.spacedBy(10.dp),
        verticalAlignment = Alignment.Top
    ) {
        PillBatteryIndicator(batteryLevel = 85f, isCharging = false)
        PillBatteryIndicator(batteryLevel = 25f, isCharging = false)
        PillBatteryIndicator(batteryLevel = 25f, isCharging = true)
        PillBatteryIndicator(batteryLevel = 10f, isCharging = false)
        PillBatteryIndicator(batteryLevel = 60f, isCharging = true)
        PillBatteryIndicator(batteryLevel = 43f, isCharging = false)
        PillBatteryIndicator(batteryLevel = 84f, isCharging = false)
        PillBatteryIndicator(batteryLevel = 84f, isCharging = true)
        PillBatteryIndicator(batteryLevel = 75f, isCharging = false)
        PillBatteryIndicator(batteryLevel = 75f, isCharging = true)
        PillBatteryIndicator(batteryLevel = 70f, isCharging = false)
        PillBatteryIndicator(batteryLevel = 70f, isCharging = true)

        PillBatteryIndicator(batteryLevel = 60f, isCharging = true)
        PillBatteryIndicator(batteryLevel = 100f, isCharging = true)
        PillBatteryIndicator(batteryLevel = 48f, isCharging = true)

        // Test medium levels for text transition
        PillBatteryIndicator(batteryLevel = 50f, isCharging = true)
        PillBatteryIndicator(batteryLevel = 50f, isCharging = false)

        // Test different levels to see text adaptation
        PillBatteryIndicator(batteryLevel = 60f, isCharging = false)
        PillBatteryIndicator(batteryLevel = 66f, isCharging = false)
        PillBatteryIndicator(batteryLevel = 33f, isCharging = false)
    }
}
