/*
 * Stages of a reorder drag that can trigger haptic feedback.
 */
package com.lanrorex.userapp.shared.compose.views.reusableComponents

enum class ReorderHapticFeedbackType {
    START,
    MOVE,
    END,
}
