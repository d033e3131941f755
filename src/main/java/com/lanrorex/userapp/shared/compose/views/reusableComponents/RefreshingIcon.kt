/*
 * Puts a small LoadingIcon in the top-end corner of all the space the parent gives, inset by 5 dp
 * from the top and by the normal container padding from the end.
 */
package com.lanrorex.userapp.shared.compose.views.reusableComponents

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.lanrorex.userapp.shared.compose.ui.theme.IconSize
import com.lanrorex.userapp.shared.compose.ui.theme.containerPaddingNormal

@Composable
fun RefreshingIcon() {
    Box(
        Modifier
            .fillMaxSize()
            .padding(top = 5.dp, end = containerPaddingNormal),
        contentAlignment = Alignment.TopEnd
    ) {
        LoadingIcon(IconSize.SMALL)
    }
}
