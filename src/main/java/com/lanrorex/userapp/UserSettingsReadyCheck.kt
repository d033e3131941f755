/*
 * Reports whether startup settings loading has finished, read directly from the given state.
 */
package com.lanrorex.userapp

suspend fun isUserSettingsReady(state: AppViewModelState) = state.isStartupComplete
