/*
 * Wraps a screen's content in a full-size surface that has a top app bar, a snackbar host, network
 * badge alerts and a white overlay that shows a loading or error state. Back navigation uses the
 * caller's onBackPressed when one is given and pops the navigator otherwise. The app bar's action
 * row reads shared AppState (printer connection status and user settings) to choose which built-in
 * items to show, and it adds the caller's actions after a divider. Tapping the printer icon either
 * emits into a remembered shared flow that BluetoothPermission receives or navigates to
 * PrinterSettingsView. The previews at the end render BaseView once in each state.
 */
package com.lanrorex.userapp.shared.compose.views.main

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.consumeWindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import com.lanrorex.userapp.shared.compose.icons.MaterialSymbols
import com.lanrorex.userapp.shared.compose.ui.theme.IconSize
import com.lanrorex.userapp.shared.compose.ui.theme.containerPaddingNormal
import com.lanrorex.userapp.shared.compose.ui.theme.containerPaddingSmall
import com.lanrorex.userapp.shared.compose.ui.theme.darkGray
import com.lanrorex.userapp.shared.compose.ui.theme.itemStartEndSpacing
import com.lanrorex.userapp.shared.compose.ui.theme.itemTopBottomSpacing
import com.lanrorex.userapp.shared.compose.ui.theme.largeItemTopBottomSpacing
import com.lanrorex.userapp.shared.compose.ui.theme.red
import com.lanrorex.userapp.shared.compose.views.permissions.BluetoothPermission
import com.lanrorex.userapp.shared.compose.views.reusableComponents.BackButton
import com.lanrorex.userapp.shared.compose.views.reusableComponents.DeviceBattery
import com.lanrorex.userapp.shared.compose.views.reusableComponents.LoadingIcon
import com.lanrorex.userapp.shared.connectivity.NetworkConnectionType
import com.lanrorex.userapp.shared.constants.Platform
import com.lanrorex.userapp.shared.constants.platform
import com.lanrorex.userapp.shared.models.AppState
import com.lanrorex.userapp.shared.models.PrinterConnectionStatus
import com.lanrorex.userapp.shared.models.PrinterConnectionType
import com.lanrorex.userapp.shared.navigation.AppNavigator
import com.lanrorex.userapp.shared.navigation.rememberAppNavigator
import com.lanrorex.userapp.shared.compose.ui.theme.orange
import com.lanrorex.userapp.shared.compose.views.reusableComponents.badges.Badge
import com.lanrorex.userapp.shared.utility.extensions.valueOrEmptyString
import com.lanrorex.userapp.views.menu.printerSettings.PrinterSettingsView
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource
import belbevex.shared.generated.resources.Res
import belbevex.shared.generated.resources.an_unknown_error_occurred
import belbevex.shared.generated.resources.baseline_cancel_24
import belbevex.shared.generated.resources.no_internet_connection
import belbevex.shared.generated.resources.no_wifi_check_wifi
import belbevex.shared.generated.resources.retry

