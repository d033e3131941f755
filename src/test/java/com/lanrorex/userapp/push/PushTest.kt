/*
 * Push tests share one setup. A gRPC backend loaded from DATA starts once per class on a free
 * port, and its address goes into system properties. Each test saves connections through the app's
 * Koin IUtilityService, feeds FCM messages straight into AppFirebaseMessagingService, and launches
 * MainActivity when it needs a screen. Saving comes first, since the tests expect a push for an
 * organisation that isn't saved to show nothing. AddMobile calls are checked in the backend's
 * devices map, read under its lock.
 */
package com.lanrorex.userapp.push

import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.os.Bundle
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import backend.BackendServer
import com.google.firebase.installations.FirebaseInstallations
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.lanrorex.userapp.MainActivity
import com.lanrorex.userapp.backend.ScreenSteps
import com.lanrorex.userapp.R
import com.lanrorex.userapp.host.HostInstrumentation
import com.lanrorex.userapp.host.HostNsdManager
import com.lanrorex.userapp.host.HostPlayServices
import com.lanrorex.userapp.shared.models.AppState
import com.lanrorex.userapp.shared.models.RobotServerConnectionConfig
import com.lanrorex.userapp.shared.notification.AppFirebaseMessagingService
import com.lanrorex.userapp.shared.services.IUtilityService
import io.grpc.Server
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import java.nio.file.Files

/**
 * FCM pushes through the app's own service, its notifications and their taps, with the backend stand-in
 * (backend.BackendServer) on localhost. One app start a class (a fresh JVM for each test class).
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [HostInstrumentation::class, HostNsdManager::class, HostPlayServices::class],
    instrumentedPackages = ["com.google.android.gms.common.GoogleApiAvailability"])
abstract class PushTest : ScreenSteps {
    @get:Rule override val compose = createEmptyComposeRule()
    protected var activity: ActivityController<MainActivity>? = null

    companion object {
        /**
         * The access codes and ids match org1 and org2 below; print p-9 belongs to org-1 and is
         * the printId every push carries, so a tap can fetch it.
         */
        private val DATA = """{"organizations":[
            {"id":"org-1","name":"Acme Diner","accessCodes":["ABC123"]},
            {"id":"org-2","name":"Bistro","accessCodes":["XYZ789"]}],
          "prints":[{"id":"p-9","organizationId":"org-1","createdAt":"2025-01-01T10:05:00Z","seqNumber":18,
            "customerRequest":{"summary":{"translateForCustomer":"Table 4 asks for the bill",
              "translateForStaff":"Table 4 asks for the bill","translateToEnglish":"Table 4 asks for the bill"}}}]}"""
        lateinit var backend: BackendServer
        private var server: Server? = null

        @BeforeClass @JvmStatic fun startBackend() {
            backend = BackendServer(Files.createTempFile("push-backend", ".json").apply { Files.writeString(this, DATA) })
            // Port 0 lets the server take any free port; the port it got is read back for
            // grpc.port.
            server = backend.grpcServer(0).start()
            System.setProperty("grpc.host", "localhost")
            System.setProperty("grpc.port", server!!.port.toString())
            System.setProperty("grpc.plaintext", "true")
        }

        @AfterClass @JvmStatic fun stopBackend() { server?.shutdownNow() }

        /** The installation ids the backend has from AddMobile, for an organisation. */
        fun installationIds(org: String): Collection<String> = synchronized(backend) { backend.devices[org]?.values?.toList().orEmpty() }
    }

    /**
     * These are getters, so each use builds a new config; the codes are the ones DATA gives each
     * organisation.
     */
    protected val org1 get() = RobotServerConnectionConfig(null, null, "ABC123", "Acme Diner", "org-1")
    protected val org2 get() = RobotServerConnectionConfig(null, null, "XYZ789", "Bistro", "org-2")
    protected val app get() = RuntimeEnvironment.getApplication()
    protected val notifications get() = shadowOf(app.getSystemService(NotificationManager::class.java))

    /**
     * Only a test that launched the activity tears it down; stopKoin clears Koin's global context
     * so the next Application start can start it again.
     */
    @After fun tearDown() {
        activity?.pause()?.stop()?.destroy()
        stopKoin()
    }

    /** Saves the connections (the last one current), as the settings screen does. */
    protected fun save(vararg configs: RobotServerConnectionConfig) = runBlocking {
        configs.forEach { GlobalContext.get().get<IUtilityService>().setRobotServerConnectionConfig(it) }
    }

    /** A message as Google Play services hands it to the app: a notification block and the data. */
    protected fun push(org: String, title: String, body: String) {
        // In FCM's bundle format, gcm.n.e set to 1 marks a notification block, gcm.n.title and
        // gcm.n.body fill it, and the other keys are the data; the message id uses nanoTime so no
        // two pushes share one.
        val bundle = Bundle().apply {
            putString("from", "000000000000")
            putString("google.message_id", "0:${System.nanoTime()}")
            putString("gcm.n.e", "1")
            putString("gcm.n.title", title)
            putString("gcm.n.body", body)
            putString("organizationId", org)
            putString("printId", "p-9")
        }
        service().onMessageReceived(RemoteMessage(bundle))
    }

    /**
     * Each call builds a new service and runs its onCreate.
     */
    protected fun service(): AppFirebaseMessagingService =
        Robolectric.buildService(AppFirebaseMessagingService::class.java).create().get()

    /** Launches MainActivity with [intent] (a cold start) and runs it. */
    protected fun launch(intent: Intent? = null) {
        // With autoAdvance off, the Compose clock moves only when the test advances it.
        compose.mainClock.autoAdvance = false
        activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup()
        run(6.0)
    }

    /** The intent a tap on the notification starts. */
    protected fun tapIntent(n: Notification): Intent = Intent(shadowOf(n.contentIntent).savedIntent)

    /**
     * A missing title or text becomes the string "null", so a notification without one fails the
     * comparison rather than throwing.
     */
    protected fun texts(n: Notification) =
        n.extras.getCharSequence(Notification.EXTRA_TITLE).toString() to n.extras.getCharSequence(Notification.EXTRA_TEXT).toString()
}

