/*
 * Checks the whole discovery path: a system property names one service, HostNsdManager reports and
 * resolves it, and the app's MdnsService is polled until it yields an address.
 */
package com.lanrorex.userapp.host

import com.lanrorex.userapp.shared.services.MdnsService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.net.InetAddress

/** The robot server named by `mdns.services` is found and resolved through the app's MdnsService (dns-sd-kt). */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [HostInstrumentation::class, HostNsdManager::class])
class MdnsDiscoveryTest {
    @Test fun discoversTheNamedServer() = runBlocking {
        System.setProperty("mdns.services", "robot-test=localhost")
        try {
            val mdns = MdnsService()
            // Discovery runs in its own coroutine on IO so this block can keep polling, and it is
            // cancelled once an address arrives.
            val discovery = launch(Dispatchers.IO) { mdns.startDiscovery() }
            val address = withTimeout(10_000) {
                var found: String? = null
                while (found == null) {
                    delay(50)
                    found = mdns.getServiceIpAddress("robot-test")
                }
                found
            }
            discovery.cancel()
            // localhost resolves to the loopback address, so that is the expected result.
            assertEquals(InetAddress.getLoopbackAddress().hostAddress, address)
        } finally {
            // Cleared even when the test fails, so a later test sees no services.
            System.clearProperty("mdns.services")
        }
    }
}
