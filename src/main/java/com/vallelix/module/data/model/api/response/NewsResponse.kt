package com.vallelix.module.data.model.api.response

import kotlinx.serialization.Serializable

/** A news item as the server gives it; the read and acknowledge counts only to its author. */
@Serializable
data class NewsResponse(
    val eid: String,
    val title: String,
    val body: String,
    val authorEid: String,
    val authorName: String,
    val createdAt: String,
    val audience: String? = null,
    val headerImageUrl: String? = null,
    val attachments: List<AttachmentResponse> = emptyList(),
    val pinnedBy: String? = null,
    val isDuplicated: Boolean = false,
    val duplicatedFromAuthorName: String? = null,
    val isLocked: Boolean = false,
    val isAcknowledgeable: Boolean = false,
    val isAcknowledgedByMe: Boolean = false,
    val readCount: Int? = null,
    val acknowledgeCount: Int? = null,
    val emailCount: Int = 0,
    val emailsSent: Boolean = false,
    val reactions: ReactionsResponse = ReactionsResponse(),
)

/** type: "file", "video" or "url". */
@Serializable
data class AttachmentResponse(
    val type: String,
    val url: String? = null,
    val name: String? = null,
    val mimeType: String? = null,
)

/** How many reactions there are, and the user's own (a ReactionType name). */
@Serializable
data class ReactionsResponse(
    val count: Int = 0,
    val own: String? = null,
)

@Serializable
data class CommentResponse(
    val eid: String,
    val authorEid: String,
    val authorName: String,
    val text: String,
    val replyToEid: String? = null,
    val numReplies: Int = 0,
    val isLocked: Boolean = false,
    val reactions: ReactionsResponse = ReactionsResponse(),
)

@Serializable
data class TranslationResponse(
    val title: String,
    val body: String,
)