class PushMessageTest : PushTest() {
    @Test fun pushForSavedOrganisationShowsNotificationAndUnknownShowsNothing() {
        save(org1, org2)
        push("org-1", "New order", "Table 4")
        assertEquals(listOf("New order" to "Table 4"), notifications.allNotifications.map(::texts))
        // org-x was never saved, so the count stays at the one notification from org-1.
        push("org-x", "Other", "Not ours")
        assertEquals(1, notifications.allNotifications.size)
    }
}

class NotificationTapTest : PushTest() {
    private val PREVIEW = "Summary: Table 4 asks for the bill"

    @Test fun tapSwitchesOrganisationAndShowsFetchedPrintAndASecondTapWorksAgain() {
        // The robot-server connection is saved last and so is current, which means opening the
        // print must switch to org-1.
        save(org1, RobotServerConnectionConfig("robot-1", "pw", null, "Robot server", null))
        push("org-1", "New order", "Table 4")
        val tap = notifications.allNotifications.single()
        launch(tapIntent(tap))
        assertTrue("the preview shows", until(20.0) { shows(PREVIEW) })
        assertEquals("org-1", AppState.userSettings.currentRobotServerConnectionConfig?.organizationId)
        assertTrue(shows("Prints") && !shows("Tasks to do") && !shows("Quick actions"))
        click("Close")
        assertTrue(!shows(PREVIEW))
        // The same intent again, this time sent to the running activity through newIntent.
        activity!!.newIntent(tapIntent(tap))
        assertTrue("the preview shows again", until(20.0) { shows(PREVIEW) })
    }
}

class InstallationIdTest : PushTest() {
    @Test fun addMobileSendsTheInstallationIdEvenAfterANewToken() {
        // getMethod throws if the messaging library has no onRegistered(String), so the test stops
        // at once on such a library.
        assertNotNull(FirebaseMessagingService::class.java.getMethod("onRegistered", String::class.java))
        save(org1)
        launch()
        val id = FirebaseInstallations.getInstance().id
        assertTrue(until(10.0) { id.isComplete })
        val fid = id.result
        // Waits for the app's AddMobile call to reach the backend with this organisation.
        assertTrue("AddMobile arrives", until(20.0) { installationIds("org-1").isNotEmpty() })
        service().onNewToken("fcm-token-1")
        run(5.0)
        // After a new token, org-1 still holds exactly one installation id, not a second entry.
        assertEquals(listOf(fid), installationIds("org-1"))
        assertEquals(fid, AppState.firebaseInstallationId)
    }
}

class NotificationChannelTest : PushTest() {
    @Test fun defaultChannelExistsAfterStart() {
        // There is no launch: the channel must exist from the Application start that Robolectric
        // runs before each test.
        val channel = app.getSystemService(NotificationManager::class.java)!!
            .getNotificationChannel(app.getString(R.string.default_notification_channel_id))
        assertEquals(NotificationManager.IMPORTANCE_HIGH, channel!!.importance)
    }
}
