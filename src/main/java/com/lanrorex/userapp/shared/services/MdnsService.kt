/*
 * Browses the local network for "_http._tcp" services and mirrors the resolved ones into the
 * shared AppState list, which address lookups then read. startDiscovery suspends for as long as it
 * collects, so it has to keep running before getServiceIpAddress can find anything. Discovered
 * events only start resolution, Resolved events upsert entries, and Removed events delete them.
 */
package com.lanrorex.userapp.shared.services

import com.appstractive.dnssd.DiscoveryEvent
import com.appstractive.dnssd.discoverServices
import com.lanrorex.userapp.shared.models.AppState
import io.github.aakira.napier.Napier

class MdnsService : IMdnsService {
    override suspend fun startDiscovery() {
        discoverServices("_http._tcp")
            .collect { event ->
                when (event) {
                    is DiscoveryEvent.Discovered -> {
                        // Nothing is stored yet; the later Resolved event adds the service with
                        // its addresses.
                        event.resolve()
                        Napier.i("discovered service: ${event.service}")
                    }

                    is DiscoveryEvent.Removed -> {
                        AppState.removeMdnsService(event.service)
                        Napier.i("removed scannedServices: ${AppState.getMdnsServices()}")
                    }

                    is DiscoveryEvent.Resolved -> {
                        AppState.upsertMdnsService(event.service)
                        Napier.i("resolved scannedServices: ${AppState.getMdnsServices()}")
                    }
                }
            }
    }

    override suspend fun getServiceIpAddress(serviceName: String): String? {
        val allMdnsServices = AppState.getMdnsServices()
        // Matches the exact name, and the first entry wins when names repeat.
        val service = allMdnsServices.firstOrNull {
            it.name == serviceName
        }
        if (service == null) {
            Napier.w("Service not found: $serviceName")
            return null
        }
        val addresses = service.addresses
        if (addresses.isEmpty()) {
            Napier.w("No addresses found for service: $serviceName")
            return null
        }
        // Prefer an IPv4 address, otherwise fall back to the first one
        return addresses.firstOrNull {
            it.contains(".")
        } ?: addresses.firstOrNull()
    }
}
