/*
 * Calls the Dagger-generated factories directly, without building a component, to check what the
 * modules hand out: NetworkModule's kotlinx Json, and StreamChatModule's user manager,
 * notification manager and sync check, which all do nothing. It runs under Robolectric to get an
 * application Context and to build a RemoteMessage.
 */
package com.vallelix.dagger.modules

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.messaging.RemoteMessage
import com.vallelix.feature.stream.chat.notification.DummyStreamNotificationManager
import com.vallelix.feature.stream.chat.usecase.CheckStreamUserSyncRequiredUseCase_Factory
import com.vallelix.feature.stream.chat.user.DummyStreamUserManager
import io.getstream.chat.android.models.ConnectionData
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StreamChatModuleTest {
    @Test
    fun jsonFactoryHandsOutTheModulesJson() {
        val json = NetworkModule_ProvideJsonFactory.create(NetworkModule()).get()
        val element = json.parseToJsonElement("""{"eid":"n1","extra":{"a":1}}""")
        assertEquals("n1", element.jsonObject["eid"]!!.jsonPrimitive.content)
    }

    @Test
    fun chatFactoriesHandOutNoOpManagers() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val userManager = StreamChatModule_ProvideStreamUserManagerFactory.create().get()
        assertTrue(userManager is DummyStreamUserManager)
        // disconnectUser suspends, hence runBlocking; the check is that it returns without
        // throwing.
        runBlocking { userManager.disconnectUser() }

        // The factory takes a provider of Context, and the lambda serves as one by SAM conversion.
        val notifications = StreamChatModule_ProvideStreamNotificationManagerFactory.create { context }.get()
        assertTrue(notifications is DummyStreamNotificationManager)
        assertFalse(notifications.handleRemoteMessage(RemoteMessage.Builder("to@fcm").addData("k", "v").build()))
        // The returned intent is empty: no component, no action and no extras.
        val intent = notifications.getStreamChatNavigationIntent("channel", "message", null)
        assertNull(intent.component)
        assertNull(intent.action)
        assertNull(intent.extras)

        // The sync check answers null for a ConnectionData built with its defaults.
        assertNull(CheckStreamUserSyncRequiredUseCase_Factory.create().get().execute(ConnectionData()))
    }
}
