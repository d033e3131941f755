/*
 * Holds ready-made content lambdas for the edit, cancel and save buttons, each showing one
 * localized string. Their RowScope receiver matches the content slot of Material 3 buttons, so
 * each can be passed straight in as a button's content.
 */
package com.lanrorex.userapp.views.home.quickActions

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import org.jetbrains.compose.resources.stringResource
import belbevex.shared.generated.resources.Res
import belbevex.shared.generated.resources.cancel
import belbevex.shared.generated.resources.edit
import belbevex.shared.generated.resources.save

object QuickActionsViewButtonLabels {
    val editButtonLabel: @Composable RowScope.() -> Unit = {
        Text(stringResource(Res.string.edit))
    }
    val cancelButtonLabel: @Composable RowScope.() -> Unit = {
        Text(stringResource(Res.string.cancel))
    }
    val saveButtonLabel: @Composable RowScope.() -> Unit = {
        Text(stringResource(Res.string.save))
    }
}
