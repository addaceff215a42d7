/*
 * Draws the action row under a comment: a reaction button, then a dot and a reaction count, then
 * an optional vertical divider, then a reply link with its reply count. UiLogicHelpers checks on
 * the model and its restriction lock decide whether each group appears. Taps are passed straight
 * to the caller's callbacks. The only state the row keeps is a remembered flag for the divider.
 */
package com.vallelix.feature.comment.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.vallelix.composable.button.reaction.ReactionButtonDefaults
import com.vallelix.composable.button.reaction.ReactionButton
import com.vallelix.composable.button.reaction.ReactionButtonType
import com.vallelix.composable.button.reaction.ReactionHelpers
import com.vallelix.composable.reactionscount.ReactionsCountDefaults
import com.vallelix.composable.reactionscount.ReactionsCount
import com.vallelix.extensions.clickableNoRipple
import com.vallelix.module.data.model.domain.ReactableModel
import com.vallelix.ui.compose.theme.VallelixTheme
import com.vallelix.ui.models.HasReplies
import com.vallelix.ui.models.Reactable
import com.vallelix.ui.models.Restrictable
import com.vallelix.util.compose.VallelixPreviewTheme
import com.vallelix.util.helpers.ui.UiLogicHelpers
import nl.vallelix.praxis.R

/**
 * T must implement HasReplies, Reactable and Restrictable, so one object supplies the reactions,
 * the lock state and the reply count. Every callback defaults to a no-op, so callers can leave out
 * any they don't handle.
 */
@Composable
fun <T> CommentItemButtons(
    modifier: Modifier = Modifier,
    model: T,
    onReactionClick: (reactionType: ReactableModel.ReactionType, addReaction: Boolean) -> Unit = { _, _ -> },
    onReplyClick: () -> Unit = {},
    onReactionsCountClick: () -> Unit = {}
) where T : HasReplies, T : Reactable, T : Restrictable {
    // The divider flag is kept across recompositions and rebuilt only when the reactions or
    // restrictionState keys change by equality. A new model with equal values for both keys keeps
    // the cached result.
    val showVerticalLineDivider by remember(model.reactions, model.restrictionState) {
        derivedStateOf {
            UiLogicHelpers.shouldShowCommentItemVerticalLineDivider(model)
        }
    }

    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        if (UiLogicHelpers.shouldShowReactions(model)) {
            // A locked comment gets no reaction button, but its count group below can still show.
            if (!model.restrictionState.isLocked) {
                ReactionButton(
                    reactionType = model.reactions.reactionType,
                    config = ReactionButtonDefaults.config(
                        type = ReactionButtonType.TEXT,
                        iconSize = ReactionHelpers.commentReactionIconSizeDp
                    ),
                    onReactionClick = onReactionClick
                )
            }

            // The count group depends only on count being non-null; a zero count is not filtered
            // out here.
            if (model.reactions.count != null) {
                // hide the dot as reaction label is not there
                if (!model.restrictionState.isLocked) {
                    // The dot separates the button from the count, so it is drawn only when the
                    // button is present. When locked, the row starts with a single spacer before
                    // the count.
                    Spacer(modifier = Modifier.width(VallelixTheme.spacing.spacingXxs))
                    Text(
                        text = stringResource(id = R.string.unicode_middle_dot),
                        color = VallelixTheme.colorScheme.textQuaternary,
                        textAlign = TextAlign.Center,
                        style = VallelixTheme.typography.textXsRegular
                    )
                }
                // This spacer is drawn whether or not the comment is locked, so the count is
                // always offset by spacingXxs.
                Spacer(modifier = Modifier.width(VallelixTheme.spacing.spacingXxs))
                ReactionsCount(
                    reactions = model.reactions,
                    config = ReactionsCountDefaults.config(
                        iconSize = ReactionHelpers.commentReactionIconSizeDp,
                        textStyle = VallelixTheme.typography.textXsRegular
                    ),
                    onClick = onReactionsCountClick
                )
            }
        }

        // The divider is 1dp wide and 12dp tall, with spacingLg on each side so the reaction and
        // reply groups are spaced evenly.
        if (showVerticalLineDivider) {
            Spacer(modifier = Modifier.width(VallelixTheme.spacing.spacingLg))
            VerticalDivider(
                modifier = Modifier
                    .width(1.dp)
                    .height(12.dp),
                color = VallelixTheme.colorScheme.borderPrimary
            )
            Spacer(modifier = Modifier.width(VallelixTheme.spacing.spacingLg))
        }

        // The reply label is tapped without a ripple and calls onReplyClick.
        if (UiLogicHelpers.shouldShowComments(model)) {
            Text(
                modifier = Modifier.clickableNoRipple { onReplyClick() },
                text = stringResource(id = R.string.REPLY),
                color = VallelixTheme.colorScheme.textSecondary,
                textAlign = TextAlign.Center,
                style = VallelixTheme.typography.textXsMedium
            )
            // The count shows only for positive values. For example, numReplies 3 gives the label,
            // a spacingXs gap and "3", while 0 gives the label alone.
            if (model.numReplies > 0) {
                Spacer(modifier = Modifier.width(VallelixTheme.spacing.spacingXs))
                Text(
                    text = model.numReplies.toString(),
                    color = VallelixTheme.colorScheme.textQuaternary,
                    textAlign = TextAlign.Center,
                    style = VallelixTheme.typography.textXsRegular
                )
            }
        }
    }
}

@Composable
private fun Preview() {
    VallelixPreviewTheme {
    }
}
