/*
 * Edits the server's second pending task so its staff text differs from its English text, then
 * checks how the pending-task view model fills its three summaries. The list view model is resumed
 * first and awaited until it shows the edited text. Only then is the detail view model for p2
 * opened, so it finds the updated task. The list is paused at the end.
 */
package com.lanrorex.userapp.robots

import com.lanrorex.userapp.views.home.pendingTasks.PendingTasksViewModel
import com.lanrorex.userapp.views.home.pendingTasks.pendingTask.PendingTaskView
import com.lanrorex.userapp.views.home.pendingTasks.pendingTask.PendingTaskViewModel
import com.lanrorex.userapp.views.home.pendingTasks.pendingTask.TranslationMode
import org.junit.Assert.assertEquals
import org.junit.Test
import org.koin.core.parameter.parametersOf

/** A pending task's staff, English and translated texts (the translation stand-in hands the English text back). */
class PendingTaskTextsTest : RobotServerTest() {
    @Test fun staffEnglishTranslated() {
        // The edit holds the server's monitor, as every read of its state in these tests does.
        synchronized(server) {
            val summary = server.state.getAsJsonArray("pendingTasks")[1].asJsonObject
                .getAsJsonObject("customerRequest").getAsJsonObject("summary")
            summary.addProperty("translateForStaff", "La cuenta, por favor")
            summary.addProperty("translateToEnglish", "The bill, please")
        }
        val list = koin.get<PendingTasksViewModel>().apply { onResume() }
        await("the pending tasks are listed") {
            list.state.value.pendingTasks.firstOrNull { it.id == "p2" }?.customerRequest?.summary?.translateForStaff == "La cuenta, por favor"
        }

        val p2 = koin.get<PendingTaskViewModel> { parametersOf(PendingTaskView("p2")) }
        // The wait needs both conditions: translation loading has finished and the task shown is
        // p2.
        await("the translation is done") { !p2.state.value.loadingTranslation && p2.state.value.pendingTask?.id == "p2" }
        val state = p2.state.value
        assertEquals("La cuenta, por favor", state.staffTranslatedSummary)
        assertEquals("The bill, please", state.englishTranslatedSummary)
        assertEquals("The bill, please", state.localTranslatedSummary)
        // STAFF is the mode a freshly opened task starts in. Switching to TRANSLATED is checked
        // only on the mode, not on the texts.
        assertEquals(TranslationMode.STAFF, state.translationMode)
        p2.onTranslationMode(TranslationMode.TRANSLATED)
        assertEquals(TranslationMode.TRANSLATED, p2.state.value.translationMode)
        list.onPause()
    }
}
