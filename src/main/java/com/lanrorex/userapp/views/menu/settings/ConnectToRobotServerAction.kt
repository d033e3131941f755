package com.lanrorex.userapp.views.menu.settings

import com.lanrorex.userapp.shared.models.RobotServerConnectionConfig

/**
 * Connect to a robot server.
 *
 * @param config robot server connection to connect to
 */
suspend fun SettingsViewModel.connectToRobotServerAction(config: RobotServerConnectionConfig) =
    multiRobotComsClient.connectToServer(config)
