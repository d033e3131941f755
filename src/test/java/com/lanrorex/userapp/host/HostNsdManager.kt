package com.lanrorex.userapp.host

import android.net.Network
import android.net.nsd.NsdManager
import android.net.nsd.NsdServiceInfo
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowNsdManager
import java.net.InetAddress
import java.util.concurrent.Executor

/**
 * The host's NsdManager: Robolectric's own shadow keeps the listeners but finds nothing, so this one reports the
 * services the system property `mdns.services` names (`name=host[,name=host...]`) for whatever type is asked,
 * each at that host and port [PORT], through the same calls a device makes: onServiceFound after discoverServices,
 * onServiceUpdated after registerServiceInfoCallback (API 34+), onServiceResolved after resolveService.
 */
@Implements(NsdManager::class)
class HostNsdManager : ShadowNsdManager() {

    @Implementation(minSdk = 33)
    override fun discoverServices(
        serviceType: String,
        protocolType: Int,
        network: Network?,
        executor: Executor,
        listener: NsdManager.DiscoveryListener,
    ) {
        super.discoverServices(serviceType, protocolType, network, executor, listener)
        services().keys.forEach { name -> executor.execute { listener.onServiceFound(NsdServiceInfo(name, serviceType)) } }
    }

    @Implementation(minSdk = 34)
    override fun registerServiceInfoCallback(serviceInfo: NsdServiceInfo, executor: Executor, callback: Any) {
        super.registerServiceInfoCallback(serviceInfo, executor, callback)
        val resolved = resolve(serviceInfo) ?: return
        executor.execute { (callback as NsdManager.ServiceInfoCallback).onServiceUpdated(resolved) }
    }

    @Implementation
    override fun resolveService(serviceInfo: NsdServiceInfo, listener: NsdManager.ResolveListener) {
        super.resolveService(serviceInfo, listener)
        val resolved = resolve(serviceInfo)
        if (resolved == null) listener.onResolveFailed(serviceInfo, NsdManager.FAILURE_INTERNAL_ERROR)
        else listener.onServiceResolved(resolved)
    }

    /** The named service at its host, or null when `mdns.services` doesn't name it or its host has no address. */
    private fun resolve(info: NsdServiceInfo): NsdServiceInfo? {
        val host = services()[info.serviceName] ?: return null
        val addresses = runCatching { InetAddress.getAllByName(host).toList() }.getOrNull() ?: return null
        return NsdServiceInfo(info.serviceName, info.serviceType).apply {
            port = PORT
            hostAddresses = addresses
        }
    }

    companion object {
        /** The port the robot server listens on (the app connects to wss://<address>:8443). */
        const val PORT = 8443

        fun services(): Map<String, String> = System.getProperty("mdns.services").orEmpty()
            .split(',').map { it.trim() }.filter { '=' in it }
            .associate { it.substringBefore('=').trim() to it.substringAfter('=').trim() }
    }
}
