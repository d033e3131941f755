/*
 * Suspend contract for starting mDNS discovery and resolving a service name to a nullable IP
 * address string.
 */
package com.lanrorex.userapp.shared.services

interface IMdnsService {
    suspend fun getServiceIpAddress(serviceName: String): String?
    suspend fun startDiscovery()
}
