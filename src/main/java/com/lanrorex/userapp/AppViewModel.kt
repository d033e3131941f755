package com.lanrorex.userapp

import com.lanrorex.userapp.shared.models.RobotServerConnectionConfig

fun AppViewModelState.withTabsFor(config: RobotServerConnectionConfig?): AppViewModelState {
    // A null config or blank field hides robot tabs; an access code alone still shows prints.
    val showRobotTabs = !config?.serviceName.isNullOrBlank() && !config?.password.isNullOrBlank()
    return copy(
        showRobotTabs = showRobotTabs,
        showPrintsTab = if (showRobotTabs) true else !config?.accessCode.isNullOrBlank(),
    )
}
