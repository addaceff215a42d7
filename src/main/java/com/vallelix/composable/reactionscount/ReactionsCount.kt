/*
 * Shows an item's reaction summary as an emoji followed by the count. The whole row is one tap
 * target with no ripple.
 */
package com.vallelix.composable.reactionscount

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.sp
import com.vallelix.extensions.clickableNoRipple
import com.vallelix.module.data.model.domain.ReactableModel
import com.vallelix.ui.compose.theme.VallelixTheme
import com.vallelix.ui.models.ReactionsUiModel

/**
 * Both values come from the caller. Unlike ReactionButtonDefaults, no default size is given.
 */
data class ReactionsCountConfig(val iconSize: Dp, val textStyle: TextStyle)

object ReactionsCountDefaults {
    fun config(iconSize: Dp, textStyle: TextStyle) = ReactionsCountConfig(iconSize, textStyle)
}

/** The reaction emoji and how many reactions there are; a tap lists who reacted. */
@Composable
fun ReactionsCount(reactions: ReactionsUiModel, config: ReactionsCountConfig, onClick: () -> Unit, modifier: Modifier = Modifier) {
    Row(
        modifier = modifier.clickableNoRipple(onClick),
        horizontalArrangement = Arrangement.spacedBy(VallelixTheme.spacing.spacingXxs),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // With no reaction type, the like emoji is shown. The emoji uses the given text style
        // resized to iconSize, with the dp value reused as sp.
        Text(
            text = (reactions.reactionType ?: ReactableModel.ReactionType.LIKE).emoji,
            style = config.textStyle.copy(fontSize = config.iconSize.value.sp),
        )
        // A null count shows an empty string, leaving only the emoji, while zero still shows "0".
        Text(text = reactions.count?.toString().orEmpty(), color = VallelixTheme.colorScheme.textQuaternary, style = config.textStyle)
    }
}
