/*
 * Shows a full-width coloured bar with a text label for the robot-server connection state, but
 * only once a server config with a non-blank serviceName and password exists. Two AppState flows
 * are observed. The user settings decide whether anything renders. The connection state picks the
 * background colour and, through a LaunchedEffect keyed on it, the label.
 */
package com.lanrorex.userapp.shared.compose.views.reusableComponents

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.lanrorex.userapp.shared.compose.ui.theme.darkGray
import com.lanrorex.userapp.shared.compose.ui.theme.darkGreen
import com.lanrorex.userapp.shared.compose.ui.theme.skyBlue
import com.lanrorex.userapp.shared.models.AppState
import com.lanrorex.userapp.shared.models.ss.SSClientConnectionStatusEnum

@Composable
fun SSConnectionStateBadge() {

    // if settings are not complete, return
    val robotServerSettings = AppState.userSettingsState.collectAsState().value.currentRobotServerConnectionConfig
    // Both fields are read through the nullable config, so a missing config gives null here
    // instead of throwing.
    val serviceName = robotServerSettings?.serviceName
    val password = robotServerSettings?.password
    if (
        robotServerSettings == null ||
        serviceName.isNullOrBlank() ||
        password.isNullOrBlank()
    ) {
        // Returning early renders nothing. The settings are collected as state, so completing them
        // later recomposes this function and the badge appears.
        return
    }

    // - observe

    val serverConnectionState by AppState.serverConnectionState.collectAsState()

    // As an expression, this when must cover every enum value, so adding a status forces a colour
    // choice here.
    val backgroundColor = when (serverConnectionState) {
        SSClientConnectionStatusEnum.DISCONNECTED -> darkGray
        SSClientConnectionStatusEnum.CONNECTING -> skyBlue
        SSClientConnectionStatusEnum.CONNECTED -> darkGreen
    }

    // The label starts empty, so until the effect first runs the bar shows only its colour.
    // remember keeps the label across recompositions.
    var serverConnectionStateLabel by remember { mutableStateOf("") }

    // the label is loaded asynchronously, so reload it whenever the state changes
    LaunchedEffect(serverConnectionState) {
        // Each state change restarts the effect and cancels the previous run, so a label still
        // loading for an older state is not assigned.
        serverConnectionStateLabel = serverConnectionState.getLabel()
    }

    // - build view

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(backgroundColor),
        verticalArrangement   = Arrangement.Top,
        horizontalAlignment   = Alignment.CenterHorizontally
    ) {

        // The padding gives the bar its height, since the Column has no fixed size.
        Text(
            modifier = Modifier.padding(10.dp),
            text = serverConnectionStateLabel,
            color = Color.White,
            textAlign = TextAlign.Center
        )

    }

}
