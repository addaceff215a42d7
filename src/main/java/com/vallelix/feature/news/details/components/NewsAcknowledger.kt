/*
 * Renders the full-width acknowledge button of a news item, whose enabled state and label both
 * follow isAcknowledgedByUser, and passes the click up to the caller.
 */
package com.vallelix.feature.news.details.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.vallelix.ui.compose.theme.VallelixTheme
import nl.vallelix.praxis.R

/** Asks the reader to acknowledge the item; once acknowledged it says so and takes no taps. */
@Composable
fun NewsAcknowledger(isAcknowledgedByUser: Boolean, onAcknowledgeClick: () -> Unit, modifier: Modifier = Modifier) {
    // No state lives here, so the button stays enabled, and each tap calls onAcknowledgeClick
    // again, until the caller passes true.
    OutlinedButton(
        onClick = onAcknowledgeClick,
        enabled = !isAcknowledgedByUser,
        modifier = modifier.fillMaxWidth().padding(horizontal = VallelixTheme.spacing.spacingLg),
    ) {
        // The label uses the same flag as enabled, so ACKNOWLEDGED always shows on a disabled
        // button.
        Text(
            text = stringResource(if (isAcknowledgedByUser) R.string.ACKNOWLEDGED else R.string.ACKNOWLEDGE),
            style = VallelixTheme.typography.textXsSemibold,
        )
    }
}
