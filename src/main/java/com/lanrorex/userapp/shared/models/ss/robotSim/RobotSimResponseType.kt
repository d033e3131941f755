/*
 * Lists the response kinds that RobotSimResponse uses as its type field.
 */
package com.lanrorex.userapp.shared.models.ss.robotSim

import kotlinx.serialization.Serializable

@Serializable
enum class RobotSimResponseType { ChargeStatus, ArrivedAtDestination, Locations, Routes }
