/*
 * Builds the app's whole root screen as a single composable lambda held in a singleton object.
 * rootContent shows a loading view until the app view model reports that startup is complete.
 * After that it creates the navigator, works out the bottom tabs from the view model state and the
 * global AppState flows, and starts effects that turn flags, notification actions and request
 * flows into navigation. The Scaffold then hosts the tab bar, the snackbars and the update banner,
 * and a NavDisplay maps each navigation key to its screen and that screen's Koin view model.
 */
package com.lanrorex.userapp

import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.consumeWindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.navigation3.runtime.NavKey
import androidx.navigation3.runtime.entryProvider
import androidx.navigation3.runtime.rememberSaveableStateHolderNavEntryDecorator
import androidx.navigation3.runtime.metadata
import androidx.navigation3.ui.NavDisplay

import com.lanrorex.userapp.shared.analytics.FirebaseAnalyticsTracker
import com.lanrorex.userapp.shared.compose.icons.MaterialSymbols
import com.lanrorex.userapp.shared.compose.views.main.AppStartupLoadingView
import com.lanrorex.userapp.shared.compose.views.main.OnLifecycleEvent
import com.lanrorex.userapp.shared.compose.views.main.UpdateAvailableBanner
import com.lanrorex.userapp.shared.compose.views.permissions.LocalNetworkPermission
import com.lanrorex.userapp.shared.compose.views.reusableComponents.TabBarItem
import com.lanrorex.userapp.shared.compose.views.reusableComponents.TabView
import com.lanrorex.userapp.shared.compose.views.reusableComponents.alerts.BugReportDialog
import com.lanrorex.userapp.shared.constants.Platform
import com.lanrorex.userapp.shared.constants.getPlatform
import com.lanrorex.userapp.shared.models.AppState
import com.lanrorex.userapp.shared.models.PrinterConnectionStatus
import com.lanrorex.userapp.shared.navigation.rememberAppNavigator
import com.lanrorex.userapp.views.home.onboarding.OnboardingView
import com.lanrorex.userapp.views.home.onboarding.OnboardingViewModel
import com.lanrorex.userapp.views.home.pendingTasks.PendingTasksView
import com.lanrorex.userapp.views.home.pendingTasks.PendingTasksViewModel
import com.lanrorex.userapp.views.home.pendingTasks.pendingTask.PendingTaskView
import com.lanrorex.userapp.views.home.pendingTasks.pendingTask.PendingTaskViewModel
import com.lanrorex.userapp.views.home.printTasks.PrintTasksView
import com.lanrorex.userapp.views.home.printTasks.PrintTasksViewModel
import com.lanrorex.userapp.views.home.quickActions.QuickActionsView
import com.lanrorex.userapp.views.home.quickActions.QuickActionsViewModel
import com.lanrorex.userapp.views.home.quickActions.views.createPickup.CreatePickupView
import com.lanrorex.userapp.views.home.quickActions.views.createPickup.CreatePickupViewModel
import com.lanrorex.userapp.views.home.quickActions.views.editPickupDeliverQuickItems.EditPickupDeliverQuickItemsView
import com.lanrorex.userapp.views.home.quickActions.views.editPickupDeliverQuickItems.EditPickupDeliverQuickItemsViewModel
import com.lanrorex.userapp.views.home.robots.RobotsView
import com.lanrorex.userapp.views.home.robots.RobotsViewModel
import com.lanrorex.userapp.views.home.robots.robotTasks.RobotTasksView
import com.lanrorex.userapp.views.home.robots.robotTasks.RobotTasksViewModel
import com.lanrorex.userapp.views.menu.about.AboutView
import com.lanrorex.userapp.views.menu.about.AboutViewModel
import com.lanrorex.userapp.views.menu.printerSettings.PrinterSettingsView
import com.lanrorex.userapp.views.menu.printerSettings.PrinterSettingsViewModel
import com.lanrorex.userapp.views.menu.settings.SettingsView
import com.lanrorex.userapp.views.menu.settings.SettingsViewModel

