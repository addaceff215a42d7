package com.vallelix.feature.news.details

import android.Manifest
import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.click
import androidx.compose.ui.test.longClick
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.text.TextLayoutResult
import com.vallelix.usecase.kvi.AnalyticsWrapper
import com.vallelix.util.compositionlocal.AppConfig
import com.vallelix.util.helpers.NavigationHelpers
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog

/**
 * The 2000dp high window keeps the lower parts of an item on screen, which assertIsDisplayed and
 * clicks need.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2000dp")
class NewsDetailsActionsTest {
    @get:Rule
    val compose = createEmptyComposeRule()
    private val screen = NewsScreen(compose)

    @After
    fun tearDown() = screen.close()

    private fun openNews1() = screen.open("news1", showing = "Canteen opens on Monday")

    private fun tap(text: String) = compose.onNodeWithText(text).performClick()

    /**
     * The !! throws if the server holds no news with that eid. The result is the field's JSON
     * element, or null if the field is missing.
     */
    private fun serverNews(eid: String, field: String) = screen.server.news(eid)!![field]

    private fun analyticsEvents() = ShadowLog.getLogsForTag(AnalyticsWrapper.TAG).map { it.msg }

    /**
     * Waits for the next started intent, asserts the simple name of its target class, and returns
     * the intent for further checks.
     */
    private fun handedOver(activity: String) =
        screen.nextStartedActivity().also { assertEquals(activity, it.component?.className?.substringAfterLast('.')) }

    /**
     * The DownloadManager shadow exposes the enqueued requests and their count.
     */
    private fun downloads() = shadowOf(screen.app.getSystemService(DownloadManager::class.java))

    @Test
    fun reactionsAreStoredOnTheServerAndTheScreenFollows() {
        openNews1()
        // Traced from the asserts below: Like raises the count to 3 and sets own to LIKE. A long
        // press then opens the choices and the second symbol makes own LOVE. Tapping that symbol
        // again withdraws the reaction, so the count falls to 2 and Like is shown again.
        compose.onAllNodesWithText("Like")[0].performClick()
        screen.waitFor("3")
        assertEquals("LIKE", (serverNews("news1", "reactions") as JsonObject)["own"]!!.jsonPrimitive.content)

        compose.onAllNodesWithText("\uD83D\uDC4D")[0].performTouchInput { longClick() }
        compose.onNodeWithText("\u2764\uFE0F").performClick()
        // The server is polled here because the screen can show the new symbol before the request
        // has been stored.
        screen.waitUntil { (serverNews("news1", "reactions") as JsonObject)["own"]!!.jsonPrimitive.content == "LOVE" }
        screen.waitFor("\u2764\uFE0F")

        compose.onAllNodesWithText("\u2764\uFE0F")[0].performClick()
        screen.waitFor("2")
        assertEquals("2", (serverNews("news1", "reactions") as JsonObject)["count"]!!.jsonPrimitive.content)
        compose.onAllNodesWithText("Like")[0].assertIsDisplayed()
    }

    @Test
    fun acknowledgingIsStoredAndShown() {
        openNews1()
        tap("Acknowledge")
        screen.waitFor("Acknowledged")
        // Once acknowledged, the control stays but is disabled.
        compose.onNodeWithText("Acknowledged").assertIsNotEnabled()
        assertEquals("true", serverNews("news1", "isAcknowledgedByMe")!!.jsonPrimitive.content)
    }

    @Test
    fun translationComesFromTheServerAndEachWaySendsItsEvent() {
        openNews1()
        tap("Translate")
        screen.waitFor("Kantine opent maandag")
        compose.onNodeWithText("De nieuwe kantine opent maandag om 11:30.").assertIsDisplayed()
        assertTrue(analyticsEvents().contains("Translate content {content_type=News}"))
        tap("Show original")
        screen.waitFor("Canteen opens on Monday")
        assertTrue(analyticsEvents().contains("Show original content {content_type=News}"))
    }

    @Test
    fun bodyLinksAndLinkAttachmentsAreOpenedWithTheirUrl() {
        openNews1()
        val body = compose.onNodeWithText("The menu is at", substring = true)
        val layouts = mutableListOf<TextLayoutResult>()
        // The GetTextLayoutResult action fills the list with the body's text layout, so a
        // character position can be mapped to a point on screen.
        body.fetchSemanticsNode().config[SemanticsActions.GetTextLayoutResult].action!!(layouts)
        val link = layouts[0].getBoundingBox(layouts[0].layoutInput.text.indexOf("https://") + 3)
        body.performTouchInput { click(link.center) }
        screen.nextStartedActivity().let {
            assertEquals(Intent.ACTION_VIEW, it.action)
            assertEquals("https://example.org/menu", it.data.toString())
        }
        tap("Opening hours")
        // A link attachment opens with its URL as the intent data. Only the data is checked here.
        assertEquals("https://example.org/hours", screen.nextStartedActivity().data.toString())
    }

    @Test
    fun fileDownloadWaitsForTheStoragePermissionThenShowsASnackbarForThreeSeconds() {
        openNews1()
        tap("menu.pdf")
        compose.waitForIdle()
        // Without the storage permission the first tap enqueues nothing and only requests
        // WRITE_EXTERNAL_STORAGE.
        assertEquals(0, downloads().requestCount)
        screen.scenario.onActivity {
            assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(it).lastRequestedPermission.requestedPermissions[0])
        }

        shadowOf(screen.app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        tap("menu.pdf")
        screen.waitFor("Downloading menu.pdf")
        // Request ids 0 to 2 are tried and the first one present is used. firstNotNullOf throws if
        // none exists.
        val request = shadowOf((0L..2L).firstNotNullOf { downloads().getRequest(it) })
        assertEquals("https://example.org/files/menu.pdf", request.uri.toString())
        assertEquals("menu.pdf", request.title)
        assertEquals("application/pdf", request.mimeType)
        // Advancing the compose clock 2000 ms shows the snackbar is still there after 2 s. The
        // wait below then requires it to leave within 10 s.
        compose.mainClock.advanceTimeBy(2_000)
        compose.onNodeWithText("Downloading menu.pdf").assertIsDisplayed()
        compose.waitUntil(10_000) { compose.onAllNodesWithText("Downloading menu.pdf").fetchSemanticsNodes().isEmpty() }

        // The Download control enqueues a second request for the same file, so the count reaches
        // 2.
        tap("Download")
        screen.waitUntil { downloads().requestCount == 2 }
    }

    @Test
    fun imagesAndVideosOpenTheirViewers() {
        openNews1()
        tap("canteen.jpg")
        handedOver("FullScreenImageActivity").let {
            assertEquals(listOf("https://example.org/files/canteen.jpg"), it.getStringArrayListExtra(NavigationHelpers.EXTRA_IMAGES))
            // The default of -1 makes a missing position extra fail, instead of reading as 0.
            assertEquals(0, it.getIntExtra(NavigationHelpers.EXTRA_POSITION, -1))
            assertEquals("NEWS", it.getStringExtra(NavigationHelpers.EXTRA_MESSAGE_TYPE))
        }
        assertTrue(analyticsEvents().contains("Open image {content_type=News}"))
        tap("Tour of the canteen")
        assertEquals("https://example.org/videos/tour.mp4", handedOver("VideoPlayerActivity").getStringExtra(NavigationHelpers.EXTRA_URL))
    }

    @Test
    fun reactionsRecipientsAndAuthorAreHandedOverWithTheirData() {
        // The redesign flag is committed before opening, so the profile intent must carry
        // EXTRA_PROFILE_REDESIGN as true.
        screen.app.getSharedPreferences(AppConfig.PREFERENCES_NAME, Context.MODE_PRIVATE).edit()
            .putBoolean(AppConfig.KEY_PROFILE_REDESIGN, true).commit()
        openNews1()
        // "2" is news1's reaction count as seeded. Tapping it opens the reactions list.
        tap("2")
        assertEquals("news1", handedOver("ReactionsActivity").getStringExtra(NavigationHelpers.EXTRA_EID))
        tap("To: Everyone at the office")
        assertEquals("news1", handedOver("RecipientsActivity").getStringExtra(NavigationHelpers.EXTRA_MESSAGE_EID))
        // The first of the two "Anna de Vries" nodes is the item's author.
        compose.onAllNodesWithText("Anna de Vries")[0].performClick()
        handedOver("UserProfileActivity").let {
            assertEquals("user-anna", it.getStringExtra(NavigationHelpers.EXTRA_USER_EID))
            assertTrue(it.getBooleanExtra(NavigationHelpers.EXTRA_PROFILE_REDESIGN, false))
        }
    }

    @Test
    fun authorOpensReadersAndAcknowledgers() {
        // news2 is seen as its author, which is why the read and acknowledged chips exist to tap.
        screen.open("news2", showing = "12 people read")
        tap("12 people read")
        assertEquals("news2", handedOver("NewsReadersActivity").getStringExtra(NavigationHelpers.EXTRA_EID))
        tap("Acknowledged by 2")
        assertEquals("news2", handedOver("NewsAcknowledgersActivity").getStringExtra(NavigationHelpers.EXTRA_EID))
    }

    @Test
    fun duplicateAsksTheServerShowsTheDialogThenHandsOverToTheDrafts() {
        openNews1()
        compose.onNodeWithContentDescription("More actions").performClick()
        tap("Duplicate")
        screen.waitFor("Duplicating")
        // Duplicating creates "news1-copy1" on the server with status DRAFT.
        assertEquals("DRAFT", serverNews("news1-copy1", "status")!!.jsonPrimitive.content)
        assertTrue(analyticsEvents().contains("Duplicate content {content_type=News}"))
        tap("OK")
        assertEquals("DRAFT", handedOver("NewsListActivity").getStringExtra(NavigationHelpers.EXTRA_STATUS))
        // The duplicating dialog must be gone once OK has handed over to the drafts list.
        screen.waitForGone("Duplicating")
    }

    @Test
    fun closeFinishesTheScreen() {
        openNews1()
        lateinit var activity: NewsDetailsActivity
        screen.scenario.onActivity { activity = it }
        compose.onNodeWithContentDescription("Close").performClick()
        // Close does not finish the activity synchronously, so isFinishing is polled.
        screen.waitUntil { activity.isFinishing }
    }
}
