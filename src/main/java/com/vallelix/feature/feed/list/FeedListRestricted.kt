/*
 * Renders the feed body for a restricted timeline as a lazy list: an optional header supplied by
 * the caller, then one centred block with an optional illustration above a title and a
 * description. The public composable reads the profile-redesign flag from the app config and
 * decides whether to show the image. It passes the restriction and the flag to the private text
 * composable, which maps each restriction to its strings. A theme preview renders the
 * blocked-for-external-user case.
 */
package com.vallelix.feature.feed.list

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.vallelix.ui.compose.theme.VallelixTheme
import com.vallelix.util.annotation.ThemePreview
import com.vallelix.util.compose.VallelixPreviewTheme
import com.vallelix.util.compositionlocal.LocalAppConfig
import com.vallelix.viewmodel.timeline.TimelineRestriction

import nl.vallelix.praxis.R

@Composable
fun FeedListRestricted(
    modifier: Modifier,
    timelineRestriction: TimelineRestriction,
    state: LazyListState = rememberLazyListState(),
    values: PaddingValues = PaddingValues(),
    header: @Composable (() -> Unit)? = null
) {
    // The flag reads false until the config flow emits, so the first frame uses the non-redesign
    // layout; a later true value recomposes the screen.
    val isProfileRedesignEnabled = LocalAppConfig.current.isProfileRedesignEnabled.collectAsState(initial = false)
    // Keyed on both the restriction and the flag value, so the saved choice is recomputed whenever
    // either one changes. Since && binds tighter than ||, AnonymizedProfile with the flag true
    // hides the image, while with the flag false the image shows; InaccessibleGroup always hides
    // it.
    val showImage = rememberSaveable(timelineRestriction, isProfileRedesignEnabled.value) {
        // No image for anonymized profiles with the profile redesign, nor for inaccessible groups
        val hideImage =
            timelineRestriction == TimelineRestriction.AnonymizedProfile && isProfileRedesignEnabled.value ||
                timelineRestriction == TimelineRestriction.InaccessibleGroup
        mutableStateOf(!hideImage)
    }

    // The caller's list state and content padding apply here, so a header and the message scroll
    // together as one list.
    LazyColumn(
        modifier = modifier,
        state = state,
        contentPadding = values,
        verticalArrangement = Arrangement.spacedBy(VallelixTheme.spacing.spacingMd)
    ) {
        // The header becomes its own list item only when one is passed; otherwise the message
        // block is the list's only item.
        header?.let { item { it() } }
        item {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        horizontal = VallelixTheme.spacing.spacing3Xl,
                        vertical = VallelixTheme.spacing.spacing6Xl
                    ),
                verticalArrangement = Arrangement.spacedBy(VallelixTheme.spacing.spacingXl),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                if (showImage.value) {
                    Image(
                        modifier = Modifier.size(94.dp),
                        painter = painterResource(
                            when (timelineRestriction) {
                                // Only BlockedForExternalUser gets the restricted illustration;
                                // any other restriction that still shows an image, such as
                                // Unrestricted or AnonymizedProfile without the redesign, gets the
                                // empty-feed drawable.
                                TimelineRestriction.BlockedForExternalUser -> R.drawable.image_feed_restricted
                                else -> R.drawable.image_feed_empty
                            }
                        ),
                        contentDescription = null
                    )
                }

                FeedListRestrictedText(timelineRestriction, isProfileRedesignEnabled.value)
            }
        }
    }
}

@Composable
private fun FeedListRestrictedText(restriction: TimelineRestriction, isProfileRedesignEnabled: Boolean) {
    // This when is used as a value and has no else, so every TimelineRestriction value needs a
    // branch here, or the code will not compile.
    val (title, description) = when (restriction) {
        TimelineRestriction.AnonymizedProfile -> {
            // With the redesign, anonymized profiles get no text. Both Text composables still
            // render with empty strings, the same as for Unrestricted and InaccessibleGroup.
            if (isProfileRedesignEnabled) {
                "" to ""
            } else {
                stringResource(R.string.PROFILE_NO_ACCESS_ANONYMIZED_USER_TITLE) to stringResource(
                    R.string.PROFILE_NO_ACCESS_ANONYMIZED_USER_TEXT
                )
            }
        }
        TimelineRestriction.BlockedForExternalUser -> {
            stringResource(R.string.PROFILE_NO_ACCESS_TITLE) to stringResource(R.string.PROFILE_NO_ACCESS_TEXT)
        }
        TimelineRestriction.Unrestricted -> "" to ""
        TimelineRestriction.InaccessibleGroup -> "" to ""
    }

    Column(
        verticalArrangement = Arrangement.spacedBy(VallelixTheme.spacing.spacingXs),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The title is large semibold in the primary colour, and the description below it is small
        // regular in the secondary colour.
        Text(
            text = title,
            color = VallelixTheme.colorScheme.textPrimary,
            textAlign = TextAlign.Center,
            style = VallelixTheme.typography.textLgSemibold
        )
        Text(
            text = description,
            color = VallelixTheme.colorScheme.textSecondary,
            textAlign = TextAlign.Center,
            style = VallelixTheme.typography.textXsRegular
        )
    }
}

@ThemePreview
@Composable
private fun Preview() {
    VallelixPreviewTheme {
        // Leaves the default list state and padding and passes no header, so only the message
        // block shows.
        FeedListRestricted(
            modifier = Modifier,
            timelineRestriction = TimelineRestriction.BlockedForExternalUser
        )
    }
}
