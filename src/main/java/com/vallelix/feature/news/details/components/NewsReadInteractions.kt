/*
 * Shows up to two tappable chips with the read and acknowledged counts from an AuthorVisibleInfo.
 * NewsReadInteractions decides which chips appear and passes each one a label plus its count as
 * text. NewsInteractionChip finds that count inside the label and renders it semibold.
 */
package com.vallelix.feature.news.details.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.unit.dp

import com.vallelix.ui.compose.theme.VallelixTheme
import com.vallelix.ui.models.AuthorVisibleInfo
import com.vallelix.util.compose.VallelixPreviewTheme

import nl.vallelix.praxis.R

@Composable
fun NewsReadInteractions(
    modifier: Modifier = Modifier,
    authorVisibleInfo: AuthorVisibleInfo,
    showAcknowledged: Boolean,
    onReadClick: () -> Unit = {},
    onAcknowledgedByClick: () -> Unit = {},
) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.spacedBy(VallelixTheme.spacing.spacingMd),
    ) {
        // The read chip appears only when readBy is non-null. readCount is converted to a string
        // so the chip can search for it inside the label, for example 26 becomes "26" in "26
        // people read".
        authorVisibleInfo.readBy?.let { readByText ->
            NewsInteractionChip(
                painterResource(R.drawable.ic_eye),
                readByText,
                "${authorVisibleInfo.readCount}",
                onClick = onReadClick,
            )
        }

        // Both conditions must hold: a non-null acknowledgedBy label and showAcknowledged set to
        // true.
        if (authorVisibleInfo.acknowledgedBy != null && showAcknowledged) {
            NewsInteractionChip(
                painterResource(R.drawable.ic_check_circle),
                authorVisibleInfo.acknowledgedBy,
                "${authorVisibleInfo.acknowledgeCount}",
                onClick = onAcknowledgedByClick,
            )
        }
    }
}

@Composable
private fun NewsInteractionChip(
    painter: Painter,
    text: String,
    highlight: String,
    onClick: () -> Unit,
) {
    // Emphasizes the highlighted part (the count) within the chip label.
    val chipAnnotatedString =
        buildAnnotatedString {
            // Only the first occurrence of the count is styled. For "acknowledged by 5" and "5",
            // the start is 16 and the end is 17.
            val highlightStart = text.indexOf(highlight)
            val highlightEnd = highlightStart + highlight.length
            append(text)
            // The semibold span is layered over the Text's regular style, so only the count
            // characters look heavier.
            addStyle(VallelixTheme.typography.textXsSemibold.toSpanStyle(), highlightStart, highlightEnd)
        }
    // The clip comes before clickable so the ripple stays inside the rounded corners. Padding
    // comes last, so it lies inside both the background and the touch area.
    Row(
        modifier =
            Modifier
                .clip(RoundedCornerShape(VallelixTheme.radius.radiusSm))
                .clickable(onClick = onClick)
                .background(
                    VallelixTheme.colorScheme.bgSecondaryAlt,
                    RoundedCornerShape(VallelixTheme.radius.radiusSm),
                ).padding(
                    horizontal = VallelixTheme.spacing.spacingMd,
                    vertical = VallelixTheme.spacing.spacingSm,
                ),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(VallelixTheme.spacing.spacingXs),
    ) {
        // The plain label text, count included, serves as the icon's content description.
        Icon(
            painter,
            chipAnnotatedString.toString(),
            Modifier.size(16.dp),
            VallelixTheme.colorScheme.fgQuaternary,
        )
        Text(
            text = chipAnnotatedString,
            color = VallelixTheme.colorScheme.textTertiary,
            style = VallelixTheme.typography.textXsRegular,
        )
    }
}

@Composable
private fun Preview() {
    VallelixPreviewTheme {
        // Both labels are set and showAcknowledged is true, so both chips render.
        NewsReadInteractions(
            authorVisibleInfo =
                AuthorVisibleInfo(
                    readCount = 26,
                    acknowledgeCount = 5,
                    readBy = "26 people read",
                    acknowledgedBy = "acknowledged by 5",
                    emailCount = 26,
                    emailsSent = true,
                ),
            showAcknowledged = true,
        )
    }
}
