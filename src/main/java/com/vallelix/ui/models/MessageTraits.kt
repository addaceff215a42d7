package com.vallelix.ui.models

import com.vallelix.module.data.model.domain.ReactableModel

interface Message {
    val eid: String
}

interface HasAuthor {
    val authorEid: String
    val authorName: String
}

interface Translatable {
    val eid: String
    val isTranslationActive: Boolean
}

interface HasReplies {
    val numReplies: Int
}

interface Reactable {
    val eid: String
    val reactions: ReactionsUiModel
}

interface Restrictable {
    val restrictionState: RestrictionState
}

/** The user's own reaction, and how many there are in all (null when there are none). */
data class ReactionsUiModel(
    val reactionType: ReactableModel.ReactionType? = null,
    val count: Int? = null,
)

data class RestrictionState(
    val isLocked: Boolean = false,
)
