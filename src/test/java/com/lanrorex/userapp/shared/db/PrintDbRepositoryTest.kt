package com.lanrorex.userapp.shared.db

import android.app.Application
import androidx.paging.PagingDataEvent
import androidx.paging.PagingDataPresenter
import androidx.test.core.app.ApplicationProvider
import com.lanrorex.userapp.shared.db.oldPrintTask.IOldPrintTaskRepository
import com.lanrorex.userapp.shared.db.oldPrintTask.OldPrintTaskRepository
import com.lanrorex.userapp.shared.models.PrintTask
import com.lanrorex.userapp.shared.models.openai.CustomerRequest
import com.lanrorex.userapp.shared.models.openai.Translation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import kotlin.time.Instant

/**
 * Through IOldPrintTaskRepository: remote prints are stored, paged newest first and found by date, a known
 * remote print is found again (the duplicate check of the gRPC fetch), queued prints come back oldest first,
 * and a printed one leaves the queue.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class PrintDbRepositoryTest {
    private fun remotePrint(id: Long, at: String, seq: Int) = PrintTask(
        id = id,
        createdAt = Instant.parse(at),
        requestNumber = seq,
        customerRequest = CustomerRequest(summary = Translation("s$seq", "s$seq", "s$seq")),
        remotePrintId = "p-$seq",
        organizationId = "org-1",
    )

    @Test
    fun storesPagesFindsQueuesAndPrints() = runBlocking {
        val db = openAppDatabase(ApplicationProvider.getApplicationContext())
        val repository: IOldPrintTaskRepository = OldPrintTaskRepository(db.oldPrintTaskDAO(), db)
        val prints = listOf(
            remotePrint(101, "2025-01-01T09:00:00Z", 1), remotePrint(102, "2025-01-01T10:00:00Z", 2),
            remotePrint(103, "2025-01-01T11:00:00Z", 3), remotePrint(104, "2025-01-02T09:00:00Z", 4),
            remotePrint(105, "2025-01-02T10:00:00Z", 5), remotePrint(106, "2025-01-02T11:00:00Z", 6),
        )
        prints.shuffled().forEach { repository.upsert(it) }

        // Paged newest first; the rows of 2 January come before those of 1 January.
        val presenter = object : PagingDataPresenter<PrintTask>(mainContext = Dispatchers.Default) {
            override suspend fun presentPagingDataEvent(event: PagingDataEvent<PrintTask>) {}
        }
        val job = launch(Dispatchers.Default) { repository.pagePrints("org-1", null, true).collect { presenter.collectFrom(it) } }
        withTimeout(10_000) { while (presenter.snapshot().items.size < 6) delay(20) }
        job.cancel()
        assertEquals(listOf(106L, 105L, 104L, 103L, 102L, 101L), presenter.snapshot().items.map { it.id })
        val rowsFromSecondDay = repository.positionOfDate(Instant.parse("2025-01-02T00:00:00Z"), "org-1", null, true)
        assertEquals(3, rowsFromSecondDay)
        assertEquals(104L, presenter.snapshot().items[rowsFromSecondDay!! - 1].id)

        // A known remote print is found again with its scope columns.
        val known = repository.getByRemotePrintId("org-1", "p-4")
        assertEquals(104L, known?.id)
        assertEquals("p-4", known?.remotePrintId)
        assertEquals("org-1", known?.organizationId)

        // Queued prints come back oldest first; a printed one leaves the queue.
        listOf(105L, 102L, 104L).forEach { repository.enqueue(it) }
        val next = repository.nextQueued("org-1", null)
        assertEquals(102L, next?.id)
        val printedAt = Instant.parse("2025-01-03T08:00:00Z")
        repository.markPrinted(102L, printedAt)
        assertEquals(printedAt, repository.getByIds(listOf(102L)).single().lastPrintedAt)
        assertEquals(104L, repository.nextQueued("org-1", null)?.id)
        assertNotNull(repository.getByRemotePrintId("org-1", "p-2"))
        db.close()
    }
}
