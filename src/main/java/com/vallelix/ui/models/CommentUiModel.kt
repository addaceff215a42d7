/*
 * A comment as the UI shows it; its traits let the shared helpers decide whether its reactions,
 * replies and divider show.
 */
package com.vallelix.ui.models

data class CommentUiModel(
    override val eid: String,
    override val authorEid: String,
    override val authorName: String,
    val text: String,
    val replyToEid: String?,
    override val numReplies: Int,
    override val reactions: ReactionsUiModel,
    override val restrictionState: RestrictionState,
) : Message, HasAuthor, Reactable, Restrictable, HasReplies