/**
 * Any baseViewState other than Content, null included, covers the content with a white box, and
 * only Loading and Error put anything inside it. title falls back to an empty string through
 * valueOrEmptyString.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun BaseView(
    navController: AppNavigator,
    title: String? = null,
    snackbarHostState: SnackbarHostState = remember { SnackbarHostState() },
    baseViewState: BaseViewState? = BaseViewState.Content,
    baseViewError: String? = null,
    onRefresh: (() -> Unit)? = null,
    canClearFocusOnTapOutside: Boolean = false,
    onBackPressed: (() -> Unit)? = null,
    disableBackBtn: Boolean = false,
    actions: @Composable (RowScope.() -> Unit)? = null,
    content: @Composable () -> Unit
) {
    // Read once during composition so the clickable lambda below can clear focus without touching
    // the composition local again.
    val focusManager = LocalFocusManager.current
    PlatformSpecificBackHandler(
        navController = navController,
        onBackPressed = onBackPressed
    )
    // The clickable has no indication and its own interaction source, so a tap on the surface that
    // no child consumes makes no ripple. It is always attached, but it only clears focus when
    // canClearFocusOnTapOutside is true.
    Surface(
        modifier = Modifier
            .fillMaxSize()
            .clickable(
                indication = null,
                interactionSource = remember { MutableInteractionSource() }
            ) {
                if (canClearFocusOnTapOutside) {
                    focusManager.clearFocus()
                }
            }
    ) {
        // The flow is remembered, so BluetoothPermission and the printer icon share one instance
        // across recompositions. With default arguments a MutableSharedFlow has no replay, so
        // anything emitted while nothing is collecting is dropped.
        val bluetoothPermissionRequestEvent =
            remember { MutableSharedFlow<Boolean>() }
        // The scope is tied to this composition. The click handler uses it because emitting into
        // the flow suspends and an onClick lambda is not a coroutine.
        val coroutineScope = rememberCoroutineScope()
        // The empty callbacks mean nothing happens here once the permission dialog ends. The
        // printer icon's tint changes only through the flag written by the polling effect below.
        BluetoothPermission(
            requestedPermission = bluetoothPermissionRequestEvent,
            onPermissionGranted = {},
            onCancelled = {},
            onDismissed = {}
        )
        Scaffold(
            topBar = {
                TopAppBar(
                    title = { Text(title.valueOrEmptyString) },
                    navigationIcon = {
                        if (!disableBackBtn) {
                            BackButton(navController) {
                                // The caller's handler replaces the default pop rather than
                                // running alongside it.
                                if (onBackPressed != null) {
                                    onBackPressed.invoke()
                                } else {
                                    navController.tryPopBackStack()
                                }
                            }
                        }
                    },
                    actions = {
                        Row(
                            verticalAlignment = Alignment.CenterVertically,
                            modifier = Modifier.padding(end = if (actions != null) 0.dp else containerPaddingNormal)
                        ) {
                            // This is a plain local and not state. Row is an inline composable, so
                            // the inner row's content runs before the divider check below and the
                            // count is already final there.
                            var itemVisibleCount = 0
                            Row(
                                horizontalArrangement = Arrangement.spacedBy(itemStartEndSpacing),
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                // The printer shortcut is hidden on the printer settings screen
                                // itself, since it would only navigate to where the user already
                                // is.
                                val isOnPrinterScreen =
                                    navController.currentKey == PrinterSettingsView
                                // collectAsState subscribes to the status flow, so a status change
                                // recomposes the icon choice and the availability check.
                                val printerConnectionStatus =
                                    AppState.printerConnectionStatus.collectAsState()
                                val printerSettings = AppState.userSettings.printerSettings
                                val mobilePrinterConfig = printerSettings.mobilePrinterConfig
                                val connectionType = mobilePrinterConfig.connectionType
                                val hasBluetoothDeviceAddress =
                                    !mobilePrinterConfig.bluetoothDeviceAddress.isNullOrBlank()
                                // This remembered flag is written by pollBluetoothNeedsAttention.
                                // It decides the icon's tint and what a click does.
                                val printerRequiresBLPermission = remember { mutableStateOf(false) }

                                // The effect restarts whenever the connection type changes or a
                                // Bluetooth address appears or disappears. It is cancelled when
                                // this part leaves the composition.
                                LaunchedEffect(connectionType, hasBluetoothDeviceAddress) {
                                    pollBluetoothNeedsAttention(
                                        printerConnectionType = connectionType,
                                        bluetoothDeviceSet = hasBluetoothDeviceAddress,
                                        bluetoothNeedsAttention = printerRequiresBLPermission
                                    )
                                }
                                // On Desktop the printer counts as available when any desktop
                                // config has a non-blank printer name. For Bluetooth a stored
                                // address is enough, whether or not it is connected. For any other
                                // connection type it must be CONNECTED. So a Bluetooth printer
                                // that has an address but is disconnected still shows the icon,
                                // drawn with the disabled symbol.
                                val printerIsAvailable = when {
                                    platform == Platform.Desktop ->
                                        printerSettings.desktopPrinterConfigs.any { it.printerName.isNullOrBlank().not() }
                                    connectionType == PrinterConnectionType.BLUETOOTH ->
                                        hasBluetoothDeviceAddress
                                    else ->
                                        printerConnectionStatus.value == PrinterConnectionStatus.CONNECTED
                                }

                                if (printerIsAvailable && !isOnPrinterScreen) {
                                    itemVisibleCount += 1
                                    // Red marks a printer that needs Bluetooth attention, and in
                                    // that state a click requests permission instead of
                                    // navigating.
                                    val mTint = if (printerRequiresBLPermission.value) {
                                        red
                                    } else {
                                        MaterialTheme.colorScheme.onSurface
                                    }
                                    IconButton(onClick = {
                                        if (printerRequiresBLPermission.value) {
                                            coroutineScope.launch {
                                                bluetoothPermissionRequestEvent.emitBluetoothPermissionRequest()
                                            }
                                        } else {
                                            navController.navigate(PrinterSettingsView)
                                        }
                                    }) {
                                        // The symbol follows the live connection status, which is
                                        // separate from availability. This lets an available but
                                        // unconnected printer show as disabled.
                                        Icon(
                                            painter = painterResource(
                                                if (printerConnectionStatus.value == PrinterConnectionStatus.CONNECTED) {
                                                    MaterialSymbols.printOutlined
                                                } else {
                                                    MaterialSymbols.printDisabledOutlined
                                                }
                                            ),
                                            contentDescription = null,
                                            tint = mTint
                                        )
                                    }
                                }
                                // Full-screen mode has no system status bar, so the battery and
                                // clock are drawn here. Each counts as one visible item.
                                if (AppState.userSettings.fullScreen) {
                                    itemVisibleCount += 1
                                    DeviceBattery()
                                    // The text starts empty and stays blank until
                                    // updateCurrentTime first writes to it. Keying the effect on
                                    // timeFormat restarts the updater whenever the format setting
                                    // changes.
                                    val updatedTime = remember { mutableStateOf("") }
                                    val timeFormat = AppState.userSettings.timeFormat
                                    LaunchedEffect(timeFormat) {
                                        updateCurrentTime(updatedTime)
                                    }
                                    Text(
                                        modifier = Modifier.padding(end = itemStartEndSpacing),
                                        text = updatedTime.value
                                    )
                                }
                            }
                            // The divider appears only when both built-in items and caller actions
                            // are present. For example, with full screen on and the printer icon
                            // hidden, the count is 1, so the divider is drawn before the actions.
                            if (actions != null) {
                                if (itemVisibleCount > 0) {
                                    VerticalDivider(
                                        modifier = Modifier.height(30.dp)
                                    )
                                }
                                // Passing the outer Row as the receiver lays the caller's actions
                                // out in the same row as the divider, not inside the spaced inner
                                // row.
                                actions.invoke(this@Row)
                            }
                        }
                    }
                )
            },
            snackbarHost = { SnackbarHost(snackbarHostState) },
            contentWindowInsets = WindowInsets(0, 0, 0, 0),
        ) { padding ->
            Box(
                modifier = Modifier
                    .padding(padding)
                    .consumeWindowInsets(padding)
                    .imePadding()
                    .fillMaxSize()
                    .background(Color.White)
            ) {
                // The badges sit above the content in a Column, so a visible badge pushes the
                // content down rather than covering it.
                Column(modifier = Modifier.fillMaxWidth()) {
                    BadgeAlerts(navController)
                    // The overlay is a later child of this Box, so it draws on top of content().
                    // The content stays composed underneath and keeps its state while loading or
                    // showing an error.
                    Box(modifier = Modifier.fillMaxWidth()) {
                        content()
                        if (baseViewState != BaseViewState.Content) {
                            Box(
                                modifier = Modifier
                                    .background(Color.White)
                                    .fillMaxSize(),
                                contentAlignment = Alignment.Center
                            ) {
                                // A state that matches neither branch leaves the white overlay
                                // empty.
                                when (baseViewState) {
                                    BaseViewState.Loading -> {
                                        LoadingIcon(IconSize.LARGE)
                                    }

                                    BaseViewState.Error -> {
                                        Error(baseViewError, onRefresh)
                                    }

                                    else -> Unit
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}

@Composable
fun BadgeAlerts(navController: AppNavigator) {
    // Inspection mode is true in IDE previews, and both badges are suppressed there.
    val inInspectionMode = LocalInspectionMode.current
    Column {
        val networkConnection = AppState.networkConnection.collectAsState()
        val isConnectedToWifi =
            networkConnection.value == NetworkConnectionType.WIFI
        val isConnectedToCellular =
            networkConnection.value == NetworkConnectionType.CELLULAR
        // A robot server config counts only when it exists and has both a non-blank serviceName
        // and a non-blank password.
        val robotServerConnectionConfig = AppState.userSettings.currentRobotServerConnectionConfig
        val hasRobotServerConfig = robotServerConnectionConfig != null &&
                !robotServerConnectionConfig.serviceName.isNullOrBlank() &&
                !robotServerConnectionConfig.password.isNullOrBlank()
        // This shows whenever a config is set and the device is not on Wi-Fi, even on cellular.
        // The two visibility conditions disagree on hasRobotServerConfig, so at most one badge is
        // ever visible. Config plus cellular gives this badge, and no config plus no network gives
        // the second one.
        AnimatedVisibility(
            visible = hasRobotServerConfig && !isConnectedToWifi && !inInspectionMode,
            modifier = Modifier.zIndex(5f),
            enter = slideInVertically(initialOffsetY = { fullHeight -> -fullHeight }) + fadeIn(),
            exit = slideOutVertically(targetOffsetY = { fullHeight -> -fullHeight }) + fadeOut()
        ) {
            badgeAlert1()
        }

        // Without a config, being on cellular alone is enough to hide this badge, so no config
        // plus cellular shows no badge at all.
        AnimatedVisibility(
            visible = !hasRobotServerConfig && !isConnectedToWifi && !isConnectedToCellular && !inInspectionMode,
            modifier = Modifier.zIndex(5f),
            enter = slideInVertically(initialOffsetY = { fullHeight -> -fullHeight }) + fadeIn(),
            exit = slideOutVertically(targetOffsetY = { fullHeight -> -fullHeight }) + fadeOut()
        ) {
            badgeAlert2()
        }
    }
}

@Composable
fun Error(error: String?, onRefresh: (() -> Unit)?) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(containerPaddingNormal),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Column(
            verticalArrangement = Arrangement.spacedBy(largeItemTopBottomSpacing),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Icon(
                painter = painterResource(Res.drawable.baseline_cancel_24),
                contentDescription = null,
                modifier = Modifier.size(80.dp),
                tint = red
            )
            val scrollState = rememberScrollState()
            // wrapContentHeight(unbounded = true) followed by heightIn(max = 200.dp) caps the
            // bordered box at 200dp, and longer messages scroll. The border comes before the
            // padding so the padding sits inside the border, and verticalScroll is last so the
            // padded text is what scrolls.
            Column(
                verticalArrangement = Arrangement.spacedBy(itemTopBottomSpacing),
                horizontalAlignment = Alignment.Start,
                modifier = Modifier
                    .wrapContentHeight(unbounded = true)
                    .heightIn(max = 200.dp)
                    .border(
                        width = 1.dp,
                        color = Color.Black,
                        shape = RoundedCornerShape(4.dp)
                    )
                    .padding(horizontal = containerPaddingSmall)
                    .verticalScroll(scrollState)
            ) {
                // The zero-height spacers matter only together with spacedBy. They add
                // itemTopBottomSpacing above and below the text inside the border.
                Spacer(modifier = Modifier.height(0.dp))
                Text(
                    text = error ?: stringResource(Res.string.an_unknown_error_occurred),
                    color = Color.Black,
                    textAlign = TextAlign.Center
                )
                Spacer(modifier = Modifier.height(0.dp))
            }
            // Without an onRefresh callback the retry button is not composed at all.
            if (onRefresh != null) {
                Button(
                    onClick = onRefresh,
                    colors = ButtonDefaults.buttonColors(
                        containerColor = darkGray,
                        contentColor = Color.White,
                    )
                ) {
                    retryButtonContent()
                }
            }
        }
    }
}

/**
 * Each preview wraps one private helper in MaterialTheme, and the helper renders BaseView in a
 * single state.
 */
