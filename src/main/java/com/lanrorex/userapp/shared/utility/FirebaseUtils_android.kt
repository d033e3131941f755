/*
 * Android checks that gate installation-id lookups: Google Play Services availability is tested
 * against a Context resolved from Koin, and canGetFirebaseInstallationId just returns that result.
 */
package com.lanrorex.userapp.shared.utility

import android.content.Context
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import org.koin.java.KoinJavaComponent

fun isGooglePlayServicesAvailable(): Boolean {
    val context by KoinJavaComponent.inject<Context>(Context::class.java)
    val googleApiAvailability = GoogleApiAvailability.getInstance()
    return googleApiAvailability.isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS
}

fun canGetFirebaseInstallationId(): Boolean {
    return isGooglePlayServicesAvailable()
}
