/*
 * Shows a message's comments in one lazy list below a caller-supplied header. Replies appear in
 * depth-first order under their parent and are indented. Loading starts for each new messageEid,
 * and the list scrolls to its end whenever the caller changes scrollToBottom to a positive value.
 * A comment tap goes to the caller, a reaction to the view model, and a reactions-count tap to the
 * reactions screen.
 */
package com.vallelix.feature.comment.list

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import com.vallelix.feature.comment.components.CommentItemButtons
import com.vallelix.ui.compose.theme.VallelixTheme
import com.vallelix.ui.models.CommentUiModel
import com.vallelix.ui.models.HasAuthor
import com.vallelix.ui.navigation.NavigateTo
import com.vallelix.util.helpers.NavigationHelpers

/**
 * The [header], then the message's comments from the server, each reply under the comment it
 * answers. The reply label of a comment with replies opens its thread ([onReplyClick]); of one
 * without, it makes the composer answer it ([onOpenComposer]).
 */
@Composable
fun CommentsList(
    messageEid: String,
    scrollToBottom: Int,
    lazyListState: LazyListState,
    header: @Composable () -> Unit,
    onReplyClick: (CommentUiModel, HasAuthor) -> Unit,
    onCommentClick: (CommentUiModel) -> Unit,
    onOpenComposer: (String) -> Unit,
    onNavigateTo: (NavigateTo) -> Unit,
    modifier: Modifier = Modifier,
    viewModel: CommentsViewModel = hiltViewModel(),
) {
    // Used to open the reactions screen from a comment's count.
    val context = LocalContext.current
    val comments by viewModel.observeComments()
    // thread(null) takes the top-level comments in list order, each followed by its whole reply
    // subtree. For A, B and then C replying to A, the order is A, C, B. A comment whose replyToEid
    // matches no comment in the list is never shown.
    val ordered = remember(comments) {
        fun thread(parentEid: String?): List<CommentUiModel> =
            comments.filter { it.replyToEid == parentEid }.flatMap { listOf(it) + thread(it.eid) }
        thread(null)
    }

    // Keyed on messageEid, so a different message reloads, while recomposition alone does not.
    LaunchedEffect(messageEid) { viewModel.load(messageEid) }
    // Runs for each new scrollToBottom value, and zero is skipped so the first composition does
    // not scroll. The header is item 0, so index ordered.size is the last comment.
    LaunchedEffect(scrollToBottom) {
        if (scrollToBottom > 0) lazyListState.animateScrollToItem(ordered.size)
    }

    LazyColumn(modifier = modifier, state = lazyListState) {
        item { header() }
        // Keyed by eid, so each eid must be unique or LazyColumn throws. Replies at any depth
        // share one deeper start padding.
        items(ordered, key = { it.eid }) { comment ->
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { onCommentClick(comment) }
                    .padding(
                        start = if (comment.replyToEid == null) VallelixTheme.spacing.spacingLg else VallelixTheme.spacing.spacing6Xl,
                        end = VallelixTheme.spacing.spacingLg,
                        top = VallelixTheme.spacing.spacingMd,
                        bottom = VallelixTheme.spacing.spacingMd,
                    ),
                verticalArrangement = Arrangement.spacedBy(VallelixTheme.spacing.spacingXs),
            ) {
                Text(comment.authorName, color = VallelixTheme.colorScheme.textPrimary, style = VallelixTheme.typography.textXsSemibold)
                Text(comment.text, color = VallelixTheme.colorScheme.textSecondary, style = VallelixTheme.typography.textXsRegular)
                // A comment with replies passes itself as both the comment and its HasAuthor.
                // Reactions go straight to the view model by the comment's eid.
                CommentItemButtons(
                    model = comment,
                    onReactionClick = { reactionType, addReaction -> viewModel.changeReaction(comment.eid, reactionType, addReaction) },
                    onReplyClick = { if (comment.numReplies > 0) onReplyClick(comment, comment) else onOpenComposer(comment.eid) },
                    onReactionsCountClick = { NavigationHelpers.navigateToReactionsActivity(context, comment) },
                )
            }
        }
    }
}
