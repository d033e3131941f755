package com.lanrorex.userapp.backend

import com.lanrorex.userapp.shared.constants.deviceId
import com.lanrorex.userapp.shared.models.AppState
import com.lanrorex.userapp.shared.utility.CancellableTimer
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

/** Push registration: AddMobile once per organisation and installation, again after a pause and resume and every 24 hours. */
class PushRegistrationTest : BackendTest() {
    @Test fun addMobileIsSentOncePerOrganisationAndAgainAfterResume() {
        app.onResume()
        val settings = addConnection("ABC123")
        await("AddMobile for org-1") { addMobileCalls("org-1") == 1 }
        assertEquals(mapOf(deviceId to INSTALLATION_ID), devices("org-1"))

        // The same installation reported again: same key, nothing sent.
        runBlocking { AppState.firebaseInstallationIdChanged.emit(INSTALLATION_ID) }
        idle(3000)
        assertEquals(1, addMobileCalls("org-1"))

        addConnection("XYZ789", settings)
        await("AddMobile for org-2") { addMobileCalls("org-2") == 1 }
        assertEquals(mapOf(deviceId to INSTALLATION_ID), devices("org-2"))

        app.onPause()
        idle(500)
        app.onResume()
        await("AddMobile again after the resume") { addMobileCalls("org-2") == 2 }
        idle(3000)
        assertEquals(listOf(1, 2), listOf(addMobileCalls("org-1"), addMobileCalls("org-2")))

        // The resume started the 24-hour timer (a java.util.Timer); its tick sends again for the same key.
        val timer = field(app, "miscellaneousTimer") as CancellableTimer
        assertEquals(listOf(86_400_000L, 86_400_000L), listOf(field(timer, "delayMs"), field(timer, "periodMs")))
        @Suppress("UNCHECKED_CAST") (field(timer, "onTick") as () -> Unit)()
        await("AddMobile again after 24 hours") { addMobileCalls("org-2") == 3 }
    }

    private fun field(owner: Any, name: String): Any? =
        owner.javaClass.getDeclaredField(name).apply { isAccessible = true }.get(owner)
}
