package com.lanrorex.userapp.settings

import android.content.Intent
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import com.lanrorex.userapp.host.HostPlayServices
import com.lanrorex.userapp.shared.utility.UpdateSource
import com.lanrorex.userapp.shared.utility.updateSource
import com.lanrorex.userapp.views.menu.about.UpdateViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.annotation.Config

/**
 * "Check for update" on a Play build (a device with Google Play services): the code asks the Play app-update API,
 * whose real manager fails under Robolectric (no Play Store to bind to); the user sees the code's error.
 */
@Config(shadows = [HostPlayServices::class])
class AboutPlayUpdateTest : SettingsAppTest() {

    @Test fun playBuildChecksThroughPlayCoreAndShowsItsError() {
        assertEquals(UpdateSource.PLAY_STORE, updateSource)
        val update = koin.get<UpdateViewModel>()
        update.checkForUpdate()
        await("the user's check answers", 40) { update.state.value.errorMsg != null }
        assertTrue(update.state.value.errorMsg, update.state.value.errorMsg!!.startsWith("Error checking for update"))
        println("Play build, check for update: ${update.state.value.errorMsg}")

        // opening the store from the application context: the Play Store listing
        update.openAppPlayStore()
        val opened: Intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals("market://details?id=${RuntimeEnvironment.getApplication().packageName}", opened.dataString)
        assertTrue(opened.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)
    }
}
