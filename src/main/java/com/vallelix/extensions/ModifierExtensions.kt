/*
 * Modifier helpers for taps without visual feedback and for marking content that shows its
 * translation.
 */
package com.vallelix.extensions

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.remember
import com.vallelix.ui.compose.theme.VallelixTheme
import com.vallelix.ui.models.Translatable

/**
 * composed gives each use its own remembered interaction source. A null indication removes the
 * ripple while the click still works.
 */
fun Modifier.clickableNoRipple(onClick: () -> Unit): Modifier = composed {
    clickable(interactionSource = remember { MutableInteractionSource() }, indication = null, onClick = onClick)
}

/** A line along the start edge while the content shows its translation. */
fun Modifier.translationIndicator(model: Translatable): Modifier = composed {
    // Untranslated content gets the modifier back unchanged, so nothing is drawn.
    if (!model.isTranslationActive) return@composed this
    val color = VallelixTheme.colorScheme.borderPrimary
    drawBehind {
        // The line sits 4dp left of the bounds, so the 2dp stroke is drawn outside the content. It
        // is only drawn and takes no layout space.
        val x = -4.dp.toPx()
        drawLine(color, Offset(x, 0f), Offset(x, size.height), strokeWidth = 2.dp.toPx())
    }
}
