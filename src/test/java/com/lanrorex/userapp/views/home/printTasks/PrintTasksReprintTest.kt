/*
 * Stores a five-day-old print of the current organization that was already printed, then starts
 * PrinterService and waits for the printer to connect. The print is then reprinted through
 * PrintTasksViewModel.onReprint. The test passes when lastPrintedAt differs from the stored value
 * and the summary text appears in the output file.
 */
package com.lanrorex.userapp.views.home.printTasks

import com.lanrorex.userapp.shared.db.oldPrintTask.IOldPrintTaskRepository
import com.lanrorex.userapp.shared.models.AppState
import com.lanrorex.userapp.shared.models.PrintTask
import com.lanrorex.userapp.shared.models.PrinterConnectionStatus
import com.lanrorex.userapp.shared.models.openai.CustomerRequest
import com.lanrorex.userapp.shared.models.openai.Translation
import com.lanrorex.userapp.shared.services.printer.BluetoothPrinterTest
import com.lanrorex.userapp.shared.services.printer.IPrinterService
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.GlobalContext
import kotlin.time.Clock
import kotlin.time.Duration.Companion.days
import kotlin.time.Instant

/** Reprint from a print's preview queues an old, printed print again, and the printer prints it once more. */
class PrintTasksReprintTest : BluetoothPrinterTest() {
    @Test
    fun reprintQueuesAndPrintsAgain() {
        val out = startWithBluetoothPrinter("org-1")
        val repository = GlobalContext.get().get<IOldPrintTaskRepository>()
        val firstPrintedAt = Instant.parse("2025-01-01T10:00:00Z")
        // The print is five days old, past the three-day limit, and already printed, so
        // startMainTask alone does not print it; only the reprint can change lastPrintedAt.
        val old = PrintTask(
            id = 9, createdAt = Clock.System.now() - 5.days, requestNumber = 9,
            customerRequest = CustomerRequest(summary = Translation("Reprint me", "Reprint me", "Reprint me")),
            lastPrintedAt = firstPrintedAt, remotePrintId = "p-9", organizationId = "org-1",
        )
        runBlocking { repository.upsert(old) }

        val printerService = GlobalContext.get().get<IPrinterService>()
        printerService.startMainTask()
        idleUntil { AppState.printerConnectionStatus.value == PrinterConnectionStatus.CONNECTED }
        val viewModel = GlobalContext.get().get<PrintTasksViewModel>()
        // The stored row is read back instead of passing old, so onReprint gets the task exactly
        // as the repository holds it.
        viewModel.onReprint(runBlocking { repository.getByIds(listOf(9L)).single() })

        // Any new print time differs from the fixed firstPrintedAt, so the inequality detects the
        // reprint.
        fun reprinted() = runBlocking { repository.getByIds(listOf(9L)).single().lastPrintedAt != firstPrintedAt }
        idleUntil { reprinted() }
        runBlocking { printerService.destroy() }
        assertTrue(reprinted())
        assertTrue(String(out.readBytes(), Charsets.ISO_8859_1).contains("Reprint me"))
    }
}
