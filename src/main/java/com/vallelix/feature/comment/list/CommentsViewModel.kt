/*
 * Keeps the comment list of one message as UI models and refreshes it from the news service after
 * each change. load stores the message id and fetches the list. sendComment and changeReaction
 * post to the server and then call reload, which fetches the list again and replaces it as a
 * whole. Any failed call, including a missing active network, is swallowed by runCatching and
 * leaves the list as it was.
 */
package com.vallelix.feature.comment.list

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.vallelix.api.NewsService
import com.vallelix.feature.news.detail.toUiModel
import com.vallelix.module.data.model.api.request.CommentRequest
import com.vallelix.module.data.model.api.request.ReactionRequest
import com.vallelix.module.data.model.domain.ReactableModel
import com.vallelix.ui.models.CommentUiModel
import com.vallelix.util.SharedStorageUtils
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/** The comments of one message, shared by the list and the composer of a screen. */
class CommentsViewModel(
    private val newsService: NewsService,
    private val sharedStorageUtils: SharedStorageUtils,
) : ViewModel() {
    /**
     * Starts empty, so the screen shows no comments until the first fetch succeeds. Only a
     * successful reload replaces it.
     */
    private val comments = MutableStateFlow<List<CommentUiModel>>(emptyList())
    private var messageEid: String? = null

    @Composable
    fun observeComments(): State<List<CommentUiModel>> = comments.collectAsState()

    fun load(messageEid: String) {
        this.messageEid = messageEid
        viewModelScope.launch { reload() }
    }

    /** Sends a comment, or a reply to [replyEid]; a blank text is not sent. */
    fun sendComment(messageEid: String, text: String, replyEid: String?) {
        if (text.isBlank()) return
        viewModelScope.launch {
            runCatching {
                // The comment is posted to the messageEid argument, but reload fetches the list
                // for the id stored by load.
                newsService.postComment(networkEid(), messageEid, CommentRequest(text.trim(), replyEid))
                reload()
            }
        }
    }

    fun changeReaction(commentEid: String, reactionType: ReactableModel.ReactionType, addReaction: Boolean) {
        viewModelScope.launch {
            runCatching {
                if (addReaction) {
                    newsService.react(networkEid(), commentEid, ReactionRequest(reactionType.name))
                } else {
                    newsService.removeReaction(networkEid(), commentEid)
                }
                reload()
            }
        }
    }

    private suspend fun reload() {
        // Before load has run there is no message to fetch, so nothing happens.
        val eid = messageEid ?: return
        runCatching { newsService.getComments(networkEid(), eid) }
            .onSuccess { list -> comments.value = list.map { it.toUiModel() } }
    }

    private fun networkEid(): String = checkNotNull(sharedStorageUtils.getNetworkEid()) { "No active network" }
}
