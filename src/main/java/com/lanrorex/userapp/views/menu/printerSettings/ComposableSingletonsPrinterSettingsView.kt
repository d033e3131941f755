/*
 * Holds prebuilt composable lambdas for the printer settings screen: text labels whose RowScope
 * receiver fits the content slot of Material 3 buttons, plus a plain text message and three icons.
 * Each is a top-level value, so callers pass the same lambda instance on every use, and each label
 * resolves its string resource when composed.
 */
package com.lanrorex.userapp.views.menu.printerSettings

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.lanrorex.userapp.shared.compose.icons.MaterialSymbols
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource
import belbevex.shared.generated.resources.Res
import belbevex.shared.generated.resources.*

internal val refreshPrintersLabel: @Composable (RowScope.() -> Unit) = {
    Text(stringResource(Res.string.refresh_printers))
}

internal val changeDeviceLabel: @Composable (RowScope.() -> Unit) = {
    Text(stringResource(Res.string.change_device))
}

internal val clearBluetoothDeviceLabel: @Composable (RowScope.() -> Unit) = {
    Text(stringResource(Res.string.clear_bluetooth_device))
}

/**
 * Unlike the button labels, this takes no RowScope receiver, so it can be placed in any composable
 * content slot.
 */
internal val printerTestPrintRequiresEnabledText: @Composable () -> Unit = {
    Text(stringResource(Res.string.printer_test_print_requires_enabled))
}

internal val rescanLabel: @Composable (RowScope.() -> Unit) = {
    Text(stringResource(Res.string.rescan))
}

internal val cancelLabel: @Composable (RowScope.() -> Unit) = {
    Text(stringResource(Res.string.cancel))
}

/**
 * This icon carries a resource description, so accessibility services announce it.
 */
internal val deletePrinterIcon: @Composable () -> Unit = {
    Icon(
        painter = painterResource(MaterialSymbols.DeleteFilled),
        contentDescription = stringResource(Res.string.delete_printer),
    )
}

/**
 * A null contentDescription marks the icon as decorative, so accessibility services skip it.
 */
internal val removePrinterIcon: @Composable () -> Unit = { 
    Icon(painterResource(MaterialSymbols.RemoveFilled), contentDescription = null)
}

internal val addPrinterIcon: @Composable () -> Unit = { 
    Icon(painterResource(MaterialSymbols.AddFilled), contentDescription = null)
}
