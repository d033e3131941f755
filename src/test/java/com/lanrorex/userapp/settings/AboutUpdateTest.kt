package com.lanrorex.userapp.settings

import android.content.Intent
import com.lanrorex.userapp.shared.constants.versionName
import com.lanrorex.userapp.shared.utility.PostHogFlagSource
import com.lanrorex.userapp.shared.utility.PostHogUpdateCheckCache
import com.lanrorex.userapp.shared.utility.UpdateSource
import com.lanrorex.userapp.shared.utility.checkForUpdateViaPostHog
import com.lanrorex.userapp.shared.utility.updateSource
import com.lanrorex.userapp.views.menu.about.AboutViewModel
import com.lanrorex.userapp.views.menu.about.UpdateViewModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** About: the version label, "Check for update" off Play (PostHog flag), and opening the store from the app context. */
class AboutUpdateTest : SettingsAppTest() {
    @Test fun versionUpdateCheckAndStore() {
        val about = koin.get<AboutViewModel>()
        assertTrue(about.state.value.version, about.state.value.version.startsWith(versionName))

        // Robolectric has no Google Play services: the code takes the download-page route (PostHog flag)
        assertEquals(UpdateSource.DOWNLOAD_PAGE, updateSource)
        val update = koin.get<UpdateViewModel>()
        update.checkForUpdate()
        await("the user's check answers", 30) { update.state.value.errorMsg != null }
        // no PostHog server here: no flag, the code's error
        assertTrue(update.state.value.errorMsg, update.state.value.errorMsg!!.contains("No version in PostHog flag"))

        // a flag giving a newer version for Android, and one giving the installed version
        fun check(flag: Any?) = runBlocking {
            checkForUpdateViaPostHog(object : PostHogFlagSource {
                override suspend fun refresh() {}
                override fun payload(key: String): Any? = null
                override fun flagValue(key: String): Any? = flag.takeIf { key == "desktop_latest_version" }
            }, userInitiated = true, cache = PostHogUpdateCheckCache())
        }
        val newer = check(mapOf("android" to "999.0.0"))
        assertTrue(newer.updateAvailable)
        assertEquals("999.0.0", newer.latestVersionName)
        assertNotNull(newer.releaseUrl)
        assertFalse(check(versionName).updateAvailable)

        // opening the store / download page from the application context
        update.openAppPlayStore()
        val app = RuntimeEnvironment.getApplication()
        val opened: Intent = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertTrue(opened.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)
    }
}
