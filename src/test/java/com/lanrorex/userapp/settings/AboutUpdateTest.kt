package com.lanrorex.userapp.settings

import android.content.Intent
import backend.BackendServer
import com.lanrorex.userapp.shared.constants.versionName
import com.lanrorex.userapp.shared.utility.UpdateSource
import com.lanrorex.userapp.shared.utility.updateSource
import com.lanrorex.userapp.views.menu.about.AboutViewModel
import com.lanrorex.userapp.views.menu.about.UpdateViewModel
import com.sun.net.httpserver.HttpServer
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.nio.file.Files

/**
 * About: the version label, "Check for update" off Play (the PostHog flag desktop_latest_version, read by the PostHog SDK
 * from the backend stand-in's HTTP server, the app's posthog.host), and opening the download page from the app context.
 */
class AboutUpdateTest : SettingsAppTest() {
    @Test fun versionUpdateCheckAndStore() {
        val about = koin.get<AboutViewModel>()
        assertTrue(about.state.value.version, about.state.value.version.startsWith(versionName))

        // Robolectric has no Google Play services: the code takes the download-page route (PostHog flag)
        assertEquals(UpdateSource.DOWNLOAD_PAGE, updateSource)
        val update = koin.get<UpdateViewModel>()
        update.checkForUpdate()
        await("the user's check answers", 30) { update.state.value.errorMsg != null }
        // no flag in the data: the code's error
        assertTrue(update.state.value.errorMsg, update.state.value.errorMsg!!.contains("No version in PostHog flag"))

        // the flag, with a newer version for Android in its payload, comes in (the stand-in's `reload`); errors aren't cached
        File("src/test/java/com/lanrorex/userapp/settings/about-data.json").copyTo(dataFile, overwrite = true)
        backend.load()
        update.onDismiss()
        update.checkForUpdate()
        await("the update is offered", 30) { update.state.value.showUpdateAvailableAlert || update.state.value.errorMsg != null }
        assertEquals(null, update.state.value.errorMsg)
        assertEquals(true, update.state.value.newUpdateAvailable)
        assertEquals("1.6.0", update.state.value.latestVersionName)

        // opening the download page from the application context
        update.openAppPlayStore()
        val opened: Intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals(update.state.value.releaseUrl, opened.dataString)
        assertTrue(opened.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)
    }

    companion object {
        private lateinit var dataFile: File
        private lateinit var backend: BackendServer
        private lateinit var http: HttpServer

        /** The backend stand-in's HTTP server (the backend's PostHog proxy) on a free port, its data without flags. */
        @JvmStatic @BeforeClass fun startBackend() {
            dataFile = File(Files.createTempDirectory("backend").toFile(), "data.json").apply { writeText("""{"organizations": []}""") }
            backend = BackendServer(dataFile.toPath())
            http = backend.recordingServer(0).apply { start() }
            System.setProperty("posthog.host", "http://localhost:${http.address.port}")
        }

        @JvmStatic @AfterClass fun stopBackend() {
            http.stop(0)
            dataFile.parentFile.deleteRecursively()
        }
    }
}
