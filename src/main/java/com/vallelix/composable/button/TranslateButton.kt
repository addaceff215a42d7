/*
 * A text toggle for translated content: it shows SHOW_ORIGINAL while the model's translation is
 * active and TRANSLATE otherwise. It passes the tap to the caller, which switches the state, and
 * gives no ripple.
 */
package com.vallelix.composable.button

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.vallelix.extensions.clickableNoRipple
import com.vallelix.ui.compose.theme.VallelixTheme
import com.vallelix.ui.models.Translatable
import nl.vallelix.praxis.R

@Composable
fun TranslateButton(model: Translatable, onClick: () -> Unit, modifier: Modifier = Modifier) {
    Text(
        text = stringResource(if (model.isTranslationActive) R.string.SHOW_ORIGINAL else R.string.TRANSLATE),
        modifier = modifier.clickableNoRipple(onClick),
        color = VallelixTheme.colorScheme.textTertiary,
        style = VallelixTheme.typography.textXsSemibold,
    )
}
