package com.lanrorex.userapp.views.menu.printerSettings

/**
 * Font size settings for printer output
 */
enum class PrinterFontSize {
    /**
     * Declaration order fixes the ordinals: Regular is 0 and Large is 1.
     */
    Regular,
    Large
}
