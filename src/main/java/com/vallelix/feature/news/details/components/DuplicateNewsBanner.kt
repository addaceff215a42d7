/*
 * Shows the banner that marks a news item as duplicated, naming the original author when that name
 * is known.
 */
package com.vallelix.feature.news.details.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.vallelix.ui.compose.theme.VallelixTheme
import nl.vallelix.praxis.R

@Composable
fun DuplicateNewsBanner(originalAuthorName: String?, modifier: Modifier = Modifier) {
    // A null originalAuthorName falls back to the plain DUPLICATED string; any other value, even
    // an empty one, fills the DUPLICATED_FROM format argument.
    Text(
        text = originalAuthorName?.let { stringResource(R.string.DUPLICATED_FROM, it) } ?: stringResource(R.string.DUPLICATED),
        modifier = modifier
            .background(VallelixTheme.colorScheme.bgSecondaryAlt)
            .padding(horizontal = VallelixTheme.spacing.spacingLg, vertical = VallelixTheme.spacing.spacingSm),
        color = VallelixTheme.colorScheme.textTertiary,
        style = VallelixTheme.typography.textXsRegular,
    )
}
