/*
 * Holds one news item of the active network and carries out the reader's actions on it: loading,
 * reacting, acknowledging, translating, downloading and duplicating. Every server result passes
 * through show, which keeps the raw response and rebuilds the screen model with the current
 * translation. This lets the screen be redrawn without a new server call when, for example, a
 * translation is added. Server calls run through request, which turns any exception into a
 * snackbar event. Navigation, snackbar and dialog requests are posted as OneShot values in the
 * single state flow.
 */
package com.vallelix.feature.news.detail

import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import android.os.Environment
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.vallelix.api.NewsService
import com.vallelix.extensions.sendEventWithContentType
import com.vallelix.feature.options.message.MessageOptionsFragment
import com.vallelix.module.data.model.api.request.ReactionRequest
import com.vallelix.module.data.model.api.response.NewsResponse
import com.vallelix.module.data.model.api.response.TranslationResponse
import com.vallelix.module.data.model.domain.ReactableModel
import com.vallelix.ui.models.AttachmentUiModel
import com.vallelix.ui.models.NewsTileUiModel
import com.vallelix.ui.navigation.NavigateTo
import com.vallelix.ui.navigation.NavigateToRecipients
import com.vallelix.ui.navigation.NavigateToUrl
import com.vallelix.usecase.kvi.AnalyticsWrapper
import com.vallelix.util.OneShot
import com.vallelix.util.SharedStorageUtils
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import nl.vallelix.praxis.R

/**
 * The OneShot fields carry events rather than lasting state. Each new event is posted by replacing
 * the field with a fresh OneShot.
 */
data class NewsDetailUiState(
    val newsItem: NewsTileUiModel? = null,
    val isRefreshing: Boolean = false,
    val showDuplicationInProgress: OneShot<Unit> = OneShot(),
    val navigateTo: OneShot<NavigateTo> = OneShot(),
    val showSnackbar: OneShot<String> = OneShot(),
)

/** One news item of the active network, and what the reader does with it. */
class NewsDetailViewModel(
    private val newsService: NewsService,
    private val sharedStorageUtils: SharedStorageUtils,
    private val context: Context,
) : ViewModel() {
    private val uiState = MutableStateFlow(NewsDetailUiState())
    private var newsEid: String? = null
    /**
     * The last response as received, without translation. changeReaction and translate rebuild the
     * screen from it.
     */
    private var news: NewsResponse? = null
    private var translation: TranslationResponse? = null

    @Composable
    fun observeUiState(): State<NewsDetailUiState> = uiState.collectAsState()

    /** Loads the item; again only when it is another one or [forceReload] is set. */
    fun init(newsEid: String, forceReload: Boolean = false) {
        // The id is stored before the call is made. If the load fails, a repeat call with the same
        // id and no forceReload does not retry.
        if (!forceReload && newsEid == this.newsEid) return
        this.newsEid = newsEid
        // Only a forced reload shows the refresh indicator. The finally block below clears it
        // whether the call succeeds or fails.
        if (forceReload) uiState.update { it.copy(isRefreshing = true) }
        request {
            try {
                show(newsService.getNews(networkEid(), newsEid))
            } finally {
                uiState.update { it.copy(isRefreshing = false) }
            }
        }
    }

    fun onLinkClicked(url: String) = handleUrlClick(url)

    fun handleUrlClick(url: String) = navigate(NavigateToUrl(url))

    fun openRecipients(eid: String) = navigate(NavigateToRecipients(eid))

    fun downloadFile(file: AttachmentUiModel.File) {
        file.fileUrl?.let { startDownload(file.fileName, it, file.mimeType) }
    }

    /** Hands the file to Android's DownloadManager, into the public downloads folder. */
    fun startDownload(fileName: String, url: String, mimeType: String?) {
        val request = DownloadManager.Request(Uri.parse(url))
            .setTitle(fileName)
            .setMimeType(mimeType)
            .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
            .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName)
        // The snackbar is shown as soon as the download is queued, not when it finishes.
        context.getSystemService(DownloadManager::class.java)!!.enqueue(request)
        snackbar(context.getString(R.string.DOWNLOAD_STARTED, fileName))
    }

    /** A tap on the user's own reaction removes it; any other choice, or a long-press pick, sets it. */
    fun changeReaction(eid: String, isLong: Boolean, reactionType: ReactableModel.ReactionType) = request {
        // Example: the user's reaction is type A. A tap on A removes it. A long-press on A, or a
        // tap on type B, sends that type to the server instead.
        val remove = !isLong && uiState.value.newsItem?.reactions?.reactionType == reactionType
        val reactions = if (remove) {
            newsService.removeReaction(networkEid(), eid)
        } else {
            newsService.react(networkEid(), eid, ReactionRequest(reactionType.name))
        }
        // Only the reactions of the stored response are replaced. Its other fields are not
        // reloaded.
        news = news?.copy(reactions = reactions)
        news?.let { show(it) }
    }

    fun acknowledgeRead(eid: String) = request { show(newsService.acknowledge(networkEid(), eid)) }

    fun translate(eid: String) = request {
        translation = newsService.getTranslation(networkEid(), eid)
        news?.let { show(it) }
    }

    /**
     * The translation is dropped in every case, but the screen is redrawn only when eid matches
     * the loaded item.
     */
    fun removeTranslation(eid: String) {
        translation = null
        news?.takeIf { it.eid == eid }?.let { show(it) }
    }

    fun applyMessageAction(analyticsWrapper: AnalyticsWrapper, actionData: MessageOptionsFragment.ActionsListener.ActionData) {
        when (actionData.action) {
            MessageOptionsFragment.ActionsListener.Action.DUPLICATE -> {
                analyticsWrapper.sendEventWithContentType("Duplicate content", "News")
                request {
                    newsService.duplicate(networkEid(), actionData.messageEid)
                    // The dialog event is posted only after the duplicate call returns. If the
                    // call fails, the request snackbar appears instead.
                    uiState.update { it.copy(showDuplicationInProgress = OneShot(Unit)) }
                }
            }
        }
    }

    private fun show(response: NewsResponse) {
        news = response
        // The mapping applies the stored translation, which is why translate sets translation
        // before it calls show.
        uiState.update { it.copy(newsItem = response.toUiModel(context, translation)) }
    }

    private fun networkEid(): String = checkNotNull(sharedStorageUtils.getNetworkEid()) { "No active network" }

    private fun navigate(target: NavigateTo) = uiState.update { it.copy(navigateTo = OneShot(target)) }

    private fun snackbar(message: String) = uiState.update { it.copy(showSnackbar = OneShot(message)) }

    /** Runs a server call; a failure is shown as a snackbar. */
    private fun request(block: suspend () -> Unit) {
        // Runs on viewModelScope, so the call is cancelled together with the ViewModel. A missing
        // network, raised by networkEid as an IllegalStateException, is also caught here and shown
        // as the snackbar.
        viewModelScope.launch {
            try {
                block()
            } catch (e: Exception) {
                snackbar(context.getString(R.string.REQUEST_FAILED))
            }
        }
    }
}
