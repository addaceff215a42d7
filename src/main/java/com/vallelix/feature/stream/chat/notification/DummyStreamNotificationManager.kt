/*
 * Satisfies StreamNotificationManager without acting: every navigation request yields a bare
 * Intent, and no remote message is ever claimed as handled.
 */
package com.vallelix.feature.stream.chat.notification

import android.content.Context
import android.content.Intent
import com.google.firebase.messaging.RemoteMessage

class DummyStreamNotificationManager(
    private val context: Context
) : StreamNotificationManager {

    override fun getStreamChatNavigationIntent(
        channelId: String,
        messageId: String?,
        parentMessageId: String?
    ): Intent {
        // The Intent has no action, component or extras, whatever the arguments.
        return Intent()
    }

    override fun handleRemoteMessage(remoteMessage: RemoteMessage): Boolean {
        // Returning false reports the message as not handled.
        return false
    }
}
