/*
 * Shows a primary-tinted back chevron only while the navigator reports it can go back; tapping
 * runs onClick, which by default pops the navigator's back stack.
 */
package com.lanrorex.userapp.shared.compose.views.reusableComponents

import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.lanrorex.userapp.shared.navigation.AppNavigator

/**
 * The default onClick is remembered per navController, so recomposition reuses one lambda until
 * the navigator instance changes.
 */
@Composable
fun BackButton(
    navController: AppNavigator,
    onClick: () -> Unit = remember(navController) { { navController.tryPopBackStack() } }
) {
    // When there is nowhere to go back to, nothing is composed, so the button takes up no space.
    if (navController.canGoBack) {
        IconButton(onClick = onClick) {
            Icon(
                imageVector = AppIcon.ChevronLeft,
                contentDescription = "Back",
                tint = MaterialTheme.colorScheme.primary
            )
        }
    }
}
