/*
 * Drives PrinterService's automatic printing end to end. Three stored prints of one organization
 * go into the repository, startMainTask runs, and the test waits until the two recent prints carry
 * a print time. The printer's output file is then checked for the copy count, the order by
 * creation time, and the absence of the print that is more than three days old.
 */
package com.lanrorex.userapp.shared.services.printer

import com.lanrorex.userapp.shared.db.oldPrintTask.IOldPrintTaskRepository
import com.lanrorex.userapp.shared.models.CustomerRequestItem
import com.lanrorex.userapp.shared.models.CustomerRequestItemOperation
import com.lanrorex.userapp.shared.models.CustomerRequestItemType
import com.lanrorex.userapp.shared.models.PrintTask
import com.lanrorex.userapp.shared.models.PrinterPrintOptions
import com.lanrorex.userapp.shared.models.openai.CustomerRequest
import com.lanrorex.userapp.shared.models.openai.RequestItems
import com.lanrorex.userapp.shared.models.openai.Translation
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.GlobalContext
import kotlin.time.Clock
import kotlin.time.Duration.Companion.days
import kotlin.time.Duration.Companion.minutes

/**
 * From PrinterService.startMainTask with a Bluetooth printer set: stored prints of the current organization
 * are queued and printed oldest first, each as many copies as set, then marked printed; a print older than
 * three days is not printed automatically.
 */
class PrinterServiceAutoPrintTest : BluetoothPrinterTest() {
    /**
     * Builds a stored print of org-1 created age ago, with a single orderable item named item; seq
     * sets the request number and also forms remotePrintId.
     */
    private fun print(id: Long, seq: Int, item: String, age: kotlin.time.Duration) = PrintTask(
        id = id,
        createdAt = Clock.System.now() - age,
        requestNumber = seq,
        customerRequest = CustomerRequest(
            summary = Translation("s", "s", "s"),
            requestItems = RequestItems(listOf(CustomerRequestItem(
                operation = CustomerRequestItemOperation.ADD, type = CustomerRequestItemType.ORDERABLE,
                itemName = Translation(item, item, item), quantity = 1,
            ))),
        ),
        remotePrintId = "p-$seq",
        organizationId = "org-1",
    )

    @Test
    fun queuedPrintsArePrintedOldestFirst() {
        val out = startWithBluetoothPrinter("org-1", PrinterPrintOptions(printCopies = 2, summaryCopies = 1))
        val repository = GlobalContext.get().get<IOldPrintTaskRepository>()
        runBlocking {
            // The prints are inserted out of age order (id 2 is 5 minutes old, id 1 is 10 minutes
            // old), so Alpha printing before Bravo shows that they are ordered by createdAt and
            // not by insertion.
            repository.upsert(print(2, 12, "Bravo", 5.minutes))
            repository.upsert(print(1, 11, "Alpha", 10.minutes))
            // This print is four days old, which is past the three-day limit, so it must stay
            // unprinted.
            repository.upsert(print(3, 13, "Charlie", 4.days))
        }

        val printerService = GlobalContext.get().get<IPrinterService>()
        printerService.startMainTask()
        fun printed() = runBlocking { repository.getByIds(listOf(1L, 2L)).all { it.lastPrintedAt != null } }
        // The wait is up to 40 seconds, because connecting and printing run off the test thread.
        idleUntil(40) { printed() }
        runBlocking { printerService.destroy() }

        assertTrue(printed())
        assertNull(runBlocking { repository.getByIds(listOf(3L)).single().lastPrintedAt })
        val text = String(out.readBytes(), Charsets.ISO_8859_1)
        // printCopies is 2, so each item name appears twice.
        assertEquals(2, Regex("Alpha").findAll(text).count())
        assertEquals(2, Regex("Bravo").findAll(text).count())
        // The last Alpha comes before the first Bravo, so both copies of the older print finish
        // before the newer print starts.
        assertTrue(text.lastIndexOf("Alpha") < text.indexOf("Bravo"))
        assertFalse(text.contains("Charlie"))
    }
}
