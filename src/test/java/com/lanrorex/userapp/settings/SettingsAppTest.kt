package com.lanrorex.userapp.settings

import android.os.Looper
import com.lanrorex.userapp.host.HostInstrumentation
import com.lanrorex.userapp.host.HostNsdManager
import com.lanrorex.userapp.shared.models.AppState
import com.lanrorex.userapp.shared.models.RobotServerConnectionConfig
import com.lanrorex.userapp.shared.models.UserSettings
import com.lanrorex.userapp.shared.services.IUtilityService
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.fail
import org.junit.runner.RunWith
import org.koin.core.Koin
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/**
 * The app started by Robolectric through its own Application (which starts Koin) on the host stand-ins.
 * One app start a class (the app keeps process-wide state; surefire gives each class a fresh JVM).
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [HostInstrumentation::class, HostNsdManager::class])
abstract class SettingsAppTest {
    protected val koin: Koin get() = GlobalContext.get()
    protected val utility: IUtilityService get() = koin.get()

    @After fun stopApp() = stopKoin()

    /** Saves [configs] (the last one current) as the settings screen's add flow would. */
    protected fun saveConfigs(vararg configs: RobotServerConnectionConfig) = runBlocking {
        configs.forEach { utility.setRobotServerConnectionConfig(it, false) }
    }

    protected fun saveSettings(change: (UserSettings) -> UserSettings) = runBlocking {
        utility.saveUserSettings(change(AppState.userSettings))
    }

    /** Runs the app (background work and main looper) until [done] holds, or fails after [seconds]. */
    protected fun await(what: String, seconds: Int = 40, done: () -> Boolean) {
        val end = System.currentTimeMillis() + seconds * 1000L
        while (!done()) {
            if (System.currentTimeMillis() > end) fail("timed out: $what")
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(100)
        }
    }
}
