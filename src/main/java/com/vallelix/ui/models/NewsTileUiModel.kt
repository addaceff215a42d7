/*
 * A news item as one tile shows it. It shares a comment's traits and adds Translatable, so the
 * reaction helpers and navigateToReactionsActivity accept either kind; isTranslationActive
 * defaults to false.
 */
package com.vallelix.ui.models

import androidx.compose.ui.text.AnnotatedString

data class BodyUiModel(val displayText: String)

data class NewsTileUiModel(
    override val eid: String,
    val title: String,
    override val authorEid: String,
    override val authorName: String,
    val createdAt: String,
    val audience: String?,
    val body: BodyUiModel,
    val headerImageUrl: String?,
    val attachments: List<AttachmentUiModel>,
    val isAcknowledgeable: Boolean,
    val isAcknowledgedByUser: Boolean,
    override val restrictionState: RestrictionState,
    val authorVisibleInfo: AuthorVisibleInfo,
    val pinInfoAnnotatedString: AnnotatedString?,
    val isDuplicated: Boolean,
    val originalAuthorName: String?,
    override val reactions: ReactionsUiModel,
    override val isTranslationActive: Boolean = false,
) : Message, HasAuthor, Reactable, Translatable, Restrictable
