/*
 * Decides whether discovery may run: true when either input flag allows it.
 */
package com.lanrorex.userapp

class DiscoveryAllowedCombiner {
    suspend operator fun invoke(isAllowed: Boolean, otherAllowed: Boolean): Boolean {
        return isAllowed || otherAllowed
    }
}
