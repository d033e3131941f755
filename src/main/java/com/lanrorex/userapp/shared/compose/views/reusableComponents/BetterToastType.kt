/*
 * Toast styles for BetterToast; Warn maps to sonner's Warning type.
 */
package com.lanrorex.userapp.shared.compose.views.reusableComponents

enum class BetterToastType {
    Error,
    Success,
    Info,
    Warn,
}