import io.github.aakira.napier.Napier

import kotlinx.coroutines.flow.asSharedFlow

import org.jetbrains.compose.resources.stringResource
import org.koin.compose.viewmodel.koinViewModel
import org.koin.core.parameter.parametersOf

import belbevex.shared.generated.resources.Res
import belbevex.shared.generated.resources.quick_actions
import belbevex.shared.generated.resources.robot_2_24px_filled
import belbevex.shared.generated.resources.robot_2_24px_outlined
import belbevex.shared.generated.resources.robots
import belbevex.shared.generated.resources.title_pending_tasks_view
import belbevex.shared.generated.resources.title_print_tasks_view

/**
 * Holds the app's root composable lambdas as single shared instances, so they are not recreated on
 * each recomposition. Named so it does not clash with the class the Compose compiler generates for
 * App.kt; the root UI in use is AppContainer (AppContainer.kt), built from this content.
 */
internal object ComposableSingletonsAppKt {

    // Empty top bar of the main scaffold
    internal val emptyTopBar: @Composable () -> Unit = {}

    /**
     * The lambda is labelled app so that the startup check below can leave it early with
     * return@app.
     */
    internal val rootContent: @Composable () -> Unit = app@{
        val appViewModel = koinViewModel<AppViewModel>()
        OnLifecycleEvent(appViewModel)
        val appViewModelState by appViewModel.state.collectAsState()
        // Read-only views of the view model's shared flows. Only the first instance is used by the
        // keyed effects below, because those effects do not restart on recomposition.
        val snackbarErrors = appViewModel.snackbarError.asSharedFlow()
        val localNetworkPermissionRequests = appViewModel.requestedLocalNetworkPermission.asSharedFlow()
        // Nothing below this point is composed until startup finishes, so the navigator is created
        // only once the tab flags have their loaded values and the start screen can be chosen
        // correctly.
        if (!appViewModelState.isStartupComplete) {
            AppStartupLoadingView()
            return@app
        }
        val lifecycleOwner: LifecycleOwner = LocalLifecycleOwner.current
        val snackbarHostState: SnackbarHostState = remember {
            SnackbarHostState()
        }
        // Robot tabs take priority. With both flags true the start screen is PendingTasksView,
        // with only the prints flag it is PrintTasksView, and with neither it is OnboardingView.
        val initialScreen: NavKey =
            when {
                appViewModelState.showRobotTabs -> PendingTasksView
                appViewModelState.showPrintsTab -> PrintTasksView
                else -> OnboardingView
            }
        val appNavigator = rememberAppNavigator(initialScreen)
        val currentScreen = appNavigator.currentKey
        // Errors from the websocket client and from the USB printer reach the user as snackbars.
        LaunchedEffect(snackbarHostState) {
            snackbarErrors.collect {
                snackbarHostState.showSnackbar(it)
            }
        }
        // The activity's view model runs the USB service with the app's resume and destroy.
        val mainActivityViewModel = koinViewModel<MainActivityViewModel>()
        // The activity view model is tied to the lifecycle through OnLifecycleEvent, just like the
        // app view model above.
        OnLifecycleEvent(mainActivityViewModel)
        // This second collector shares the same host, so messages from both view models queue in
        // one snackbar area.
        LaunchedEffect(mainActivityViewModel) {
            mainActivityViewModel.snackbarError.collect {
                snackbarHostState.showSnackbar(it)
            }
        }
        // Visibility of the bug report dialog. It is set to true by
        // AppState.requestOpenBugReportDialog and back to false when the dialog is dismissed.
        var showBugReportDialog by remember {
            mutableStateOf(false)
        }
        // Global flows from AppState. Changes to them recompose this lambda and, through the
        // effect keys below, rebuild the tabs and drive navigation.
        val pendingTasks by AppState.pendingTasks.collectAsState()
        val pendingPrintNotificationAction by AppState.pendingPrintNotificationAction.collectAsState()
        // The tab item is built again on every recomposition with the current pending task count,
        // for example 3 when three tasks are pending.
        val homeTab =
            TabBarItem(
                stringResource(Res.string.title_pending_tasks_view),
                PendingTasksView,
                MaterialSymbols.accessibilityNewFilled,
                MaterialSymbols.accessibilityNewOutlined,
                pendingTasks.size,
            )
        val quickActionsTab =
            TabBarItem(
                stringResource(Res.string.quick_actions),
                QuickActionsView(),
                MaterialSymbols.rocketLaunchFilled,
                MaterialSymbols.rocketLaunchOutlined,
            )
        val robotsTab =
            TabBarItem(
                stringResource(Res.string.robots),
                RobotsView,
                Res.drawable.robot_2_24px_filled,
                Res.drawable.robot_2_24px_outlined,
            )
        val updateAvailable by appViewModel.updateAvailable.collectAsState()
        val printerStatus by AppState.printerConnectionStatus.collectAsState()
        val queuedPrintCount by appViewModel.queuedPrintCount.collectAsState()
        // The count handed to this tab is nonzero only while the printer is connected. For
        // example, 4 queued prints give 4 when CONNECTED and 0 in any other state.
        val printsTab =
            TabBarItem(
                stringResource(Res.string.title_print_tasks_view),
                PrintTasksView,
                MaterialSymbols.receiptLongFilled,
                MaterialSymbols.receiptLongOutlined,
                if (printerStatus == PrinterConnectionStatus.CONNECTED) queuedPrintCount else 0,
            )

        // Robot tabs and the prints tab are shown depending on the app state
        fun getTabs(): List<TabBarItem> {
            // The order matters: home, quick actions, robots, then prints.
            // navigateToFirstTabIfAvailable uses the first element, so it goes to PendingTasksView
            // when robot tabs are shown and to PrintTasksView when only prints are shown.
            val tabs = ArrayList<TabBarItem>()
            if (appViewModelState.showRobotTabs) {
                tabs.addAll(listOf(homeTab, quickActionsTab, robotsTab))
            }
            if (appViewModelState.showPrintsTab) {
                tabs.add(printsTab)
            }
            return tabs
        }

        // remember keeps only the list from the first composition, so the effect below must assign
        // a new list whenever any input of getTabs changes. Without it, the tab flags and counts
        // would stay frozen.
        var tabs by remember {
            mutableStateOf(getTabs())
        }

        // Menu screens are not left automatically for the first tab
        fun isIgnoredRoute(): Boolean {
            val currentKey = appNavigator.currentKey
            return currentKey == PrinterSettingsView
                || currentKey == SettingsView
                || currentKey == AboutView
        }

        // Does nothing when there are no tabs or when the user is on a menu screen. The second
        // argument passes whether the current robot server config has a non-null access code.
        fun navigateToFirstTabIfAvailable() {
            if (tabs.isEmpty() || isIgnoredRoute()) {
                return
            }
            val destination = tabs.first().destination
            appNavigator.navigate(
                destination,
                AppState.userSettings.currentRobotServerConnectionConfig?.accessCode != null,
            )
        }

        // The keys are every value getTabs reads, apart from the tab titles. A change to any of
        // them, such as a new pending task count, rebuilds the tab list.
        LaunchedEffect(
            appViewModelState.showRobotTabs,
            appViewModelState.showPrintsTab,
            queuedPrintCount,
            pendingTasks.size,
            printerStatus,
        ) {
            tabs = getTabs()
        }
        // Also runs on the first composition. When a flag changes, the user is sent to the first
        // tab, or to OnboardingView once no tab is left to show.
        LaunchedEffect(appViewModelState.showRobotTabs, appViewModelState.showPrintsTab) {
            if (tabs.isNotEmpty()) {
                navigateToFirstTabIfAvailable()
            } else if (tabs.isEmpty()) {
                appNavigator.navigate(OnboardingView)
            }
        }
        // While the user is on OnboardingView, each change of the tab list tries to move away to
        // the first tab. A user who is on onboarding when tabs appear is therefore taken to them.
        LaunchedEffect(currentScreen, tabs) {
            if (currentScreen == OnboardingView) {
                navigateToFirstTabIfAvailable()
            }
        }
        LaunchedEffect(currentScreen) {
            // The name comes from the key's class. simpleName is null for anonymous classes, and
            // both null and blank names are skipped, so no screen view is logged for them.
            val screenName = currentScreen?.let { it::class.simpleName }
            if (screenName != null
                && screenName.isNotBlank()
            ) {
                Napier.i("Navigated to screen: $screenName")
                FirebaseAnalyticsTracker.logScreenView(screenName)
            }
        }
        // Id of the notification action whose print page has been reached
        var handledPrintActionId by remember {
            mutableStateOf<Long?>(null)
        }
        // Keyed on the action id, so each new notification action leads to one navigation to the
        // print list, and only if the prints tab is enabled. If the tab becomes enabled later, the
        // same effect runs again and navigates then.
        LaunchedEffect(pendingPrintNotificationAction?.actionId, appViewModelState.showPrintsTab) {
            if (pendingPrintNotificationAction == null) {
                return@LaunchedEffect
            }
            if (appViewModelState.showPrintsTab) {
                appNavigator.navigate(PrintTasksView)
            }
        }
        // Clears an action only after its print page has been reached and then left. For example,
        // action 7 leads to PrintTasksView and handledPrintActionId becomes 7. Moving to
        // SettingsView then finds a match, clears action 7, and the id goes back to null.
        LaunchedEffect(currentScreen, pendingPrintNotificationAction?.actionId) {
            val action = pendingPrintNotificationAction
            if (action == null) {
                // When there is no pending action, the handled id is reset so that an old id
                // cannot match a later action.
                handledPrintActionId = null
                return@LaunchedEffect
            }
            if (currentScreen == PrintTasksView) {
                // The id is recorded only when the print page is actually on screen. An action
                // that arrives while the prints tab is hidden is therefore never cleared by
                // leaving other screens.
                handledPrintActionId = action.actionId
            } else {
                // The print page was visited and left again
                if (handledPrintActionId == action.actionId) {
                    // AppState receives the id so that it can clear that specific action.
                    AppState.clearPendingPrintNotificationAction(action.actionId)
                    handledPrintActionId = null
                }
            }
        }
        // These three collectors are keyed on the navigator, so each AppState request flow has one
        // collector for as long as the navigator instance stays the same.
        LaunchedEffect(appNavigator) {
            AppState.requestOpenBugReportDialog.collect {
                showBugReportDialog = true
            }
        }
        LaunchedEffect(appNavigator) {
            AppState.requestNavigateToSettings.collect {
                appNavigator.navigate(SettingsView)
            }
        }
        LaunchedEffect(appNavigator) {
            AppState.requestNavigateToPrinterSettings.collect {
                appNavigator.navigate(PrinterSettingsView)
            }
        }
        // The zero content insets stop the Scaffold from adding system bar insets to
        // paddingValues. The content padding then comes only from the bars the Scaffold itself
        // lays out.
        Scaffold(
            topBar = emptyTopBar,
            bottomBar = {
                TabView(tabs, appNavigator)
            },
            snackbarHost = {
                SnackbarHost(snackbarHostState)
            },
            contentWindowInsets = WindowInsets(
                0,
                0,
                0,
                0,
            ),
        ) { paddingValues ->
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(paddingValues),
            ) {
                // The banner's action depends on the platform. Desktop asks AppState for an update
                // check without suspending, and every other platform opens the About screen.
                UpdateAvailableBanner(updateAvailable) {
                    if (getPlatform() == Platform.Desktop) {
                        AppState.requestCheckForUpdate.tryEmit(Unit)
                    } else {
                        appNavigator.navigate(AboutView)
                    }
                }
                // The navigator's entries act as the back stack. By default a pushed screen slides
                // in from the right over 300 ms while the old one stays until the slide ends, and
                // a popped screen slides back out to the right.
                NavDisplay(
                    backStack = appNavigator.entries,
                    modifier = Modifier
                        .fillMaxSize()
                        .consumeWindowInsets(paddingValues)
                        .then(
                            if (updateAvailable) {
                                // While the banner is shown, status bar insets are marked as
                                // consumed, so inset-aware screens below the banner get no status
                                // bar padding.
                                Modifier.consumeWindowInsets(WindowInsets.statusBars)
                            } else {
                                Modifier
                            }
                        )
                        .background(Color.Black),
                    onBack = {
                        appNavigator.tryPopBackStack(false)
                    },
                    transitionSpec = {
                        slideInHorizontally(tween(300)) { it } togetherWith
                            ExitTransition.KeepUntilTransitionsFinished
                    },
                    popTransitionSpec = {
                        EnterTransition.None togetherWith slideOutHorizontally(tween(300)) { it }
                    },
                    predictivePopTransitionSpec = { _ ->
                        EnterTransition.None togetherWith slideOutHorizontally(tween(300)) { it }
                    },
                    // Each entry gets its own view models, cleared when the entry leaves the stack.
                    entryDecorators = listOf(
                        rememberSaveableStateHolderNavEntryDecorator(),
                        rememberEntryViewModelStoreNavEntryDecorator(),
                    ),
                    entryProvider = entryProvider {
                        // The tab screens override the default slide with a 500 ms fade-in.
                        // Onboarding uses a 0 ms fade-out when popped, so it disappears at once.
                        entry<OnboardingView>(
                            metadata = metadata {
                                put(NavDisplay.TransitionKey) {
                                    fadeIn(tween(500)) togetherWith ExitTransition.KeepUntilTransitionsFinished
                                }
                                put(NavDisplay.PopTransitionKey) {
                                    EnterTransition.None togetherWith fadeOut(tween(0))
                                }
                                put(NavDisplay.PredictivePopTransitionKey) { _ ->
                                    EnterTransition.None togetherWith fadeOut(tween(0))
                                }
                            },
                        ) {
                            OnboardingView(koinViewModel<OnboardingViewModel>(), appNavigator)
                        }
                        // The tab destinations pending tasks, quick actions, robots and prints all
                        // share the same 500 ms fade-in and 500 ms fade-out.
                        entry<PendingTasksView>(
                            metadata = metadata {
                                put(NavDisplay.TransitionKey) {
                                    fadeIn(tween(500)) togetherWith ExitTransition.KeepUntilTransitionsFinished
                                }
                                put(NavDisplay.PopTransitionKey) {
                                    EnterTransition.None togetherWith fadeOut(tween(500))
                                }
                                put(NavDisplay.PredictivePopTransitionKey) { _ ->
                                    EnterTransition.None togetherWith fadeOut(tween(500))
                                }
                            },
                        ) {
                            PendingTasksView(koinViewModel<PendingTasksViewModel>(), appNavigator)
                        }
                        // QuickActionsView is created as an instance in quickActionsTab rather
                        // than used as an object. The entry receives that key instance as pageArgs
                        // and hands it to the view model through parametersOf.
                        entry<QuickActionsView>(
                            metadata = metadata {
                                put(NavDisplay.TransitionKey) {
                                    fadeIn(tween(500)) togetherWith ExitTransition.KeepUntilTransitionsFinished
                                }
                                put(NavDisplay.PopTransitionKey) {
                                    EnterTransition.None togetherWith fadeOut(tween(500))
                                }
                                put(NavDisplay.PredictivePopTransitionKey) { _ ->
                                    EnterTransition.None togetherWith fadeOut(tween(500))
                                }
                            },
                        ) { pageArgs ->
                            QuickActionsView(
                                koinViewModel<QuickActionsViewModel> { parametersOf(pageArgs) },
                                appNavigator,
                            )
                        }
                        entry<RobotsView>(
                            metadata = metadata {
                                put(NavDisplay.TransitionKey) {
                                    fadeIn(tween(500)) togetherWith ExitTransition.KeepUntilTransitionsFinished
                                }
                                put(NavDisplay.PopTransitionKey) {
                                    EnterTransition.None togetherWith fadeOut(tween(500))
                                }
                                put(NavDisplay.PredictivePopTransitionKey) { _ ->
                                    EnterTransition.None togetherWith fadeOut(tween(500))
                                }
                            },
                        ) {
                            RobotsView(koinViewModel<RobotsViewModel>(), appNavigator)
                        }
                        entry<PrintTasksView>(
                            metadata = metadata {
                                put(NavDisplay.TransitionKey) {
                                    fadeIn(tween(500)) togetherWith ExitTransition.KeepUntilTransitionsFinished
                                }
                                put(NavDisplay.PopTransitionKey) {
                                    EnterTransition.None togetherWith fadeOut(tween(500))
                                }
                                put(NavDisplay.PredictivePopTransitionKey) { _ ->
                                    EnterTransition.None togetherWith fadeOut(tween(500))
                                }
                            },
                        ) {
                            PrintTasksView(koinViewModel<PrintTasksViewModel>(), appNavigator)
                        }
                        // The menu screens add no metadata, so they use the horizontal slide
                        // transitions set on NavDisplay.
                        entry<SettingsView> {
                            SettingsView(koinViewModel<SettingsViewModel>(), appNavigator)
                        }
                        entry<PrinterSettingsView> {
                            PrinterSettingsView(koinViewModel<PrinterSettingsViewModel>(), appNavigator)
                        }
                        entry<AboutView> {
                            val aboutViewModel = koinViewModel<AboutViewModel>()
                            // lifecycleOwner was read before NavDisplay, so the About screen gets
                            // the lifecycle of the owner in scope at the root rather than one read
                            // inside its entry.
                            AboutView(lifecycleOwner.lifecycle, aboutViewModel, appNavigator)
                        }
                        // The key instance, together with any values it carries, is passed to the
                        // view model through parametersOf. It is not read from shared state.
                        entry<PendingTaskView> { pageArgs ->
                            PendingTaskView(
                                koinViewModel<PendingTaskViewModel> { parametersOf(pageArgs) },
                                appNavigator,
                            )
                        }
                        entry<RobotTasksView> { pageArgs ->
                            val robotTasksViewModel = koinViewModel<RobotTasksViewModel>()
                            // Here the key is handed over by calling init directly. It is not
                            // passed through parametersOf as in the neighbouring entries.
                            robotTasksViewModel.init(pageArgs)
                            RobotTasksView(robotTasksViewModel, appNavigator)
                        }
                        entry<EditPickupDeliverQuickItemsView> {
                            EditPickupDeliverQuickItemsView(
                                koinViewModel<EditPickupDeliverQuickItemsViewModel>(),
                                appNavigator,
                            )
                        }
                        // Like PendingTaskView, this entry passes its key instance to the view
                        // model through parametersOf.
                        entry<CreatePickupView> { pageArgs ->
                            CreatePickupView(
                                koinViewModel<CreatePickupViewModel> { parametersOf(pageArgs) },
                                appNavigator,
                            )
                        }
                    },
                )
                // Receives the permission request flow of the app view model taken at the top of
                // the lambda.
                LocalNetworkPermission(localNetworkPermissionRequests, {}, {}, {})
            }
        }
        // Placed outside the Scaffold, so it is composed above the whole root layout whenever the
        // flag is true.
        BugReportDialog(showBugReportDialog, {
            showBugReportDialog = false
        })
    }
}
