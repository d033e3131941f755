/*
 * Holds ready-made composable lambdas for the quick-items editor: localized texts for the save and
 * add buttons, the new-item placeholder, and the drag and delete icons. Each lambda is built once
 * as an object property, so callers pass the same instance on every recomposition instead of
 * creating a new one.
 */
package com.lanrorex.userapp.views.home.quickActions.views.editPickupDeliverQuickItems

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

import com.lanrorex.userapp.shared.compose.icons.MaterialSymbols

import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource

import belbevex.shared.generated.resources.Res
import belbevex.shared.generated.resources.add
import belbevex.shared.generated.resources.delete
import belbevex.shared.generated.resources.enter_new_item
import belbevex.shared.generated.resources.reorder
import belbevex.shared.generated.resources.save

internal object ComposableSingletonsEditPickupDeliverQuickItemsView {
  /**
   * The RowScope receiver matches the content slot of a Material Button, so saveLabel and addLabel
   * can be passed straight in as button content.
   */
  val saveLabel: @Composable() (RowScope.() -> Unit) = {
    Text(text = stringResource(resource = Res.string.save))
  }

  val enterNewItemPlaceholder: @Composable() (() -> Unit) = {
    Text(text = stringResource(resource = Res.string.enter_new_item))
  }

  val addLabel: @Composable() (RowScope.() -> Unit) = {
    Text(text = stringResource(resource = Res.string.add))
  }

  /**
   * Colors are ARGB with alpha 0xFF, so this icon is opaque black and deleteIcon is opaque red;
   * both take their content description from localized strings.
   */
  val dragHandleIcon: @Composable() (() -> Unit) = {
    Icon(
        painter = painterResource(resource = MaterialSymbols.DragHandleRounded),
        contentDescription = stringResource(resource = Res.string.reorder),
        tint = Color(0xFF000000),
    )
  }

  val deleteIcon: @Composable() (() -> Unit) = {
    Icon(
        painter = painterResource(resource = MaterialSymbols.DeleteForeverRounded),
        contentDescription = stringResource(resource = Res.string.delete),
        tint = Color(0xFFFF0000),
    )
  }
}
