/*
 * A reaction control whose shown reaction comes from the caller and whose every change goes back
 * through callbacks. Only the picker's open flag is kept here. ReactionButtonConfig supplies the
 * emoji size, and ReactionButtonDefaults and ReactionHelpers give the comment-sized default.
 */
package com.vallelix.composable.button.reaction

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Box
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.vallelix.module.data.model.domain.ReactableModel
import com.vallelix.ui.compose.theme.VallelixTheme
import nl.vallelix.praxis.R

enum class ReactionButtonType {
    /** The user's reaction as its emoji, or a "Like" label while there is none. */
    TEXT,
}

/**
 * iconSize becomes the emoji's font size by reusing its dp value as sp, so 14.dp gives 14.sp.
 */
data class ReactionButtonConfig(val type: ReactionButtonType, val iconSize: Dp)

object ReactionButtonDefaults {
    /**
     * With no arguments this gives the TEXT style at the comment size, 14dp.
     */
    fun config(type: ReactionButtonType = ReactionButtonType.TEXT, iconSize: Dp = ReactionHelpers.commentReactionIconSizeDp) =
        ReactionButtonConfig(type, iconSize)
}

object ReactionHelpers {
    val commentReactionIconSizeDp = 14.dp
}

/**
 * A tap removes the user's reaction, or adds a like when there is none: [onReactionClick] gets the
 * type and whether it is added. A long press offers every reaction; the pick goes to
 * [onReactionLongPick] when given, else to [onReactionClick] as an added reaction.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun ReactionButton(
    reactionType: ReactableModel.ReactionType?,
    config: ReactionButtonConfig,
    onReactionClick: (reactionType: ReactableModel.ReactionType, addReaction: Boolean) -> Unit,
    modifier: Modifier = Modifier,
    onReactionLongPick: ((ReactableModel.ReactionType) -> Unit)? = null,
) {
    // Held with plain remember, so an open picker closes after a configuration change.
    var showPicker by remember { mutableStateOf(false) }
    Box(modifier) {
        // The text grows to iconSize only while an emoji is shown. The fallback REACT label keeps
        // the normal text size.
        Text(
            text = reactionType?.emoji ?: stringResource(R.string.REACT),
            modifier = Modifier.combinedClickable(
                onLongClick = { showPicker = true },
                onClick = {
                    if (reactionType != null) onReactionClick(reactionType, false)
                    else onReactionClick(ReactableModel.ReactionType.LIKE, true)
                },
            ),
            color = VallelixTheme.colorScheme.textSecondary,
            style = if (reactionType != null) VallelixTheme.typography.textXsMedium.copy(fontSize = config.iconSize.value.sp)
            else VallelixTheme.typography.textXsMedium,
        )
        // Dismissing closes the menu with no callback. A pick closes it before reporting, and
        // because a present onReactionLongPick returns Unit rather than null, the elvis falls back
        // to onReactionClick only when that parameter is null.
        DropdownMenu(expanded = showPicker, onDismissRequest = { showPicker = false }) {
            // Offers every ReactionType, the current one included. With no long-pick callback,
            // picking the current type still reports it as added.
            ReactableModel.ReactionType.entries.forEach { type ->
                DropdownMenuItem(
                    text = { Text(type.emoji) },
                    onClick = {
                        showPicker = false
                        onReactionLongPick?.invoke(type) ?: onReactionClick(type, true)
                    },
                )
            }
        }
    }
}
