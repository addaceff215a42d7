/*
 * Renders a message body as one Text and turns every http or https address in it into an
 * underlined clickable link that reports the address to onLinkClick. The annotated string is
 * rebuilt only when the text or the link callback changes.
 */
package com.vallelix.composable

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withLink
import com.vallelix.ui.compose.theme.VallelixTheme
import com.vallelix.ui.models.AttachmentUiModel
import com.vallelix.ui.models.NewsTileUiModel

private val URL_PATTERN = Regex("""https?://[^\s]+""")

/**
 * A message's body text, its web addresses as links. The media callbacks are for media embedded
 * in a body; the bodies this app gets are plain text, with media as attachments.
 */
@Composable
fun Body(
    message: NewsTileUiModel,
    maxLines: Int,
    onLinkClick: (String) -> Unit,
    onTagClick: (tagId: Int, descendants: List<String>) -> Unit,
    onVideoClick: (AttachmentUiModel.Video) -> Unit,
    onImageClick: (AttachmentUiModel.File) -> Unit,
    onUrlPreviewClick: (AttachmentUiModel) -> Unit,
    modifier: Modifier = Modifier,
) {
    val text = message.body.displayText
    val linkColor = VallelixTheme.colorScheme.textPrimary
    // Keyed on onLinkClick as well as the text, so each link's click lambda captures the current
    // callback.
    val annotated = remember(text, onLinkClick) {
        buildAnnotatedString {
            var last = 0
            for (match in URL_PATTERN.findAll(text)) {
                append(text.substring(last, match.range.first))
                val link = LinkAnnotation.Clickable(
                    match.value,
                    TextLinkStyles(SpanStyle(color = linkColor, textDecoration = TextDecoration.Underline)),
                ) { onLinkClick(match.value) }
                withLink(link) { append(match.value) }
                // range.last is inclusive, hence the +1.
                last = match.range.last + 1
            }
            // Appends the rest after the final match, or the whole text when nothing matched.
            append(text.substring(last))
        }
    }
    Text(
        text = annotated,
        modifier = modifier,
        maxLines = maxLines,
        color = VallelixTheme.colorScheme.textSecondary,
        style = VallelixTheme.typography.textXsRegular,
    )
}
