/*
 * Checks the preview against the backend. After an access-code connection and the first fetch,
 * print p-2 of org-1 is stored with no viewedAt. Selecting it shows the preview with a recording
 * URL and sets viewedAt in the repository. The recording is then fetched with downloadAudioFile
 * using the state's headers and compared with the expected WAV bytes and MIME type.
 */
package com.lanrorex.userapp.backend

import com.lanrorex.userapp.shared.db.oldPrintTask.IOldPrintTaskRepository
import com.lanrorex.userapp.shared.models.AppState
import com.lanrorex.userapp.shared.models.PrintTask
import com.lanrorex.userapp.views.home.printTasks.PrintTasksViewModel
import com.lanrorex.userapp.views.home.printTasks.components.downloadAudioFile
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import java.io.File

/** Preview: opening a print marks it viewed; its recording downloads with the credentials GetPrints gave. */
class PreviewTest : BackendTest() {
    @Test fun openingAPrintMarksItViewedAndItsRecordingDownloads() {
        app.onResume()
        addConnection("ABC123")
        val prints = koin.get<PrintTasksViewModel>()
        prints.onResume()
        val repository = koin.get<IOldPrintTaskRepository>()
        // Reads the repository afresh on each call, so the awaits below see later writes.
        fun stored(): PrintTask? = runBlocking { repository.getByRemotePrintId("org-1", "p-2") }
        await("the print and the recording credentials are fetched") { stored() != null && AppState.twAuth != null }
        // Checked before selection, so a later non-null viewedAt can only come from opening the
        // print.
        assertNull(stored()!!.viewedAt)

        prints.onPrintTaskSelected(stored()!!)
        await("the preview shows with its recording") { prints.state.value.showPrintPreview && prints.state.value.recordingUrl != null }
        await("the print is marked viewed") { stored()!!.viewedAt != null }

        val state = prints.state.value
        val saved = runBlocking { downloadAudioFile(state.recordingUrl!!, state.recordingAuthHeaders, state.customerRequest) }!!
        assertArrayEquals(File(dataDir, "example-recording.wav").readBytes(), saved.bytes)
        assertEquals("audio/wav", saved.mimeType)
        // Without the auth headers the same URL yields null, so the headers GetPrints supplied are
        // what make the download succeed.
        assertNull(runBlocking { downloadAudioFile(state.recordingUrl!!, emptyMap(), state.customerRequest) })
    }
}