@Preview
@Composable
fun BaseViewPreviewLoading() {
    MaterialTheme {
        loadingPreviewContent()
    }
}

@Preview
@Composable
fun BaseViewPreviewError() {
    MaterialTheme {
        errorPreviewContent()
    }
}

@Preview
@Composable
fun BaseViewPreviewError2() {
    MaterialTheme {
        errorPreviewContent2()
    }
}

@Preview
@Composable
fun BaseViewPreviewContent() {
    MaterialTheme {
        contentPreviewContent()
    }
}

/**
 * A robot server is set up but the device is off Wi-Fi, so the robots can't be reached.
 */
@Composable
private fun badgeAlert1() {
    // Orange marks this milder case, in which cellular data may still be available. The second
    // badge uses red.
    Badge(
        text = stringResource(Res.string.no_wifi_check_wifi),
        iconResource = MaterialSymbols.wifiOffFilled,
        background = orange
    )
}

/**
 * No robot server is set up and the device has no network at all.
 */
@Composable
private fun badgeAlert2() {
    Badge(
        text = stringResource(Res.string.no_internet_connection),
        iconResource = MaterialSymbols.signalCellularNodataFilled,
        background = red
    )
}

/**
 * Split out so the retry label is its own composable inside the button's RowScope.
 */
@Composable
private fun retryButtonContent() {
    Text(stringResource(Res.string.retry))
}

@Composable
private fun loadingPreviewContent() {
    // In the Loading state the overlay covers the "Content" text, so only the large loading icon
    // is visible.
    BaseView(
        navController = rememberAppNavigator(),
        title = "Loading",
        baseViewState = BaseViewState.Loading
    ) {
        Text("Content")
    }
}

@Composable
private fun errorPreviewContent() {
    // Both a message and a refresh callback are given, so the bordered message box and the retry
    // button both appear.
    BaseView(
        navController = rememberAppNavigator(),
        title = "Error",
        baseViewState = BaseViewState.Error,
        baseViewError = "Could not load the data.",
        onRefresh = {}
    ) {
        Text("Content")
    }
}

@Composable
private fun errorPreviewContent2() {
    // No message and no refresh callback: the default text shows and the retry button is hidden.
    BaseView(
        navController = rememberAppNavigator(),
        title = "Error",
        baseViewState = BaseViewState.Error
    ) {
        Text("Content")
    }
}

@Composable
private fun contentPreviewContent() {
    // Content is the one state with no overlay, so the "Content" text shows under the app bar.
    BaseView(
        navController = rememberAppNavigator(),
        title = "Content",
        baseViewState = BaseViewState.Content
    ) {
        Text("Content")
    }
}
