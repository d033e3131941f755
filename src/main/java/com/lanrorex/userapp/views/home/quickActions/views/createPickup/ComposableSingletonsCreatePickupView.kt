/*
 * Small composables that each draw one fixed piece of the create-pickup screen from the shared
 * string resources, icon set and theme colours. Callers can place them with no arguments, and none
 * of them holds state.
 */
package com.lanrorex.userapp.views.home.quickActions.views.createPickup

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.lanrorex.userapp.shared.compose.icons.MaterialSymbols
import com.lanrorex.userapp.shared.compose.ui.theme.darkBlue
import com.lanrorex.userapp.shared.compose.ui.theme.red
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource
import belbevex.shared.generated.resources.Res
import belbevex.shared.generated.resources.add
import belbevex.shared.generated.resources.customer_name_optional

@Composable
internal fun customerNameOptionalLabel() {
    Text(stringResource(Res.string.customer_name_optional))
}

@Composable
internal fun addCircleFilledIcon() {
    // The icon fills its parent's whole area, so the caller's container sets its drawn size. It is
    // tinted dark blue and carries the localized add label for accessibility services.
    Icon(painter = painterResource(MaterialSymbols.AddCircleFilled),
        contentDescription = stringResource(Res.string.add), modifier = Modifier.fillMaxSize(),
        tint = darkBlue)
}

@Composable
internal fun deleteForeverIcon() {
    // A null contentDescription marks this red icon as decorative, so accessibility services skip
    // it. Its size is left to the Icon default.
    Icon(painter = painterResource(MaterialSymbols.DeleteForeverFilled),
        contentDescription = null, tint = red)
}
