package com.vallelix.util.helpers.ui

import com.vallelix.ui.models.HasReplies
import com.vallelix.ui.models.Reactable
import com.vallelix.ui.models.Restrictable

object UiLogicHelpers {
    /** A locked item shows its reactions only when it has some. */
    fun <T> shouldShowReactions(model: T): Boolean where T : Reactable, T : Restrictable =
        !model.restrictionState.isLocked || model.reactions.count != null

    /** A locked item can't be replied to; its replies still show when it has some. */
    fun <T> shouldShowComments(model: T): Boolean where T : HasReplies, T : Restrictable =
        !model.restrictionState.isLocked || model.numReplies > 0

    /** The divider stands between the reactions and the replies, so only when both show. */
    fun <T> shouldShowCommentItemVerticalLineDivider(model: T): Boolean where T : HasReplies, T : Reactable, T : Restrictable =
        shouldShowReactions(model) && shouldShowComments(model)
}
