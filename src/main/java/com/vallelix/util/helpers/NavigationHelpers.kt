/*
 * Opens the screens that other screens hand over to. The navigateTo functions build an explicit
 * intent and start it on the given Context at once, while intentFor only maps a NavigateTo request
 * to its intent and leaves starting it to the caller. Every value travels as an extra under one of
 * the keys below, which the receiving screen must read back under the same name and type.
 */
package com.vallelix.util.helpers

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.vallelix.module.data.model.domain.MessageModel
import com.vallelix.ui.models.AttachmentUiModel
import com.vallelix.ui.models.NewsTileUiModel
import com.vallelix.ui.models.Reactable
import com.vallelix.ui.navigation.CloseScreen
import com.vallelix.ui.navigation.CommentThreadActivity
import com.vallelix.ui.navigation.FullScreenImageActivity
import com.vallelix.ui.navigation.NavigateTo
import com.vallelix.ui.navigation.NavigateToCommentThread
import com.vallelix.ui.navigation.NavigateToNewsList
import com.vallelix.ui.navigation.NavigateToRecipients
import com.vallelix.ui.navigation.NavigateToUrl
import com.vallelix.ui.navigation.NavigateToUser
import com.vallelix.ui.navigation.NewsAcknowledgersActivity
import com.vallelix.ui.navigation.NewsListActivity
import com.vallelix.ui.navigation.NewsReadersActivity
import com.vallelix.ui.navigation.ReactionsActivity
import com.vallelix.ui.navigation.RecipientsActivity
import com.vallelix.ui.navigation.UserProfileActivity
import com.vallelix.ui.navigation.VideoPlayerActivity

/** Starts the screens that other screens hand over to, with their data as extras. */
object NavigationHelpers {
    /**
     * EXTRA_EID holds the eid the target screen centres on: a reactable's or a news item's, or,
     * for a thread, the comment's, with the news item's eid under EXTRA_MESSAGE_EID.
     */
    const val EXTRA_EID = "EID"
    const val EXTRA_POSITION = "POSITION"
    const val EXTRA_IMAGES = "IMAGES"
    const val EXTRA_MESSAGE_TYPE = "MESSAGE_TYPE"
    const val EXTRA_URL = "URL"
    const val EXTRA_TITLE = "TITLE"
    const val EXTRA_MESSAGE_EID = "MESSAGE_EID"
    const val EXTRA_OPEN_KEYBOARD = "OPEN_KEYBOARD"
    /**
     * Both the profile screen and the comment thread use this key. For the thread the value may be
     * null, and getStringExtra then reads back null.
     */
    const val EXTRA_USER_EID = "USER_EID"
    const val EXTRA_USER_NAME = "USER_NAME"
    const val EXTRA_PROFILE_REDESIGN = "PROFILE_REDESIGN"
    const val EXTRA_STATUS = "STATUS"

    /**
     * The list is copied into an ArrayList because putStringArrayListExtra takes one. The type is
     * sent as its enum constant's name, so renaming a constant changes what the receiver gets.
     */
    fun navigateToFullScreenImageActivity(context: Context, position: Int, images: List<String>, type: MessageModel.Type) =
        context.startActivity(
            Intent(context, FullScreenImageActivity::class.java)
                .putExtra(EXTRA_POSITION, position)
                .putStringArrayListExtra(EXTRA_IMAGES, ArrayList(images))
                .putExtra(EXTRA_MESSAGE_TYPE, type.name)
        )

    fun navigateToVideoPlayerActivity(context: Context, video: AttachmentUiModel.Video) =
        context.startActivity(
            Intent(context, VideoPlayerActivity::class.java).putExtra(EXTRA_URL, video.videoUrl).putExtra(EXTRA_TITLE, video.title)
        )

    /**
     * Any Reactable will do, a comment or a news tile alike; only its eid is sent.
     */
    fun navigateToReactionsActivity(context: Context, reactable: Reactable) =
        context.startActivity(Intent(context, ReactionsActivity::class.java).putExtra(EXTRA_EID, reactable.eid))

    fun navigateToNewsReadersScreen(context: Context, news: NewsTileUiModel) =
        context.startActivity(Intent(context, NewsReadersActivity::class.java).putExtra(EXTRA_EID, news.eid))

    fun navigateToNewsAcknowledgersScreen(context: Context, news: NewsTileUiModel) =
        context.startActivity(Intent(context, NewsAcknowledgersActivity::class.java).putExtra(EXTRA_EID, news.eid))

    /** The intent that hands [target] over to its screen; null for [CloseScreen], which the host handles. */
    fun intentFor(context: Context, target: NavigateTo): Intent? = when (target) {
        // The when is an expression over the sealed NavigateTo, so a new kind must get a branch
        // here before the code compiles. NavigateToUrl gives an implicit ACTION_VIEW intent, which
        // startActivity rejects with ActivityNotFoundException when no app handles the URL.
        CloseScreen -> null
        is NavigateToUrl -> Intent(Intent.ACTION_VIEW, Uri.parse(target.url))
        is NavigateToRecipients -> Intent(context, RecipientsActivity::class.java).putExtra(EXTRA_MESSAGE_EID, target.messageEid)
        is NavigateToNewsList -> Intent(context, NewsListActivity::class.java).putExtra(EXTRA_STATUS, target.status)
        is NavigateToUser -> Intent(context, UserProfileActivity::class.java)
            .putExtra(EXTRA_USER_EID, target.userEid)
            .putExtra(EXTRA_PROFILE_REDESIGN, target.isProfileRedesignEnabled)
        is NavigateToCommentThread -> Intent(context, CommentThreadActivity::class.java)
            .putExtra(EXTRA_EID, target.commentEid)
            .putExtra(EXTRA_MESSAGE_EID, target.messageEid)
            .putExtra(EXTRA_OPEN_KEYBOARD, target.openKeyboard)
            .putExtra(EXTRA_USER_EID, target.userEid)
            .putExtra(EXTRA_USER_NAME, target.userName)
    }
}
