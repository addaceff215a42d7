/*
 * Turns server responses for news, attachments, reactions and comments into the UI models the
 * screens draw. When a translation is passed, the news mapping uses the translated title and body
 * in place of the originals. It also formats the read and acknowledge lines from string resources,
 * and it shares the reactions mapping with comments.
 */
package com.vallelix.feature.news.detail

import android.content.Context
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import com.vallelix.module.data.model.api.response.AttachmentResponse
import com.vallelix.module.data.model.api.response.CommentResponse
import com.vallelix.module.data.model.api.response.NewsResponse
import com.vallelix.module.data.model.api.response.ReactionsResponse
import com.vallelix.module.data.model.api.response.TranslationResponse
import com.vallelix.module.data.model.domain.ReactableModel
import com.vallelix.ui.models.AttachmentUiModel
import com.vallelix.ui.models.AuthorVisibleInfo
import com.vallelix.ui.models.BodyUiModel
import com.vallelix.ui.models.CommentUiModel
import com.vallelix.ui.models.NewsTileUiModel
import com.vallelix.ui.models.ReactionsUiModel
import com.vallelix.ui.models.RestrictionState
import nl.vallelix.praxis.R

/** The server's news item as the screen shows it, in its translation when one is given. */
fun NewsResponse.toUiModel(context: Context, translation: TranslationResponse? = null) = NewsTileUiModel(
    eid = eid,
    title = translation?.title ?: title,
    authorEid = authorEid,
    authorName = authorName,
    createdAt = createdAt,
    audience = audience,
    body = BodyUiModel(translation?.body ?: body),
    headerImageUrl = headerImageUrl,
    attachments = attachments.mapNotNull { it.toUiModel() },
    isAcknowledgeable = isAcknowledgeable,
    isAcknowledgedByUser = isAcknowledgedByMe,
    restrictionState = RestrictionState(isLocked),
    authorVisibleInfo = AuthorVisibleInfo(
        readCount = readCount ?: 0,
        acknowledgeCount = acknowledgeCount ?: 0,
        readBy = readCount?.let { context.getString(R.string.NEWS_READ_BY, it) },
        acknowledgedBy = acknowledgeCount?.let { context.getString(R.string.NEWS_ACKNOWLEDGED_BY, it) },
        emailCount = emailCount,
        emailsSent = emailsSent,
    ),
    pinInfoAnnotatedString = pinnedBy?.let { name ->
        buildAnnotatedString {
            // The result reads as the PINNED_BY text, then a space, then the pinner's name in
            // semibold.
            append(context.getString(R.string.PINNED_BY))
            append(" ")
            withStyle(SpanStyle(fontWeight = FontWeight.SemiBold)) { append(name) }
        }
    },
    isDuplicated = isDuplicated,
    originalAuthorName = duplicatedFromAuthorName,
    reactions = reactions.toUiModel(),
    isTranslationActive = translation != null,
)

/**
 * An unknown type gives null, and mapNotNull in the news mapping drops it. A video or URL
 * attachment without a url is dropped too. A file is kept even then, named by its name, else its
 * url, else an empty string.
 */
fun AttachmentResponse.toUiModel(): AttachmentUiModel? = when (type) {
    "file" -> AttachmentUiModel.File(name ?: url.orEmpty(), url, mimeType)
    "video" -> url?.let { AttachmentUiModel.Video(name ?: it, it) }
    "url" -> url?.let { AttachmentUiModel.Url(it, name) }
    else -> null
}

/**
 * own is matched against the enum names, and a null or unmatched value gives no own reaction. A
 * count of 0 becomes null, so the UI hides the counter, while a count of 3 stays 3.
 */
fun ReactionsResponse.toUiModel() = ReactionsUiModel(
    reactionType = ReactableModel.ReactionType.entries.firstOrNull { it.name == own },
    count = count.takeIf { it > 0 },
)

/**
 * Comments use the same reactions mapping and locked-state wrapping as news items.
 */
fun CommentResponse.toUiModel() = CommentUiModel(
    eid = eid,
    authorEid = authorEid,
    authorName = authorName,
    text = text,
    replyToEid = replyToEid,
    numReplies = numReplies,
    reactions = reactions.toUiModel(),
    restrictionState = RestrictionState(isLocked),
)
