/*
 * Drives the print preview's download path end to end under Robolectric. It connects with an
 * access code and waits until print p-2 of org-1 and the recording credentials are stored. It then
 * selects that print and runs downloadAndSaveRecording with the preview state's URL, headers and
 * request. The background download and the test thread share the isDownloading flag, which the
 * download clears when it is done, and a synchronized list of toasts. The test expects exactly one
 * success toast and exactly one new file under filesDir, holding the bytes of
 * example-recording.wav.
 */
package com.lanrorex.userapp.backend

import androidx.activity.ComponentActivity
import androidx.compose.runtime.mutableStateOf
import com.lanrorex.userapp.shared.db.oldPrintTask.IOldPrintTaskRepository
import com.lanrorex.userapp.shared.models.AppState
import com.lanrorex.userapp.views.home.printTasks.PrintTasksViewModel
import com.lanrorex.userapp.views.home.printTasks.components.downloadAndSaveRecording
import io.github.vinceglb.filekit.FileKit
import io.github.vinceglb.filekit.dialogs.init
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import java.io.File
import java.util.Collections

/** Preview: the Download button's path saves the print's recording into the file the saver gives (the app's files folder). */
class PreviewSaveTest : BackendTest() {
    @Test fun theRecordingIsSavedThroughTheAppsSavePath() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        FileKit.init(activity)
        app.onResume()
        addConnection("ABC123")
        val prints = koin.get<PrintTasksViewModel>()
        prints.onResume()
        val repository = koin.get<IOldPrintTaskRepository>()
        await("the print and the recording credentials are fetched") {
            // Both must be present before selecting: the print to open, and the credentials that
            // come with the same fetch.
            runBlocking { repository.getByRemotePrintId("org-1", "p-2") } != null && AppState.twAuth != null
        }
        prints.onPrintTaskSelected(runBlocking { repository.getByRemotePrintId("org-1", "p-2") }!!)
        await("the preview shows with its recording") { prints.state.value.recordingUrl != null }

        val state = prints.state.value
        // Starts true, so the await below waits for the download to set it false; starting false
        // would pass that wait at once.
        val isDownloading = mutableStateOf(true)
        // Every path under filesDir before the save, so the new file can be told apart from those
        // already there.
        val before = activity.filesDir.walk().toSet()
        // Synchronized because the callbacks run on a Default-dispatcher thread while the test
        // thread reads the list.
        val toasts = Collections.synchronizedList(mutableListOf<String>())
        // Launched in the background so the test thread stays free to poll isDownloading.
        CoroutineScope(Dispatchers.Default).launch {
            downloadAndSaveRecording(state.recordingUrl!!, state.recordingAuthHeaders, state.customerRequest,
                onToastError = { toasts += "error: $it" }, downloadFailedText = "failed", isDownloading = isDownloading,
                onToastSuccess = { toasts += "ok: $it" }, downloadCompleteText = "saved")
        }
        await("the download finishes") { !isDownloading.value }
        // A single "ok: saved" means the success callback ran once with downloadCompleteText and
        // the error callback never ran.
        assertEquals(listOf("ok: saved"), toasts.toList())
        // walk() also yields directories, so only files that were not in the snapshot are kept.
        val saved = activity.filesDir.walk().filter { it.isFile && it !in before }.toList()
        assertEquals(1, saved.size)
        assertArrayEquals(File(dataDir, "example-recording.wav").readBytes(), saved.single().readBytes())
    }
}
