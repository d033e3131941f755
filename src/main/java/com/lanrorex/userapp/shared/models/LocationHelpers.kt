/*
 * Builds four fixed robot tasks once, when the companion object is first used, each pairing a
 * named Location and its LocationType with an ActionIntent and no route. The getters hand back
 * these stored tasks, so every caller of a given getter receives the same RobotTask instance
 * rather than a fresh one. The entrance task can also be read directly as a property.
 */
package com.lanrorex.userapp.shared.models

import com.lanrorex.userapp.shared.models.robot.RobotTask

class LocationHelpers {
    companion object {
        private const val defaultLocationName = "DEFAULT"
        private val defaultLocation = Location(defaultLocationName, LocationType.DEFAULT)
        private val defaultLocationTask = RobotTask(
            route = null, // task name: defaultLocationName
            location = defaultLocation,
            actionIntent = ActionIntent.DEFAULT_LOCATION
        )

        private const val chargeLocationName = "CHARGE"
        private val chargeLocation = Location(chargeLocationName, LocationType.CHARGE)
        /**
         * The charge task pairs the CHARGE location with the STANDBY intent.
         */
        private val chargeLocationTask = RobotTask(
            route = null, // task name: chargeLocationName
            location = chargeLocation,
            actionIntent = ActionIntent.STANDBY
        )

        private const val entranceLocationName = "ENTRANCE"
        private val entranceLocation = Location(entranceLocationName, LocationType.ENTRANCE)
        /**
         * Renames the property's JVM getter, which would otherwise be getEntranceLocationTask and
         * clash with the explicit function of that name below.
         */
        @get:JvmName("entranceLocationTaskValue")
        val entranceLocationTask = RobotTask(
            route = null, // task name: "GREET_CUSTOMER"
            location = entranceLocation,
            actionIntent = ActionIntent.GREET_CUSTOMER
        )

        private const val cleaningLocationName = "CLEANING"
        private val cleaningLocation = Location(cleaningLocationName, LocationType.CLEANING)
        private val cleaningLocationTask = RobotTask(
            route = null, // task name: "CLEANING_LOCATION"
            location = cleaningLocation,
            actionIntent = ActionIntent.CLEANING_LOCATION
        )

        fun getDefaultLocationTask(): RobotTask {
            return defaultLocationTask
        }

        fun getChargeLocationTask(): RobotTask {
            return chargeLocationTask
        }

        fun getEntranceLocationTask(): RobotTask {
            return entranceLocationTask
        }

        fun getCleaningLocationTask(): RobotTask {
            return cleaningLocationTask
        }

    }
}
