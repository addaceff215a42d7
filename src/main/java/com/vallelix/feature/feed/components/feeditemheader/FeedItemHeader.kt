/*
 * Draws the header of a feed item: the author's name, the creation date and, optionally, an
 * audience line. FeedItemHeaderConfig picks the layout, and FeedItemHeaderDefaults.config only
 * builds it from the two flags. Taps are forwarded either as the author's eid or as the whole
 * model, so the caller decides where each one leads.
 */
package com.vallelix.feature.feed.components.feeditemheader

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.vallelix.extensions.clickableNoRipple
import com.vallelix.ui.compose.theme.VallelixTheme
import com.vallelix.ui.models.Message
import com.vallelix.ui.models.NewsTileUiModel
import nl.vallelix.praxis.R

/** [isCompact]: author and date on one line; [showAudience]: the line naming whom it was sent to. */
data class FeedItemHeaderConfig(val isCompact: Boolean, val showAudience: Boolean)

object FeedItemHeaderDefaults {
    fun config(isCompact: Boolean, showAudience: Boolean) = FeedItemHeaderConfig(isCompact, showAudience)
}

/** The author (a tap opens the profile), the date and the audience (a tap opens the recipients). */
@Composable
fun FeedItemHeader(
    model: NewsTileUiModel,
    modifier: Modifier = Modifier,
    config: FeedItemHeaderConfig = FeedItemHeaderDefaults.config(false, true),
    onAuthorClick: (String) -> Unit = {},
    onHeaderClick: (Message) -> Unit = {},
) {
    Column(
        modifier = modifier.padding(horizontal = VallelixTheme.spacing.spacingLg),
        verticalArrangement = Arrangement.spacedBy(VallelixTheme.spacing.spacingXxs),
    ) {
        // Author and date are built as local composable lambdas, so the same two Texts can be
        // placed either inside a Row or directly in the Column.
        val author = @Composable {
            Text(
                text = model.authorName,
                modifier = Modifier.clickableNoRipple { onAuthorClick(model.authorEid) },
                color = VallelixTheme.colorScheme.textPrimary,
                style = VallelixTheme.typography.textXsSemibold,
            )
        }
        val date = @Composable {
            Text(model.createdAt, color = VallelixTheme.colorScheme.textTertiary, style = VallelixTheme.typography.textXsRegular)
        }
        // Compact places author and date side by side with a small gap. Otherwise each one takes
        // its own line in the Column's spacing.
        if (config.isCompact) {
            Row(horizontalArrangement = Arrangement.spacedBy(VallelixTheme.spacing.spacingXs)) { author(); date() }
        } else {
            author()
            date()
        }
        // Both checks are needed. The line is left out when the config hides it or when the model
        // has no audience, so the string resource is only formatted with a non-null audience.
        if (config.showAudience && model.audience != null) {
            Text(
                text = stringResource(R.string.TO_AUDIENCE, model.audience),
                modifier = Modifier.clickableNoRipple { onHeaderClick(model) },
                color = VallelixTheme.colorScheme.textTertiary,
                style = VallelixTheme.typography.textXsMedium,
            )
        }
    }
}
