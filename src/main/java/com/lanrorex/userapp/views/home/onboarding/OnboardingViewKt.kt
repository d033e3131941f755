/*
 * Shows a centered onboarding page whose only action opens settings. OnboardingView registers the
 * view model with the shared lifecycle helper, collects its state and passes both navigator and
 * state to OnboardingViewContent. That function wraps the page in BaseView, and
 * OnboardingPageContent draws an icon, a title, a description and a button. The button hands
 * SettingsView to the AppNavigator.
 */
package com.lanrorex.userapp.views.home.onboarding

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource
import org.jetbrains.compose.ui.tooling.preview.Preview

import com.lanrorex.userapp.shared.compose.icons.MaterialSymbols
import com.lanrorex.userapp.shared.compose.ui.theme.swampGreen
import com.lanrorex.userapp.shared.compose.views.main.BaseView
import com.lanrorex.userapp.shared.compose.views.main.BaseViewState
import com.lanrorex.userapp.shared.compose.views.main.OnLifecycleEvent
import com.lanrorex.userapp.shared.navigation.AppNavigator
import com.lanrorex.userapp.views.menu.settings.SettingsView

import androidx.compose.runtime.collectAsState

import belbevex.shared.generated.resources.Res
import belbevex.shared.generated.resources.onboarding_desc
import belbevex.shared.generated.resources.onboarding_title

@Composable
fun OnboardingView(
    viewModel: OnboardingViewModel,
    navController: AppNavigator
) {
    OnLifecycleEvent(viewModel = viewModel)

    // collectAsState turns the view model's state flow into Compose state, so each new value
    // recomposes this function and everything it calls.
    val state by viewModel.state.collectAsState()

    OnboardingViewContent(
        navController = navController,
        state = state
    )
}

@Composable
fun OnboardingViewContent(
    navController: AppNavigator,
    state: OnboardingState
) {

    // The state is fixed to Content, so BaseView always receives the page body below as its
    // content.
    BaseView(
        navController = navController,
        title = "",
        baseViewState = BaseViewState.Content,
    ) {
        OnboardingPageContent(navigator = navController)
    }
}

@Composable
fun OnboardingPageContent(navigator: AppNavigator) {
    // The column fills the screen minus 24dp on every side and centers its children both ways.
    // Gaps come from the explicit Spacers, which is why they can differ (32, 16 and 48 dp).
    Column(
        modifier = Modifier.fillMaxSize().padding(24.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // A null contentDescription marks the icon as decorative, so accessibility services skip
        // it. It shares the swampGreen tint with the button's container.
        Icon(
            painter = painterResource(MaterialSymbols.rocketLaunchFilled),
            contentDescription = null,
            modifier = Modifier.size(80.dp),
            tint = swampGreen
        )

        Spacer(Modifier.height(32.dp))

        // The text color is fixed to black, so it does not follow the theme's color scheme.
        Text(
            text = stringResource(Res.string.onboarding_title),
            style = MaterialTheme.typography.headlineMedium,
            color = Color.Black,
            textAlign = TextAlign.Center
        )

        Spacer(Modifier.height(16.dp))

        Text(
            text = stringResource(Res.string.onboarding_desc),
            style = MaterialTheme.typography.bodyLarge,
            color = Color.Black,
            textAlign = TextAlign.Center,
            modifier = Modifier.padding(horizontal = 16.dp)
        )

        Spacer(Modifier.height(48.dp))

        // The button spans the full width at a fixed 56dp height, with white content on a
        // swampGreen container.
        Button(
            onClick = {
                navigator.navigate(SettingsView)
            },
            modifier = Modifier.fillMaxWidth().height(56.dp),
            colors = ButtonDefaults.buttonColors(
                containerColor = swampGreen,
                contentColor = Color.White,
            )
        ) { GoToSettingsTitleLabel() }
    }
}

@Preview
@Composable
fun OnboardingViewContentPreview() {
    MaterialTheme {
    }
}
