/*
 * Serializable request bodies: comment text with an optional replyToEid, and a reaction type.
 */
package com.vallelix.module.data.model.api.request

import kotlinx.serialization.Serializable

@Serializable
data class CommentRequest(
    val text: String,
    val replyToEid: String? = null,
)

@Serializable
data class ReactionRequest(
    val reactionType: String,
)
