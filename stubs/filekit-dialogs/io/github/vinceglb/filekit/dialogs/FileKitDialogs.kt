// Stand-in for io.github.vinceglb:filekit-dialogs (Android variant not served): FileKit.init(activity)
// and FileKit.openFileSaver(suggestedName, extension). FileKit and PlatformFile come from the served
// filekit-core-android.
// The system file picker belongs to the host and can't be shown here: the "saver" creates the file
// in the app's files folder under the suggested name (a number is added when that name is taken)
// and returns it.
package io.github.vinceglb.filekit.dialogs

import androidx.activity.ComponentActivity
import io.github.vinceglb.filekit.FileKit
import io.github.vinceglb.filekit.PlatformFile
import io.github.vinceglb.filekit.manualFileKitCoreInitialization
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

/** The app's files folder, set by [init]. */
@Volatile
private var filesFolder: File? = null

fun FileKit.init(activity: ComponentActivity) {
    manualFileKitCoreInitialization(activity.applicationContext)
    filesFolder = activity.applicationContext.filesDir
}

suspend fun FileKit.openFileSaver(suggestedName: String, extension: String? = null): PlatformFile? =
    withContext(Dispatchers.IO) {
        val directory = checkNotNull(filesFolder) { "FileKit.init(activity) has not been called" }
        val suffix = extension?.takeIf { it.isNotBlank() }?.let { ".$it" }.orEmpty()
        var file = File(directory, "$suggestedName$suffix")
        var copy = 1
        while (!file.createNewFile()) {
            file = File(directory, "$suggestedName ($copy)$suffix")
            copy++
        }
        PlatformFile(file)
    }
