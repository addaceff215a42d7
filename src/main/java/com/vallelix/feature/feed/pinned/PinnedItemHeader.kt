/*
 * Shows the pin line of a news item as styled text on a secondary background band.
 */
package com.vallelix.feature.feed.pinned

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.vallelix.ui.compose.theme.VallelixTheme
import com.vallelix.ui.models.NewsTileUiModel

/** Who pinned the item; nothing when it is not pinned. */
@Composable
fun PinnedItemHeader(model: NewsTileUiModel, modifier: Modifier = Modifier) {
    // pinInfoAnnotatedString is null for an item nobody pinned. Returning here emits nothing, so
    // no empty band is left behind.
    val pinInfo = model.pinInfoAnnotatedString ?: return
    Text(
        text = pinInfo,
        modifier = modifier
            .background(VallelixTheme.colorScheme.bgSecondaryAlt)
            .padding(horizontal = VallelixTheme.spacing.spacingLg, vertical = VallelixTheme.spacing.spacingSm),
        color = VallelixTheme.colorScheme.textTertiary,
        style = VallelixTheme.typography.textXsRegular,
    )
}
