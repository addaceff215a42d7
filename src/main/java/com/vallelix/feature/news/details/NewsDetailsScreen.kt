/*
 * Shows one news post with its comments, and routes every user action on it. NewsDetailsScreen
 * reads NewsDetailViewModel state and turns taps into view model calls, activity launches,
 * analytics events or NavigateTo requests. NewsDetailsScreenContent and NewsDetailsContent only
 * lay out what they are given. The view model is initialised with the post eid when the screen
 * enters composition, and pull-to-refresh initialises it again with forceReload. One-shot values
 * in the UI state (snackbar, navigation, duplication notice) are read with get(state) inside
 * effects keyed on them, and the post is drawn as the header of the comments list with a comment
 * composer laid over its bottom.
 */
package com.vallelix.feature.news.details

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.consumeWindowInsets
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Scaffold
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import com.vallelix.composable.PullToRefreshIndicator
import com.vallelix.composable.banner.LockedPostBanner
import com.vallelix.composable.topbar.DetailsTopBar
import com.vallelix.extensions.sendOpenImageEvent
import com.vallelix.extensions.sendEventWithContentType
import com.vallelix.extensions.getActivity
import com.vallelix.feature.comment.composer.CommentComposer
import com.vallelix.feature.comment.list.CommentsList
import com.vallelix.feature.feed.components.news.NewsFeedItem
import com.vallelix.feature.feed.components.news.NewsFeedItemType
import com.vallelix.feature.news.components.DuplicationInProgressDialog
import com.vallelix.feature.news.detail.NewsDetailViewModel
import com.vallelix.feature.options.message.MessageOptionsFragment
import com.vallelix.module.data.model.domain.MessageModel
import com.vallelix.module.data.model.domain.ReactableModel
import com.vallelix.ui.composable.snackbar.Snackbar
import com.vallelix.ui.composable.snackbar.SnackbarState
import com.vallelix.ui.compose.theme.VallelixTheme
import com.vallelix.ui.models.AttachmentUiModel
import com.vallelix.ui.models.CommentUiModel
import com.vallelix.ui.models.HasAuthor
import com.vallelix.ui.models.Message
import com.vallelix.ui.models.NewsTileUiModel
import com.vallelix.ui.models.Reactable
import com.vallelix.ui.models.Translatable
import com.vallelix.ui.navigation.CloseScreen
import com.vallelix.ui.navigation.NavigateTo
import com.vallelix.ui.navigation.NavigateToCommentThread
import com.vallelix.ui.navigation.NavigateToNewsList
import com.vallelix.ui.navigation.NavigateToUser
import com.vallelix.util.PermissionUtil
import com.vallelix.util.UiSize
import com.vallelix.util.annotation.ThemePreview
import com.vallelix.util.compose.VallelixPreviewTheme
import com.vallelix.util.compositionlocal.LocalAnalyticsWrapper
import com.vallelix.util.compositionlocal.LocalAppConfig
import com.vallelix.util.compositionlocal.LocalStatusBarStyle
import com.vallelix.util.compositionlocal.StatusBarStyle
import com.vallelix.util.helpers.NavigationHelpers
import kotlinx.coroutines.delay

/**
 * Stateful entry point that owns the view model. Snackbar visibility and the duplication dialog
 * flag are kept here in local Compose state rather than in the view model, so they reset whenever
 * this composable leaves composition.
 */
