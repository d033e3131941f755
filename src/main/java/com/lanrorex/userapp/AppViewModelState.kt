package com.lanrorex.userapp

/**
 * Defaults hide every tab and report startup as not yet complete.
 */
data class AppViewModelState(
    val showRobotTabs: Boolean = false,
    val showPrintsTab: Boolean = false,
    val showingOnboarding: Boolean = false,
    val checkedShowOnboardingAlertStateOnce: Boolean = false,
    val isStartupComplete: Boolean = false,
    // Set while a robot config awaits the local-network permission prompt; lets mDNS discovery run.
    val waitingToDetectLocalNetworkPermissionToBePrompted: Boolean = false,
)
