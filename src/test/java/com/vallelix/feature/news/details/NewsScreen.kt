package com.vallelix.feature.news.details

import android.content.Context
import android.content.Intent
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.vallelix.VallelixApplication
import com.vallelix.stubs.BackendStandIn
import com.vallelix.util.SharedStorageUtils
import com.vallelix.util.compositionlocal.AppConfig
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** Opens the news screen as the app does, against the server stand-in seeded from stubs/server-data.json. */
class NewsScreen(private val compose: ComposeTestRule) {
    val app: VallelixApplication = ApplicationProvider.getApplicationContext()
    val server = BackendStandIn.fromFile("stubs/server-data.json")
    lateinit var scenario: ActivityScenario<NewsDetailsActivity>

    fun open(newsEid: String, showing: String? = null) {
        app.getSharedPreferences(SharedStorageUtils.PREFERENCES_NAME, Context.MODE_PRIVATE).edit()
            .putString(SharedStorageUtils.KEY_NETWORK_EID, "net1").commit()
        app.getSharedPreferences(AppConfig.PREFERENCES_NAME, Context.MODE_PRIVATE).edit()
            .putString(AppConfig.KEY_BASE_URL, server.start()).commit()
        scenario = ActivityScenario.launch(NewsDetailsActivity.newIntent(app, newsEid))
        showing?.let { waitFor(it) }
    }

    /**
     * Each poll idles the main looper so work posted there, such as server responses, runs before
     * the condition is checked.
     */
    fun waitUntil(condition: () -> Boolean) = compose.waitUntil(10_000) {
        ShadowLooper.idleMainLooper()
        condition()
    }

    fun waitFor(text: String) = waitUntil { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    fun waitForGone(text: String) = waitUntil { compose.onAllNodesWithText(text).fetchSemanticsNodes().isEmpty() }

    /** The next intent the screen starts, once it has started one. */
    fun nextStartedActivity(): Intent {
        var intent: Intent? = null
        // Intents are consumed one per call, oldest first, so repeated calls walk through every
        // intent started.
        waitUntil { intent = shadowOf(app).nextStartedActivity; intent != null }
        return intent!!
    }

    fun close() {
        // The check covers tests that fail or end before open has set scenario. The server is
        // stopped in either case.
        if (::scenario.isInitialized) scenario.close()
        server.stop()
    }
}