@Composable
fun NewsDetailsScreen(
    newsEid: String,
    onNavigateTo: (NavigateTo) -> Unit
) {
    val analyticsWrapper = LocalAnalyticsWrapper.current
    val statusBar = LocalStatusBarStyle.current
    val context = LocalContext.current
    val appConfig = LocalAppConfig.current
    // Starts as false, so any avatar tap made before the config flow emits navigates with the
    // non-redesign profile value.
    val isUserProfileRedesignEnabled by appConfig.isProfileRedesignEnabled
        .collectAsState(false)

    val viewModel: NewsDetailViewModel = hiltViewModel()
    val state by viewModel.observeUiState()
    var showSnackbar by remember { mutableStateOf(SnackbarState()) }
    var showDuplicationInProgress by remember { mutableStateOf(false) }

    // Keyed on Unit, so the status bar style and the first init run only when the screen enters
    // composition. A new newsEid passed on recomposition does not start this effect again.
    LaunchedEffect(Unit) {
        statusBar.value = StatusBarStyle.LIGHT_ADAPTIVE
        viewModel.init(newsEid)
    }

    // Only a non-null result from get(state) opens the dialog. Nothing here sets the local flag
    // back to false, so the dialog stays up until the user dismisses it.
    LaunchedEffect(state.showDuplicationInProgress) {
        if (state.showDuplicationInProgress.get(state) != null) {
            showDuplicationInProgress = true
        }
    }

    LaunchedEffect(state.navigateTo) {
        if (state.showDuplicationInProgress.get(state) != null) {
            showDuplicationInProgress = true
        }
    }

    // Dismissing both navigates to the news list with the "DRAFT" argument and clears the local
    // flag. Clearing the flag removes the dialog even if the navigation does not close this
    // screen.
    if (showDuplicationInProgress) {
        DuplicationInProgressDialog(
            onDismiss = {
                onNavigateTo(NavigateToNewsList("DRAFT"))
                showDuplicationInProgress = false
            }
        )
    }

    // Every callback below runs on the UI thread when tapped; the lambdas read state at tap time,
    // so they see the latest newsItem.
    NewsDetailsScreenContent(
        model = state.newsItem,
        isRefreshing = state.isRefreshing,
        showSnackbar = showSnackbar,
        onClose = { onNavigateTo(CloseScreen) },
        onRefresh = { viewModel.init(newsEid, forceReload = true) },
        onLinkClicked = { url: String -> viewModel.onLinkClicked(url) },
        onImageClicked = { pos, imagesToShow ->
            NavigationHelpers.navigateToFullScreenImageActivity(
                context,
                pos,
                imagesToShow,
                MessageModel.Type.NEWS
            )
            analyticsWrapper.sendOpenImageEvent(MessageModel.Type.NEWS)
        },
        onPlayVideo = { video: AttachmentUiModel.Video ->
            NavigationHelpers.navigateToVideoPlayerActivity(context, video)
        },
        onAttachmentClick = { attachment: AttachmentUiModel ->
            when (attachment) {
                is AttachmentUiModel.File -> {
                    // A file download starts only when ensureStoragePermission returns true.
                    // Otherwise the tap has no further effect here.
                    if (PermissionUtil.ensureStoragePermission(context.getActivity())) {
                        viewModel.downloadFile(attachment)
                    }
                }
                is AttachmentUiModel.Video -> {
                    // A video attachment opens the same player activity that onPlayVideo uses.
                    NavigationHelpers.navigateToVideoPlayerActivity(context, attachment)
                }
                is AttachmentUiModel.Url -> {
                    // URL attachments are resolved by the view model rather than opened directly,
                    // unlike images and videos.
                    viewModel.handleUrlClick(url = attachment.url)
                }
            }
        },
        onDownloadFileClick = { attachment: AttachmentUiModel.File ->
            attachment.fileUrl?.let {
                // Files whose fileUrl is null are ignored. The name and MIME type are passed along
                // with the URL for the download.
                viewModel.startDownload(attachment.fileName, it, attachment.mimeType)
            }
        },
        onEmojiClick = { reactable: Reactable, reactionType: ReactableModel.ReactionType, isLong: Boolean ->
            viewModel.changeReaction(reactable.eid, isLong, reactionType)
        },
        onCommentReplyClick = { clickedComment: CommentUiModel, message: HasAuthor ->
            state.newsItem?.eid?.let { newsItemEid ->
                onNavigateTo(
                    NavigateToCommentThread(
                        clickedComment.eid,
                        newsItemEid,
                        openKeyboard = false,
                        userEid = message.authorEid,
                        userName = message.authorName
                    )
                )
            }
        },
        onCommentClick = { clickedComment: CommentUiModel ->
            state.newsItem?.eid?.let { newsItemEid ->
                onNavigateTo(
                    NavigateToCommentThread(
                        clickedComment.eid,
                        newsItemEid,
                        openKeyboard = false
                    )
                )
            }
        },
        onShowEmojiCounters = { reactable ->
            NavigationHelpers.navigateToReactionsActivity(
                context,
                reactable
            )
        },
        onAcknowledgeClick = { messageModel ->
            viewModel.acknowledgeRead(messageModel.eid)
        },
        onShowReadersClick = { messageModel ->
            NavigationHelpers.navigateToNewsReadersScreen(
                context,
                messageModel
            )
        },
        onShowAcknowledgersClick = { messageModel ->
            NavigationHelpers.navigateToNewsAcknowledgersScreen(context, messageModel)
        },
        onActionClick = { actionData ->
            viewModel.applyMessageAction(analyticsWrapper, actionData)
        },
        onTranslationClick = { model ->
            if (model.isTranslationActive) {
                // The same button toggles translation: an active translation is removed, otherwise
                // one is requested. Each branch also logs its own analytics event with the content
                // type "News".
                viewModel.removeTranslation(model.eid)
                analyticsWrapper.sendEventWithContentType(
                    "Show original content",
                    "News"
                )
            } else {
                viewModel.translate(model.eid)
                analyticsWrapper.sendEventWithContentType(
                    "Translate content",
                    "News"
                )
            }
        },
        onAvatarClick = { userEid: String ->
            onNavigateTo(NavigateToUser(userEid, isUserProfileRedesignEnabled))
        },
        onShowAudienceRecipients = { messageModel ->
            viewModel.openRecipients(messageModel.eid)
        },
        onNavigateTo = onNavigateTo
    )

    // Shows the snackbar for 3000 ms, then hides it while keeping the same data in the state. If a
    // new snackbar value arrives during the delay, this effect is cancelled and restarted, so the
    // newer message gets its own full 3000 ms.
    LaunchedEffect(state.showSnackbar) {
        state.showSnackbar.get(state)?.let { snackbarData ->
            showSnackbar = SnackbarState(true, snackbarData)
            delay(3000)
            showSnackbar = SnackbarState(false, snackbarData)
        }
    }

    LaunchedEffect(state.navigateTo) {
        // Forwards a pending navigation request, if get(state) returns one, to the caller's
        // handler.
        state.navigateTo.get(state)?.let { onNavigateTo(it) }
    }
}

