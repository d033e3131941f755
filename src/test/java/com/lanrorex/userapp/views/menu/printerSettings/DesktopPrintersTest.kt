package com.lanrorex.userapp.views.menu.printerSettings

import com.lanrorex.userapp.settings.SettingsAppTest
import com.lanrorex.userapp.shared.models.AppState
import com.lanrorex.userapp.shared.models.PrinterWidthOption
import com.lanrorex.userapp.shared.services.IUtilityService
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * Desktop printers as the printer settings give them on Android (from the app's start): each add saves a new
 * unnamed 80 mm printer, at most 10; a remove drops that one from the screen and from the saved settings.
 */
class DesktopPrintersTest : SettingsAppTest() {
    @Test fun addUpToTenAndRemove() {
        val settings = koin.get<PrinterSettingsViewModel>()
        val saved = { AppState.userSettings.printerSettings.desktopPrinterConfigs }
        repeat(11) { n ->
            settings.onAddDesktopPrinter()
            await("printer ${n + 1} saved") { saved().size == minOf(n + 1, 10) }
        }
        assertEquals(10, settings.state.value.desktopPrinterConfigs.size)
        assertTrue(saved().all { it.printerName == null && it.manualPrinterWidth == PrinterWidthOption.Width80mm })
        assertEquals(10, saved().map { it.id }.toSet().size)

        // Each add is written to the settings store after AppState changes: the tenth is stored before the remove,
        // else its write may land after the remove's.
        val stored = { runBlocking { koin.get<IUtilityService>().getUserSettings() }!!.printerSettings.desktopPrinterConfigs }
        await("ten stored", 10) { stored().size == 10 }

        val removed = saved()[3].id
        settings.onRemoveDesktopPrinter(removed)
        await("printer removed") { saved().size == 9 }
        assertTrue(settings.state.value.desktopPrinterConfigs.none { it.id == removed })
        // Written to the settings store as well (after AppState, which changes first).
        await("removal stored", 10) { stored().size == 9 }
        assertEquals(saved(), stored())
    }
}
