package com.lanrorex.userapp.host

import android.app.Application
import android.app.Instrumentation
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowInstrumentation

/**
 * Installs the [Host] just before the Application's onCreate, where a device has its permissions, devices and
 * content providers ready; otherwise Robolectric's own Instrumentation shadow.
 */
@Implements(Instrumentation::class)
class HostInstrumentation : ShadowInstrumentation() {
    @Implementation
    fun callApplicationOnCreate(app: Application) {
        Host.install(app)
        app.onCreate()
    }
}
