/*
 * Draws the Material 3 pull-to-refresh indicator at the top centre of the enclosing Box, in theme
 * colors. It must be called inside a BoxScope because it uses align, and the caller owns both the
 * state and the isRefreshing flag.
 */
package com.vallelix.composable

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.pulltorefresh.PullToRefreshDefaults
import androidx.compose.material3.pulltorefresh.PullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.vallelix.ui.compose.theme.VallelixTheme

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun BoxScope.PullToRefreshIndicator(state: PullToRefreshState, isRefreshing: Boolean) {
    PullToRefreshDefaults.Indicator(
        state = state,
        isRefreshing = isRefreshing,
        modifier = Modifier.align(Alignment.TopCenter),
        containerColor = VallelixTheme.colorScheme.bgPrimary,
        color = VallelixTheme.colorScheme.textSecondary,
    )
}
