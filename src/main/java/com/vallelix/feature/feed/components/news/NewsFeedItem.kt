/*
 * Renders a news item in its details form, followed by a row with the reaction button and, when
 * there are any, the reaction counts. Most callbacks pass straight through to
 * NewsContentForDetails. File taps are split here into image viewing and downloading, and reaction
 * picks are turned into the (item, type, flag) shape the caller expects.
 */
package com.vallelix.feature.feed.components.news

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.vallelix.composable.attachments.isImage
import com.vallelix.composable.button.reaction.ReactionButton
import com.vallelix.composable.button.reaction.ReactionButtonDefaults
import com.vallelix.composable.button.reaction.ReactionButtonType
import com.vallelix.composable.button.reaction.ReactionHelpers
import com.vallelix.composable.reactionscount.ReactionsCount
import com.vallelix.composable.reactionscount.ReactionsCountDefaults
import com.vallelix.feature.news.details.NewsContentForDetails
import com.vallelix.module.data.model.domain.ReactableModel
import com.vallelix.ui.compose.theme.VallelixTheme
import com.vallelix.ui.models.AttachmentUiModel
import com.vallelix.ui.models.Message
import com.vallelix.ui.models.NewsTileUiModel
import com.vallelix.ui.models.Reactable
import com.vallelix.ui.models.Translatable

/**
 * Has one entry, so the when below covers every case. A new entry needs its own branch there.
 */
enum class NewsFeedItemType {
    /** The whole item, as the news details screen shows it. */
    DETAILS,
}

/**
 * A news item with its reactions row. An image file opens the image viewer on the item's images;
 * another file's download goes to [onDownloadFileClick].
 */
@Composable
fun NewsFeedItem(
    model: NewsTileUiModel,
    type: NewsFeedItemType,
    modifier: Modifier = Modifier,
    onSelectEmoji: (Reactable, ReactableModel.ReactionType, Boolean) -> Unit = { _, _, _ -> },
    onShowEmojiCounters: (Reactable) -> Unit = {},
    onAcknowledgeClick: (NewsTileUiModel) -> Unit = {},
    onShowReadersClick: (NewsTileUiModel) -> Unit = {},
    onShowAcknowledgersClick: (NewsTileUiModel) -> Unit = {},
    onLinkClick: (String) -> Unit = {},
    onImageClick: (Int, List<String>) -> Unit = { _, _ -> },
    onPlayVideo: (AttachmentUiModel.Video) -> Unit = {},
    onAttachmentClick: (AttachmentUiModel) -> Unit = {},
    onDownloadFileClick: (AttachmentUiModel.File) -> Unit = {},
    onAvatarClick: (String) -> Unit = {},
    onTranslationClick: (Translatable) -> Unit = {},
    onOpenRecipients: (Message) -> Unit = {},
) {
    // Built from File attachments that are images and have a URL, in attachment order, so an index
    // into it matches what the viewer shows. Other attachment kinds and files with a null URL are
    // left out.
    val images = model.attachments.filterIsInstance<AttachmentUiModel.File>().filter { it.isImage() }.mapNotNull { it.fileUrl }
    Column(modifier = modifier) {
        when (type) {
            // A tapped image file opens the viewer at its position in images. With attachments
            // [report.pdf, a.jpg, b.jpg], tapping b.jpg gives index 1 of [a.jpg, b.jpg]. indexOf
            // returns -1 when the URL is not in the list, for example a null URL, and
            // coerceAtLeast(0) then opens the first image.
            NewsFeedItemType.DETAILS -> NewsContentForDetails(
                news = model,
                onAcknowledgeClick = { onAcknowledgeClick(model) },
                onReadByClick = { onShowReadersClick(model) },
                onAcknowledgedByClick = { onShowAcknowledgersClick(model) },
                onLinkClick = onLinkClick,
                onVideoClick = onPlayVideo,
                onAttachmentClick = onAttachmentClick,
                onFileClick = { file ->
                    if (file.isImage()) onImageClick(images.indexOf(file.fileUrl).coerceAtLeast(0), images) else onDownloadFileClick(file)
                },
                onTranslateClick = onTranslationClick,
                onAuthorClick = onAvatarClick,
                onMessageClick = onOpenRecipients,
            )
        }
        Row(
            modifier = Modifier.padding(horizontal = VallelixTheme.spacing.spacingLg, vertical = VallelixTheme.spacing.spacingSm),
            horizontalArrangement = Arrangement.spacedBy(VallelixTheme.spacing.spacingMd),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // A tap reports the flag as false and a long-press pick reports it as true.
            // NewsDetailViewModel.changeReaction receives that flag as isLong. The second value
            // passed to onReactionClick is ignored.
            ReactionButton(
                reactionType = model.reactions.reactionType,
                config = ReactionButtonDefaults.config(ReactionButtonType.TEXT, ReactionHelpers.commentReactionIconSizeDp),
                onReactionClick = { reactionType, _ -> onSelectEmoji(model, reactionType, false) },
                onReactionLongPick = { reactionType -> onSelectEmoji(model, reactionType, true) },
            )
            // The mapper sets count to null unless it is above zero, so an item with no reactions
            // shows only the button.
            if (model.reactions.count != null) {
                ReactionsCount(
                    reactions = model.reactions,
                    config = ReactionsCountDefaults.config(ReactionHelpers.commentReactionIconSizeDp, VallelixTheme.typography.textXsRegular),
                    onClick = { onShowEmojiCounters(model) },
                )
            }
        }
    }
}
