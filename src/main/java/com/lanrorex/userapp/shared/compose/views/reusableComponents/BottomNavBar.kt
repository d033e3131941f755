/*
 * Draws a bottom navigation bar from a list of tab items and navigates to an item's destination
 * when it is tapped. The highlighted tab is the one whose destination has the same class as the
 * navigator's current key. That highlight is recomputed on every composition, so navigation, not
 * the tap itself, moves it. For each tab, the icon slot shows the looping alert animation from
 * alertIcon when the badge amount is positive, and the selected or unselected static icon
 * otherwise. TabBarBadgeView supplies the numeric badge beside it.
 */
package com.lanrorex.userapp.shared.compose.views.reusableComponents

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.windowInsetsBottomHeight
import androidx.compose.material3.Badge
import androidx.compose.material3.BadgedBox
import androidx.compose.material3.Icon
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.lanrorex.userapp.shared.navigation.AppNavigator

import io.github.alexzhirkevich.compottie.DotLottie
import io.github.alexzhirkevich.compottie.LottieCompositionSpec
import io.github.alexzhirkevich.compottie.rememberLottieComposition
import io.github.alexzhirkevich.compottie.rememberLottiePainter

import org.jetbrains.compose.resources.ExperimentalResourceApi
import org.jetbrains.compose.resources.painterResource

import belbevex.shared.generated.resources.Res

@Composable
fun TabView(tabBarItems: List<TabBarItem>, navController: AppNavigator) {
    // With fewer than two tabs no bar is drawn, and the spacer only reserves the system navigation
    // bar's height so content is not placed under it.
    if (tabBarItems.size < 2) {
        Spacer(Modifier.windowInsetsBottomHeight(WindowInsets.navigationBars))
        return
    }
    var selectedTabIndex by rememberSaveable { mutableStateOf<Int?>(null) }
    val currentRoute = navController.currentKey

    // The selected tab follows the type of the current navigation key
    val index = tabBarItems.indexOfFirst { currentRoute != null && it.destination::class == currentRoute::class }
    // A null key, or one matching no tab, leaves every tab unselected; if two tabs share a
    // destination class, the first of them wins.
    selectedTabIndex = if (index == -1) null else index

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        NavigationBar {
            tabBarItems.forEachIndexed { index, tabBarItem ->
                NavigationBarItem(
                    selected = selectedTabIndex == index,
                    onClick = {
                        navController.navigate(tabBarItem.destination)
                    },
                    icon = {
                        val title = tabBarItem.title
                        val badgeAmount = tabBarItem.badgeAmount
                        val selected = selectedTabIndex == index
                        BadgedBox(
                            badge = { TabBarBadgeView(badgeAmount) },
                            content = {
                                if (badgeAmount > 0)
                                    alertIcon(title)
                                else
                                    (if (selected) tabBarItem.selectedIcon else tabBarItem.unselectedIcon)
                                        ?.let {
                                        // When the icon for the current state is null, nothing is
                                        // drawn here and only the badge and label remain.
                                        Icon(
                                            painterResource(it),
                                            contentDescription = title
                                        )
                                    }

                            },
                        )
                    },
                    label = { Text(tabBarItem.title) }
                )
            }

        }
    }
}

@OptIn(ExperimentalResourceApi::class)
@Composable
fun alertIcon(title: String) {
    // The bundled alert animation is read as bytes and parsed, so res.value can be null until
    // loading finishes and the painter shows nothing meanwhile.
    val res = rememberLottieComposition {
        LottieCompositionSpec.DotLottie(
            Res.readBytes("files/alert.lottie")
        )
    }

    // Int.MAX_VALUE iterations keeps the alert playing for as long as the badge amount stays
    // positive.
    val painter = rememberLottiePainter(
        composition = res.value,
        iterations = Int.MAX_VALUE,
    )

    Image(
        painter = painter,
        contentDescription = title,
        modifier = Modifier.size(40.dp)
    )
}

@Composable
fun TabBarBadgeView(count: Int) {
    // Zero or negative counts render nothing, so the BadgedBox shows no badge; a count of 3 shows
    // the text "3".
    if (count > 0) {
        Badge {
            Text(count.toString())
        }
    }
}
