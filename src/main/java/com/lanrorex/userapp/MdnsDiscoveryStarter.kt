/*
 * Callable wrapper that starts discovery on the given IMdnsService when invoked.
 */
package com.lanrorex.userapp

import com.lanrorex.userapp.shared.services.IMdnsService

class MdnsDiscoveryStarter(private val service: IMdnsService) {
    suspend operator fun invoke() {
        service.startDiscovery()
    }
}
