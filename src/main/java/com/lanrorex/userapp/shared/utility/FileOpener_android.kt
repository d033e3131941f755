/*
 * Opens a file path or URI in whatever app handles it, falling back to the system downloads screen
 * when no app does or launching fails. It returns false only when that last fallback also throws.
 */
package com.lanrorex.userapp.shared.utility

import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import io.github.aakira.napier.Napier
import java.io.File
import org.koin.java.KoinJavaComponent

fun openFileLocation(pathOrUri: String): Boolean {
    val context: Context by KoinJavaComponent.inject(Context::class.java)
    return try {
        // Content and file URIs are parsed as they are; a path starting with a slash, such as
        // /sdcard/a.pdf, becomes a file URI; anything else is parsed unchanged.
        val uri: Uri = when {
            pathOrUri.startsWith("content://") || pathOrUri.startsWith("file://") -> Uri.parse(pathOrUri)
            pathOrUri.startsWith("/") -> Uri.fromFile(File(pathOrUri))
            else -> Uri.parse(pathOrUri)
        }

        val intent = Intent(Intent.ACTION_VIEW).apply {
            data = uri
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // Lets the receiving app read a content URI it could not otherwise access.
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }

        // Only start activity if there's a handler
        val pm = context.packageManager
        // resolveActivity returns null when no installed app accepts this intent.
        if (intent.resolveActivity(pm) != null) {
            context.startActivity(intent)
            true
        } else {
            // Fallback: try to launch DownloadManager UI showing downloads
            val fallback = Intent(DownloadManager.ACTION_VIEW_DOWNLOADS).apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(fallback)
            true
        }
    } catch (e: Exception) {
        Napier.w("openFileLocation failed: ${e.message}", e)
        // As a last resort try to open downloads ui
        try {
            val fallback = Intent(DownloadManager.ACTION_VIEW_DOWNLOADS).apply { addFlags(Intent.FLAG_ACTIVITY_NEW_TASK) }
            context.startActivity(fallback)
            true
        } catch (e2: Exception) {
            Napier.w("openFileLocation fallback failed: ${e2.message}", e2)
            false
        }
    }
}
