package com.lanrorex.userapp.backend

import com.lanrorex.userapp.shared.datastore.DataStoreRepository
import com.lanrorex.userapp.views.home.printTasks.PrintScrollTarget
import com.lanrorex.userapp.views.home.printTasks.PrintTasksMode
import com.lanrorex.userapp.views.home.printTasks.PrintTasksViewModel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import java.io.ByteArrayOutputStream
import java.io.PrintStream
import kotlin.time.Instant

/**
 * Prints: more prints than one page of the list are all listed; the modes the code offers an access code without a
 * printer; jump to date targets the first print of that day; the periodic refresh asks only for prints after the kept cursor.
 */
class PrintsPagingTest : BackendTest() {
    private val summary = """{"summary":{"translateForCustomer":"Tea","translateForStaff":"Tea","translateToEnglish":"Tea"}}"""

    @Test fun pagedListModesJumpToDateAndPeriodicRefresh() {
        app.onResume()
        addConnection("ABC123")
        val prints = koin.get<PrintTasksViewModel>()
        prints.onResume()
        val list = present(prints.remotePrints)
        val dataStore = koin.get<DataStoreRepository>()
        await("the first prints are fetched") { list.items().size == 3 && runBlocking { dataStore.getNextRemotePrintStartId("org-1") } == "p-3" }
        idle(3000)

        // 60 more: three pages of the stand-in, more than one page (50) of the list.
        val added = (1..60).map { backend.addPrint("org-1", summary).get("id").asString }
        prints.onRefresh()
        try {
            await("all 63 prints are listed, past the first page", 60) { list.items().map { it.remotePrintId }.toSet().size == 63 }
        } catch (e: AssertionError) {
            throw AssertionError("size=${list.size} items=${list.items().size} ids=${list.items().map { it.remotePrintId }}", e)
        }
        assertEquals(63, list.items().size)
        assertEquals(listOf("p-3", "p-2", "p-1"), list.items().takeLast(3).map { it.remotePrintId })

        // An access-code connection (no robot server) and no printer connected: the remote prints only.
        assertEquals(listOf(PrintTasksMode.RemotePrints), prints.state.value.segmentedButtonOptions)
        assertEquals(PrintTasksMode.RemotePrints, prints.state.value.printTasksMode)

        fun jumpTo(day: String): PrintScrollTarget {
            prints.onScrollTargetHandled()
            prints.onJumpToDate(Instant.parse(day))
            return runBlocking { withTimeout(20_000) { prints.notificationScrollTarget.first() } }
        }
        val toThird = jumpTo("2025-01-03T12:00:00Z")
        assertEquals(PrintTasksMode.RemotePrints, toThird.mode)
        assertTrue(toThird.alignToBottom)
        assertEquals("p-3", list.items()[toThird.index].remotePrintId)
        assertEquals("p-1", list.items()[jumpTo("2025-01-01T12:00:00Z").index].remotePrintId)

        await("the cursor is the last print fetched") { runBlocking { dataStore.getNextRemotePrintStartId("org-1") } == added.last() }

        // The periodic refresh (every 60 s, nothing else asks) fetches from the kept cursor only.
        val log = ByteArrayOutputStream()
        val out = System.out
        System.setOut(PrintStream(TeeStream(out, log), true))
        try {
            val newer = backend.addPrint("org-1", summary).get("id").asString
            await("the periodic refresh lists the new print", 90) { list.items().size == 64 }
            assertEquals(newer, list.items().first().remotePrintId)
            val calls = log.toString().lines().filter { it.startsWith("GetPrints org=org-1") }
            assertEquals(listOf("GetPrints org=org-1 start_id=${added.last()} -> 1 prints"), calls.take(1))
        } finally {
            System.setOut(out)
        }
    }

    private class TeeStream(val a: java.io.OutputStream, val b: java.io.OutputStream) : java.io.OutputStream() {
        override fun write(c: Int) { a.write(c); synchronized(b) { b.write(c) } }
        override fun write(buf: ByteArray, off: Int, len: Int) { a.write(buf, off, len); synchronized(b) { b.write(buf, off, len) } }
    }
}
