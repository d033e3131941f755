/*
 * Hook for giving haptic feedback at each stage of a reorder gesture.
 */
package com.lanrorex.userapp.shared.compose.views.reusableComponents

interface ReorderHapticFeedback {
    abstract fun performHapticFeedback(type: ReorderHapticFeedbackType)
}
