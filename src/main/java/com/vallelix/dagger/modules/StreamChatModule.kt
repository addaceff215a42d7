/*
 * Supplies the Stream chat user manager and notification manager as fixed implementations, each
 * constructed anew on every call.
 */
package com.vallelix.dagger.modules

import android.content.Context
import com.vallelix.feature.stream.chat.notification.DummyStreamNotificationManager
import com.vallelix.feature.stream.chat.notification.StreamNotificationManager
import com.vallelix.feature.stream.chat.user.DummyStreamUserManager
import com.vallelix.feature.stream.chat.user.StreamUserManager

object StreamChatModule {
    fun provideStreamUserManager(): StreamUserManager = DummyStreamUserManager()
    /**
     * The given context is handed to the notification manager's constructor.
     */
    fun provideStreamNotificationManager(
        applicationContext: Context
    ): StreamNotificationManager = DummyStreamNotificationManager(applicationContext)
}
