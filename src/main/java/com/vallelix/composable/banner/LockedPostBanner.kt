/*
 * Shows the locked-post notice as one padded text on the alternate secondary background. The
 * caller's modifier is applied first, so its size or placement lands outside the background.
 */
package com.vallelix.composable.banner

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.vallelix.ui.compose.theme.VallelixTheme
import nl.vallelix.praxis.R

@Composable
fun LockedPostBanner(modifier: Modifier = Modifier) {
    Text(
        text = stringResource(R.string.LOCKED_POST),
        modifier = modifier
            .background(VallelixTheme.colorScheme.bgSecondaryAlt)
            .padding(VallelixTheme.spacing.spacingLg),
        color = VallelixTheme.colorScheme.textSecondary,
        style = VallelixTheme.typography.textXsMedium,
    )
}
