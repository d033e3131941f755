/*
 * Gives haptic feedback on Android for reorder gestures through the current View. Each
 * ReorderHapticFeedbackType maps to one HapticFeedbackConstantsCompat constant.
 */
package com.lanrorex.userapp.shared.compose.views.reusableComponents

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalView
import androidx.core.view.HapticFeedbackConstantsCompat
import androidx.core.view.ViewCompat

@Composable
fun rememberReorderHapticFeedback(): ReorderHapticFeedback {
    val view = LocalView.current
    // remember has no keys, so the object is built once and keeps the View it captured on the
    // first composition.
    return remember {
        object : ReorderHapticFeedback {
            override fun performHapticFeedback(type: ReorderHapticFeedbackType) {
                // START and END use the gesture start and end constants. MOVE uses a frequent
                // segment tick, which suits firing on each step of a drag.
                when (type) {
                    ReorderHapticFeedbackType.START -> {
                        ViewCompat.performHapticFeedback(view, HapticFeedbackConstantsCompat.GESTURE_START)
                    }

                    ReorderHapticFeedbackType.MOVE -> {
                        ViewCompat.performHapticFeedback(view, HapticFeedbackConstantsCompat.SEGMENT_FREQUENT_TICK)
                    }

                    ReorderHapticFeedbackType.END -> {
                        ViewCompat.performHapticFeedback(view, HapticFeedbackConstantsCompat.GESTURE_END)
                    }
                }
            }
        }
    }
}
