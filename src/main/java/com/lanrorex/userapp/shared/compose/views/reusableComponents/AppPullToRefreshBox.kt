package com.lanrorex.userapp.shared.compose.views.reusableComponents

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * A pull-to-refresh container that uses the default [PullToRefreshBox] state and indicator.
 *
 * The content is passed through [WithoutPlatformOverscroll] before being shown.
 *
 * Usage — identical to [PullToRefreshBox]:
 * ```kotlin
 * AppPullToRefreshBox(isRefreshing = state.isLoading, onRefresh = { loadData() }) {
 *     LazyColumn { ... }
 * }
 * ```
 */
@Composable
fun AppPullToRefreshBox(
    isRefreshing: Boolean,
    onRefresh: () -> Unit,
    modifier: Modifier = Modifier,
    content: @Composable BoxScope.() -> Unit
) {
    // content() is called inside a plain lambda but still gets the BoxScope receiver of
    // PullToRefreshBox's content block; the state and indicator are the library defaults.
    PullToRefreshBox(
        isRefreshing = isRefreshing,
        onRefresh = onRefresh,
        modifier = modifier,
        content = {
            WithoutPlatformOverscroll { content() }
        }
    )
}