/**
 * Stateless layout for the screen. Every callback defaults to a no-op, so previews can call it
 * with only a model.
 */
@Composable
internal fun NewsDetailsScreenContent(
    model: NewsTileUiModel?,
    isRefreshing: Boolean = false,
    showSnackbar: SnackbarState = SnackbarState(),
    onClose: () -> Unit = {},
    onRefresh: () -> Unit = {},
    onLinkClicked: (String) -> Unit = {},
    onImageClicked: (Int, List<String>) -> Unit = { _, _ -> },
    onPlayVideo: (AttachmentUiModel.Video) -> Unit = {},
    onAttachmentClick: (AttachmentUiModel) -> Unit = {},
    onDownloadFileClick: (AttachmentUiModel.File) -> Unit = {},
    onEmojiClick: (Reactable, ReactableModel.ReactionType, Boolean) -> Unit = { _, _, _ -> },
    onCommentReplyClick: (CommentUiModel, HasAuthor) -> Unit = { _, _ -> },
    onCommentClick: (CommentUiModel) -> Unit = {},
    onShowEmojiCounters: (Reactable) -> Unit = {},
    onAcknowledgeClick: (NewsTileUiModel) -> Unit = {},
    onShowReadersClick: (NewsTileUiModel) -> Unit = {},
    onShowAcknowledgersClick: (NewsTileUiModel) -> Unit = {},
    onActionClick: (MessageOptionsFragment.ActionsListener.ActionData) -> Unit = {},
    onTranslationClick: (Translatable) -> Unit = {},
    onAvatarClick: (String) -> Unit = {},
    onShowAudienceRecipients: (Message) -> Unit = {},
    onNavigateTo: (NavigateTo) -> Unit = {}
) {
    // Controls whether the top bar shows the author. It is driven by scroll position rather than
    // by the model.
    var showAuthor by remember { mutableStateOf(false) }
    val lazyListState = rememberLazyListState()

    // The flow emits on every change of the offset or the index, but only the index is used. Index
    // 0 with any offset gives false, and index 1 or higher gives true. So the author appears once
    // the list is scrolled past its first item.
    LaunchedEffect(lazyListState) {
        snapshotFlow { lazyListState.firstVisibleItemScrollOffset to lazyListState.firstVisibleItemIndex }
            .collect { (_, index) ->
                showAuthor = index > 0
            }
    }
    Scaffold(
        topBar = {
            model?.let {
                // The top bar is drawn only when a model exists. While the post is loading, the
                // screen has no top bar and so no close button.
                DetailsTopBar(
                    it,
                    showAuthor,
                    onClose,
                    onActionClick
                )
            }
        },
        containerColor = VallelixTheme.colorScheme.bgPrimary
    ) { contentPadding ->
        model?.let {
            // With a null model the body stays empty. No loading indicator is drawn here.
            NewsDetailsContent(
                contentPadding = contentPadding,
                isRefreshing = isRefreshing,
                showSnackbar = showSnackbar,
                onRefresh = onRefresh,
                model = it,
                lazyListState = lazyListState,
                onLinkClicked = onLinkClicked,
                onImageClicked = onImageClicked,
                onPlayVideo = onPlayVideo,
                onAttachmentClick = onAttachmentClick,
                onDownloadFileClick = onDownloadFileClick,
                onEmojiClick = onEmojiClick,
                onCommentReplyClick = onCommentReplyClick,
                onCommentClick = onCommentClick,
                onShowEmojiCounters = onShowEmojiCounters,
                onAcknowledgeClick = onAcknowledgeClick,
                onShowReadersClick = onShowReadersClick,
                onShowAcknowledgersClick = onShowAcknowledgersClick,
                onTranslationClick = onTranslationClick,
                onAvatarClick = onAvatarClick,
                onOpenRecipients = onShowAudienceRecipients,
                onNavigateTo = onNavigateTo
            )
        }
    }
}

