/*
 * Shows a one-line message that animates in and out with AnimatedVisibility. It is drawn in the
 * theme's inverted colours: the primary text colour as background and the primary background
 * colour as text.
 */
package com.vallelix.ui.composable.snackbar

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.vallelix.ui.compose.theme.VallelixTheme

/** [data] is the message; it stays set while the snackbar hides. */
data class SnackbarState(val visible: Boolean = false, val data: String? = null)

@Composable
fun Snackbar(state: SnackbarState, modifier: Modifier = Modifier) {
    /**
     * The message shows only while visible is set and data is non-null, so a state that is visible
     * but has no data stays hidden.
     */
    AnimatedVisibility(visible = state.visible && state.data != null, modifier = modifier) {
        Text(
            text = state.data.orEmpty(),
            modifier = Modifier
                .background(VallelixTheme.colorScheme.textPrimary, RoundedCornerShape(VallelixTheme.radius.radiusSm))
                .padding(horizontal = VallelixTheme.spacing.spacingXl, vertical = VallelixTheme.spacing.spacingMd),
            color = VallelixTheme.colorScheme.bgPrimary,
            style = VallelixTheme.typography.textXsMedium,
        )
    }
}
