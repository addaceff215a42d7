/*
 * Declares Stream chat notification work: handling a Firebase remote message with a Boolean
 * result, and building a navigation intent for a channel message.
 */
package com.vallelix.feature.stream.chat.notification

import android.content.Intent
import com.google.firebase.messaging.RemoteMessage

interface StreamNotificationManager {
    fun getStreamChatNavigationIntent(channelId: String, messageId: String?, parentMessageId: String?): Intent

    fun handleRemoteMessage(remoteMessage: RemoteMessage): Boolean
}
