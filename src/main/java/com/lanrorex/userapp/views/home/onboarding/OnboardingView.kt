/*
 * Compose onboarding screen: a centered column shows a launch icon, the app name, an intro text
 * and a full-width settings button. Small RowScope helpers supply the button label in two type
 * sizes. OnboardingView is the serializable navigation key for this screen.
 */
package com.lanrorex.userapp.views.home.onboarding

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.lanrorex.userapp.shared.compose.icons.MaterialSymbols
import com.lanrorex.userapp.shared.compose.ui.theme.swampGreen
import com.lanrorex.userapp.shared.constants.getAppName
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource
import belbevex.shared.generated.resources.Res
import belbevex.shared.generated.resources.go_to_settings
import belbevex.shared.generated.resources.onboarding_desc
import androidx.navigation3.runtime.NavKey
import kotlinx.serialization.Serializable

/**
 * Shows the go_to_settings string in labelLarge style. The RowScope receiver means it can only be
 * called inside row-scoped content, such as a Button's content lambda.
 */
@Composable
fun RowScope.GoToSettingsLabelLarge() {
    Text(
        stringResource(Res.string.go_to_settings),
        style = MaterialTheme.typography.labelLarge
    )
}

/**
 * Same text as the label above, in the larger titleMedium style. OnboardingContent's button uses
 * this one.
 */
@Composable
fun RowScope.GoToSettingsTitleLabel() {
    Text(
        stringResource(Res.string.go_to_settings),
        style = MaterialTheme.typography.titleMedium
    )
}

@Composable
fun OnboardingContent(
) {
    // The column fills the screen and centers its children both ways. Its background and text
    // colors are fixed to white and black rather than taken from the MaterialTheme color scheme.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Large Launch Icon
        Icon(
            painter = painterResource(MaterialSymbols.rocketLaunchFilled),
            contentDescription = null,
            modifier = Modifier.size(80.dp),
            tint = swampGreen
        )

        // The spacers (32, 16 and 48 dp) set the vertical rhythm of icon, title, description and
        // button.
        Spacer(modifier = Modifier.height(32.dp))

        // The title comes from getAppName() rather than a string resource.
        Text(
            text = getAppName(),
            color = Color.Black,
            style = MaterialTheme.typography.headlineMedium,
            textAlign = TextAlign.Center
        )

        Spacer(modifier = Modifier.height(16.dp))

        // Intro description
        Text(
            text = stringResource(Res.string.onboarding_desc),
            modifier = Modifier.padding(horizontal = 16.dp),
            color = Color.Black,
            style = MaterialTheme.typography.bodyLarge,
            textAlign = TextAlign.Center
        )

        // The widest gap sets the button apart from the text. The column has no horizontal
        // padding, so the 56 dp button spans the full width.
        Spacer(modifier = Modifier.height(48.dp))

        // Go to settings button
        Button(
            onClick = { },
            modifier = Modifier.fillMaxWidth().height(56.dp),
            colors = ButtonDefaults.buttonColors(containerColor = swampGreen, contentColor = Color.White)
        ) { GoToSettingsTitleLabel() }
    }
}

@Serializable
data object OnboardingView : NavKey
