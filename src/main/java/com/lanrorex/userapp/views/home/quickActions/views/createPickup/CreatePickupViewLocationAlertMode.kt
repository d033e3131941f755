/*
 * Tells the location alert whether pickup or delivery is chosen.
 */
package com.lanrorex.userapp.views.home.quickActions.views.createPickup

enum class CreatePickupViewLocationAlertMode { PICKUP_LOCATION, DELIVERY_LOCATION }
