/*
 * Lists the categories that quick actions can be tagged and filtered by, each paired with a theme
 * color. Label text is not stored; it is looked up from localized string resources when asked for,
 * so it follows the current locale. QuickActionItem takes its default background from the first of
 * its filters other than All, so All's color is never picked there.
 */
package com.lanrorex.userapp.views.home.quickActions

import androidx.compose.ui.graphics.Color
import com.lanrorex.userapp.shared.compose.ui.theme.darkBlue
import com.lanrorex.userapp.shared.compose.ui.theme.darkBrown
import com.lanrorex.userapp.shared.compose.ui.theme.lightBrown
import com.lanrorex.userapp.shared.compose.ui.theme.orange
import com.lanrorex.userapp.shared.compose.ui.theme.purple
import com.lanrorex.userapp.shared.compose.ui.theme.red
import com.lanrorex.userapp.shared.compose.ui.theme.swampGreen
import org.jetbrains.compose.resources.getString
import belbevex.shared.generated.resources.Res
import belbevex.shared.generated.resources.all
import belbevex.shared.generated.resources.cleaning
import belbevex.shared.generated.resources.delivery
import belbevex.shared.generated.resources.entrance
import belbevex.shared.generated.resources.kiosk
import belbevex.shared.generated.resources.route
import belbevex.shared.generated.resources.table

enum class QuickActionFilter(val color: Color) {
    All(darkBlue),
    Table(red),
    Entrance(lightBrown),
    Delivery(orange),
    Cleaning(swampGreen),
    Route(purple),
    Kiosk(darkBrown);

    /**
     * Suspends because the resource lookup is a suspend call. The when is exhaustive, so adding a
     * constant fails to compile until it gets a string branch here.
     */
    suspend fun getLabel(): String = when (this) {
        All -> getString(Res.string.all)
        Table -> getString(Res.string.table)
        Entrance -> getString(Res.string.entrance)
        Delivery -> getString(Res.string.delivery)
        Cleaning -> getString(Res.string.cleaning)
        Route -> getString(Res.string.route)
        Kiosk -> getString(Res.string.kiosk)
    }
}