@ThemePreview
@Composable
private fun Preview() {
    // Previews the null-model case, which renders only the empty scaffold background.
    VallelixPreviewTheme {
        NewsDetailsScreenContent(
            model = null,
            isRefreshing = false
        )
    }
}

/**
 * Lays out the refreshable comment list with the post as its header, the comment composer overlaid
 * at the bottom, a snackbar above it, and the optional locked-post banner.
 */
@Composable
private fun NewsDetailsContent(
    contentPadding: PaddingValues,
    isRefreshing: Boolean,
    showSnackbar: SnackbarState,
    onRefresh: () -> Unit,
    model: NewsTileUiModel,
    lazyListState: LazyListState,
    onLinkClicked: (String) -> Unit,
    onImageClicked: (Int, List<String>) -> Unit,
    onPlayVideo: (AttachmentUiModel.Video) -> Unit = {},
    onAttachmentClick: (AttachmentUiModel) -> Unit,
    onDownloadFileClick: (AttachmentUiModel.File) -> Unit,
    onEmojiClick: (Reactable, ReactableModel.ReactionType, Boolean) -> Unit,
    onCommentReplyClick: (CommentUiModel, HasAuthor) -> Unit,
    onCommentClick: (CommentUiModel) -> Unit,
    onShowEmojiCounters: (Reactable) -> Unit = {},
    onAcknowledgeClick: (NewsTileUiModel) -> Unit = {},
    onShowReadersClick: (NewsTileUiModel) -> Unit = {},
    onShowAcknowledgersClick: (NewsTileUiModel) -> Unit = {},
    onTranslationClick: (Translatable) -> Unit = {},
    onAvatarClick: (String) -> Unit = {},
    onOpenRecipients: (Message) -> Unit = {},
    onNavigateTo: (NavigateTo) -> Unit = {}
) {
    // Bumped on every pull-to-refresh and passed as scrollToBottom, so CommentsList can react to
    // each refresh even when its other inputs are unchanged.
    val pullToRefreshState = rememberPullToRefreshState()
    // Bumped on every pull-to-refresh so the comments list reacts to it
    var refreshCount by remember { mutableIntStateOf(0) }
    // Height of the composer in pixels, as reported by onGloballyPositioned. It is saved so the
    // list padding is restored at once after recreation.
    var commentComposerHeight by rememberSaveable { mutableIntStateOf(0) }
    // Eid of the comment being replied to, or null for a top-level comment. It is set by
    // CommentsList and cleared by the composer.
    var replyCommentEid by rememberSaveable { mutableStateOf<String?>(null) }

    // Navigation bar insets are consumed before imePadding, so the keyboard padding does not add
    // the navigation bar height a second time.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(contentPadding)
            .consumeWindowInsets(WindowInsets.navigationBars)
            .imePadding(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // weight(1f) gives this box all height left after the optional banner, so the banner stays
        // visible at the bottom of the column.
        PullToRefreshBox(
            isRefreshing = isRefreshing,
            onRefresh = {
                refreshCount++
                onRefresh()
            },
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f),
            state = pullToRefreshState,
            indicator = {
                PullToRefreshIndicator(
                    state = pullToRefreshState,
                    isRefreshing = isRefreshing
                )
            }
        ) {
            // Bottom padding equals the composer height so the last comments are not hidden under
            // it. For example, 168 px at density 3 becomes 56 dp.
            CommentsList(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(bottom = with(LocalDensity.current) { commentComposerHeight.toDp() }),
                messageEid = model.eid,
                scrollToBottom = refreshCount,
                lazyListState = lazyListState,
                header = {
                    NewsFeedItem(
                        modifier = Modifier.fillMaxWidth(),
                        model = model,
                        type = NewsFeedItemType.DETAILS,
                        onSelectEmoji = onEmojiClick,
                        onShowEmojiCounters = onShowEmojiCounters,
                        onAcknowledgeClick = onAcknowledgeClick,
                        onShowReadersClick = onShowReadersClick,
                        onShowAcknowledgersClick = onShowAcknowledgersClick,
                        onLinkClick = onLinkClicked,
                        onImageClick = onImageClicked,
                        onPlayVideo = onPlayVideo,
                        onAttachmentClick = onAttachmentClick,
                        onDownloadFileClick = onDownloadFileClick,
                        onAvatarClick = onAvatarClick,
                        onTranslationClick = onTranslationClick,
                        onOpenRecipients = onOpenRecipients
                    )
                },
                onReplyClick = onCommentReplyClick,
                onCommentClick = onCommentClick,
                onOpenComposer = { commentEid -> replyCommentEid = commentEid },
                onNavigateTo = onNavigateTo
            )
            // Drawn over the list inside the same box and aligned to its bottom. Each layout pass
            // writes its height back into commentComposerHeight.
            CommentComposer(
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.BottomCenter)
                    .onGloballyPositioned { commentComposerHeight = it.size.height },
                messageEid = model.eid,
                replyEid = replyCommentEid,
                onReplyClose = { replyCommentEid = null },
                onNavigateTo = onNavigateTo
            )

            // Lifted above the bottom edge by UiSize.snackbarYOffset dp so it sits above the
            // composer area rather than on the screen edge.
            Snackbar(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .offset(y = -UiSize.snackbarYOffset.dp),
                state = showSnackbar
            )
        }
        // Shown below the refreshable area, outside the scrolling list, so it does not scroll away
        // with the comments.
        if (model.restrictionState.isLocked) {
            LockedPostBanner(
                modifier = Modifier.fillMaxWidth()
            )
        }
    }
}
