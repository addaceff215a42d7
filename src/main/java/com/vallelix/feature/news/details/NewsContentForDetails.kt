/*
 * Lays out the full content of one news item on its details screen as a run of sibling
 * composables, with no container of its own, so the caller's layout arranges them.
 * NewsContentForDetails reads everything from a single NewsTileUiModel and hands each user action
 * to a caller-supplied lambda. Optional sections (banners, cover image, body, attachments,
 * acknowledge control, read statistics) appear only when the model has data for them. Their
 * leading spacers sit inside the same conditions, so a hidden section leaves no gap. NewsBanners
 * groups the pin and duplicate notices above the title.
 */
package com.vallelix.feature.news.details

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.vallelix.composable.Body
import com.vallelix.composable.CoverImage
import com.vallelix.composable.attachments.Attachments
import com.vallelix.composable.button.TranslateButton
import com.vallelix.extensions.translationIndicator
import com.vallelix.feature.feed.components.feeditemheader.FeedItemHeaderDefaults
import com.vallelix.feature.feed.components.feeditemheader.FeedItemHeader
import com.vallelix.feature.feed.components.news.NewsTitle
import com.vallelix.feature.feed.pinned.PinnedItemHeader
import com.vallelix.feature.news.details.components.DuplicateNewsBanner
import com.vallelix.feature.news.details.components.NewsAcknowledger
import com.vallelix.feature.news.details.components.NewsReadInteractions
import com.vallelix.ui.compose.theme.VallelixTheme
import com.vallelix.ui.models.AttachmentUiModel
import com.vallelix.ui.models.Message
import com.vallelix.ui.models.NewsTileUiModel
import com.vallelix.util.annotation.ThemePreview
import com.vallelix.util.compose.VallelixPreviewTheme

/**
 * Every callback defaults to an empty lambda, so a caller such as the preview below can pass only
 * news and get a non-interactive rendering.
 */
@Composable
fun NewsContentForDetails(
    news: NewsTileUiModel,
    onAcknowledgeClick: () -> Unit = {},
    onReadByClick: () -> Unit = {},
    onAcknowledgedByClick: () -> Unit = {},
    onLinkClick: (String) -> Unit = {},
    onTagClick: (tagId: Int, descendants: List<String>) -> Unit = { _, _ -> },
    onVideoClick: (AttachmentUiModel.Video) -> Unit = {},
    onAttachmentClick: (AttachmentUiModel) -> Unit = {},
    onFileClick: (AttachmentUiModel.File) -> Unit = {},
    onTranslateClick: (NewsTileUiModel) -> Unit = {},
    onAuthorClick: (String) -> Unit = {},
    onMessageClick: (Message) -> Unit = {},
) {
    NewsBanners(model = news)
    NewsTitle(
        modifier =
            Modifier.padding(
                horizontal = VallelixTheme.spacing.spacingMd,
                vertical = 0.dp,
            ),
        model = news,
    )
    Spacer(modifier = Modifier.height(VallelixTheme.spacing.spacingMd))
    // A tap on the header goes to onMessageClick, while author taps go separately to
    // onAuthorClick.
    FeedItemHeader(
        model = news,
        modifier = Modifier.fillMaxWidth(),
        config = FeedItemHeaderDefaults.config(false, true),
        onAuthorClick = onAuthorClick,
        onHeaderClick = onMessageClick,
    )
    news.headerImageUrl?.let { CoverImage(imageUrl = it) }
    // A body made only of whitespace counts as blank, so both the large spacer and Body are
    // skipped; maxLines of Int.MAX_VALUE lets the details view show the whole text.
    if (!news.body.displayText.isBlank()) {
        Spacer(modifier = Modifier.height(VallelixTheme.spacing.spacingLg))
        Body(
            message = news,
            maxLines = Int.MAX_VALUE,
            onLinkClick = onLinkClick,
            onTagClick = onTagClick,
            onVideoClick = onVideoClick,
            onImageClick = onFileClick,
            onUrlPreviewClick = onAttachmentClick,
            modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(
                        horizontal = VallelixTheme.spacing.spacingLg,
                        vertical = 0.dp,
                    ).translationIndicator(news),
        )
    }
    Spacer(modifier = Modifier.height(VallelixTheme.spacing.spacingMd))
    // The click wrapper is remembered with onTranslateClick and news as keys, so the same lambda
    // instance is reused across recompositions until either changes, and it always passes the
    // current news.
    TranslateButton(
        modifier =
            Modifier.padding(
                horizontal = VallelixTheme.spacing.spacingLg,
                vertical = 0.dp,
            ),
        model = news,
        onClick = remember(onTranslateClick, news) { { onTranslateClick(news) } },
    )
    if (news.attachments.isNotEmpty()) {
        Spacer(modifier = Modifier.height(VallelixTheme.spacing.spacingLg))
        Attachments(
            modifier = Modifier.fillMaxWidth(),
            attachments = news.attachments,
            onTagClick = onTagClick,
            onAttachmentClick = onAttachmentClick,
            onFileClick = onFileClick,
        )
    }
    // An acknowledgeable item still hides the acknowledge control while its restriction state is
    // locked.
    if (news.isAcknowledgeable && !news.restrictionState.isLocked) {
        Spacer(modifier = Modifier.height(VallelixTheme.spacing.spacingLg))
        NewsAcknowledger(
            isAcknowledgedByUser = news.isAcknowledgedByUser,
            onAcknowledgeClick = onAcknowledgeClick,
        )
    }
    // This section shows if either readBy or acknowledgedBy is present. showAcknowledged follows
    // isAcknowledgeable alone, without the lock check used above. Padding on all sides takes the
    // place of a leading spacer here.
    if (news.authorVisibleInfo.readBy != null || news.authorVisibleInfo.acknowledgedBy != null) {
        NewsReadInteractions(
            authorVisibleInfo = news.authorVisibleInfo,
            showAcknowledged = news.isAcknowledgeable,
            onReadClick = onReadByClick,
            onAcknowledgedByClick = onAcknowledgedByClick,
            modifier = Modifier.padding(VallelixTheme.spacing.spacingLg),
        )
    }
    Spacer(modifier = Modifier.height(VallelixTheme.spacing.spacingMd))
}

/**
 * The Column and its extra-large bottom spacer are emitted only when at least one banner applies,
 * so ordinary items get no added top gap.
 */
@Composable
private fun NewsBanners(model: NewsTileUiModel) {
    if (model.pinInfoAnnotatedString != null || model.isDuplicated) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The annotated string only decides whether the pin header appears; PinnedItemHeader
            // receives the whole model.
            model.pinInfoAnnotatedString?.let {
                PinnedItemHeader(
                    model = model,
                    modifier = Modifier.fillMaxWidth(),
                )
            }

            if (model.isDuplicated) {
                DuplicateNewsBanner(
                    originalAuthorName = model.originalAuthorName,
                    modifier = Modifier.fillMaxWidth(),
                )
            }

            Spacer(modifier = Modifier.height(VallelixTheme.spacing.spacingXl))
        }
    }
}

@ThemePreview
@Composable
private fun Preview() {
    VallelixPreviewTheme {
        NewsContentForDetails(
            news = PreviewsGenerator.newsTileUiModel(),
        )
    }
}
