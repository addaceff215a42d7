/*
 * Shows a news item's title as one Text in the primary text colour and the large semibold style,
 * laid out by the caller's modifier.
 */
package com.vallelix.feature.feed.components.news

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.vallelix.ui.compose.theme.VallelixTheme
import com.vallelix.ui.models.NewsTileUiModel

@Composable
fun NewsTitle(model: NewsTileUiModel, modifier: Modifier = Modifier) {
    Text(
        text = model.title,
        modifier = modifier,
        color = VallelixTheme.colorScheme.textPrimary,
        style = VallelixTheme.typography.textLgSemibold,
    )
}
