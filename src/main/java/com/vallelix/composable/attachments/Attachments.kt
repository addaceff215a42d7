/*
 * Lists a message's attachments as tappable rows and routes each tap by kind. The isImage check
 * decides both where a file row's tap goes and whether that row gets a separate download button.
 */
package com.vallelix.composable.attachments

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.vallelix.ui.compose.theme.VallelixTheme
import com.vallelix.ui.models.AttachmentUiModel
import nl.vallelix.praxis.R

/**
 * True only for a non-null MIME type that starts with "image/". A file with no type counts as not
 * an image, so it gets the download button.
 */
fun AttachmentUiModel.File.isImage() = mimeType?.startsWith("image/") == true

/**
 * One row per attachment. An image opens through [onFileClick]; another file downloads through
 * [onAttachmentClick] (a tap on the row) or [onFileClick] (its download button); videos and links go
 * to [onAttachmentClick].
 */
@Composable
fun Attachments(
    attachments: List<AttachmentUiModel>,
    modifier: Modifier = Modifier,
    onTagClick: (tagId: Int, descendants: List<String>) -> Unit = { _, _ -> },
    onAttachmentClick: (AttachmentUiModel) -> Unit = {},
    onFileClick: (AttachmentUiModel.File) -> Unit = {},
) {
    Column(modifier = modifier, verticalArrangement = Arrangement.spacedBy(VallelixTheme.spacing.spacingXs)) {
        for (attachment in attachments) {
            // Picks each row's label and tap action, and a link without a title shows its URL. The
            // when has no else branch, so a new AttachmentUiModel subtype must be handled here
            // before this compiles.
            val (label, onClick) = when (attachment) {
                is AttachmentUiModel.File ->
                    attachment.fileName to { if (attachment.isImage()) onFileClick(attachment) else onAttachmentClick(attachment) }
                is AttachmentUiModel.Video -> attachment.title to { onAttachmentClick(attachment) }
                is AttachmentUiModel.Url -> (attachment.title ?: attachment.url) to { onAttachmentClick(attachment) }
            }
            // The whole row, padding included, is the tap target. The label takes the remaining
            // width, so any button sits at the end.
            Row(
                modifier = Modifier
                    .clickable(onClick = onClick)
                    .padding(horizontal = VallelixTheme.spacing.spacingLg, vertical = VallelixTheme.spacing.spacingXs),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = label,
                    modifier = Modifier.weight(1f),
                    color = VallelixTheme.colorScheme.textSecondary,
                    style = VallelixTheme.typography.textXsMedium,
                )
                // Only non-image files get this button, which calls onFileClick, while a tap
                // elsewhere on the same row calls onAttachmentClick.
                if (attachment is AttachmentUiModel.File && !attachment.isImage()) {
                    TextButton(onClick = { onFileClick(attachment) }) { Text(stringResource(R.string.DOWNLOAD)) }
                }
            }
        }
    }
}
