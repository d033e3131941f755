/*
 * Downloads a recording and lets the user save it through a save dialog, reporting the outcome
 * with a toast. The download runs in the caller's context, while state writes, the dialog and the
 * toast callbacks run on the main context. Every path that returns normally clears isDownloading.
 */
package com.lanrorex.userapp.views.home.printTasks.components

import androidx.compose.runtime.MutableState
import com.lanrorex.userapp.shared.models.openai.CustomerRequest
import com.lanrorex.userapp.shared.utility.Utility
import io.github.aakira.napier.Napier
import io.github.vinceglb.filekit.FileKit
import io.github.vinceglb.filekit.write
import io.github.vinceglb.filekit.dialogs.openFileSaver
import kotlinx.coroutines.withContext

internal suspend fun downloadAndSaveRecording(
    recordingUrl: String,
    recordingAuthHeaders: Map<String, String>,
    customerRequest: CustomerRequest?,
    onToastError: (String) -> Unit,
    downloadFailedText: String,
    isDownloading: MutableState<Boolean>,
    onToastSuccess: (String) -> Unit,
    downloadCompleteText: String
) {
    val pendingSave = downloadAudioFile(
        recordingUrl,
        recordingAuthHeaders,
        customerRequest
    )
    withContext(Utility.CoroutineContextProvider.main) {
        // A null result is treated as a failed download, so later steps are skipped.
        if (pendingSave == null) {
            isDownloading.value = false
            onToastError(downloadFailedText)
        }
    }
    if (pendingSave != null) {
        // Splits at the last dot, so "report.v1.mp3" gives base name "report.v1" and extension
        // "mp3". For "notes" the base name stays "notes" and the extension becomes null.
        val baseName = pendingSave.filename.substringBeforeLast(".", pendingSave.filename)
        val extension = pendingSave.filename.substringAfterLast(".", "").takeIf { it.isNotBlank() }
        val file = withContext(Utility.CoroutineContextProvider.main) {
            FileKit.openFileSaver(
                suggestedName = baseName,
                extension = extension,
            )
        }
        if (file == null) {
            // No file picked — no error.
            withContext(Utility.CoroutineContextProvider.main) {
                isDownloading.value = false
            }
        } else {
            // A failed write is logged and turned into false, so the error toast is shown instead
            // of an exception escaping.
            val success = try {
                file.write(pendingSave.bytes)
                true
            } catch (e: Exception) {
                Napier.e("Error saving file: ${e.message}", e)
                false
            }
            withContext(Utility.CoroutineContextProvider.main) {
                isDownloading.value = false
                if (success) {
                    onToastSuccess(downloadCompleteText)
                } else {
                    onToastError(downloadFailedText)
                }
            }
        }
    }
}
