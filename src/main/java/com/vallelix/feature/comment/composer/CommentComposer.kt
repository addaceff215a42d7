/*
 * A text input for writing a comment, with a banner naming the author of the comment being
 * answered. The draft is kept in saveable state. Sending passes the text and replyEid to
 * CommentsViewModel, clears the draft and ends reply mode.
 */
package com.vallelix.feature.comment.composer

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import com.vallelix.feature.comment.list.CommentsViewModel
import com.vallelix.ui.compose.theme.VallelixTheme
import com.vallelix.ui.navigation.NavigateTo
import nl.vallelix.praxis.R

/** Writes a comment on the message, or a reply to the comment [replyEid], whose author it names. */
@Composable
fun CommentComposer(
    messageEid: String,
    replyEid: String?,
    onReplyClose: () -> Unit,
    onNavigateTo: (NavigateTo) -> Unit,
    modifier: Modifier = Modifier,
    viewModel: CommentsViewModel = hiltViewModel(),
) {
    // rememberSaveable keeps an unsent draft across rotation and process recreation.
    var text by rememberSaveable { mutableStateOf("") }
    // Read only to find the name of the author being answered.
    val comments by viewModel.observeComments()
    Column(modifier = modifier.background(VallelixTheme.colorScheme.bgPrimary).padding(VallelixTheme.spacing.spacingMd)) {
        if (replyEid != null) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // If the answered comment is not in the list, the banner still shows, with an
                // empty name.
                Text(
                    text = stringResource(R.string.REPLYING_TO, comments.firstOrNull { it.eid == replyEid }?.authorName.orEmpty()),
                    modifier = Modifier.weight(1f),
                    color = VallelixTheme.colorScheme.textTertiary,
                    style = VallelixTheme.typography.textXsRegular,
                )
                IconButton(onClick = onReplyClose) { Icon(Icons.Filled.Close, stringResource(R.string.CANCEL_REPLY)) }
            }
        }
        Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(VallelixTheme.spacing.spacingMd)) {
            OutlinedTextField(
                value = text,
                onValueChange = { text = it },
                modifier = Modifier.weight(1f),
                placeholder = { Text(stringResource(R.string.COMMENT_HINT)) },
                textStyle = VallelixTheme.typography.textXsRegular,
            )
            TextButton(
                onClick = {
                    if (text.isNotBlank()) {
                        // Blank or whitespace-only text is never sent. Other text goes out as
                        // typed, without trimming.
                        viewModel.sendComment(messageEid, text, replyEid)
                        // The draft is cleared as soon as sendComment returns, and no result of
                        // the send is checked.
                        text = ""
                        // Called after every send, whether or not it was a reply.
                        onReplyClose()
                    }
                },
            ) { Text(stringResource(R.string.SEND)) }
        }
    }
}
