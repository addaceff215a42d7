/*
 * Builds one fixed NewsTileUiModel from constants for previews of the news details components, so
 * preview code gets a complete tile without loading data.
 */
package com.vallelix.feature.news.details

import com.vallelix.ui.models.AttachmentUiModel
import com.vallelix.ui.models.AuthorVisibleInfo
import com.vallelix.ui.models.BodyUiModel
import com.vallelix.ui.models.NewsTileUiModel
import com.vallelix.ui.models.ReactionsUiModel
import com.vallelix.ui.models.RestrictionState

/** Sample models for previews. */
object PreviewsGenerator {
    /**
     * Each call returns a new instance: an acknowledgeable, not yet acknowledged, non-duplicated
     * item with one PDF attachment, no header image and no pin text.
     */
    fun newsTileUiModel() = NewsTileUiModel(
        eid = "news-preview",
        title = "Canteen opens on Monday",
        authorEid = "user-preview",
        authorName = "Anna de Vries",
        createdAt = "2 hours ago",
        audience = "Everyone",
        body = BodyUiModel("The new canteen opens on Monday. See https://example.org/menu for the menu."),
        headerImageUrl = null,
        attachments = listOf(AttachmentUiModel.File("menu.pdf", "https://example.org/menu.pdf", "application/pdf")),
        isAcknowledgeable = true,
        isAcknowledgedByUser = false,
        restrictionState = RestrictionState(),
        authorVisibleInfo = AuthorVisibleInfo(readCount = 26, readBy = "26 people read"),
        pinInfoAnnotatedString = null,
        isDuplicated = false,
        originalAuthorName = null,
        reactions = ReactionsUiModel(count = 3),
    )
}
