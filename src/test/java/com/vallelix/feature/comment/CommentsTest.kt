/*
 * Drives the news screen through NewsScreen and its fake server to check the comment list. It
 * covers sending comments and replies from the composer, refusing blank input, reacting to a
 * comment, how a locked comment shows, and the intents that open a comment thread. The tests
 * depend on the data for news1 and news3, such as news1's two comments, where "Finally!" has a
 * reply and "See you there." has none, and on the order of the Reply and Like buttons on screen.
 */
package com.vallelix.feature.comment

import android.content.Intent
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import com.vallelix.feature.news.details.NewsScreen
import com.vallelix.util.helpers.NavigationHelpers
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2000dp")
class CommentsTest {
    @get:Rule
    val compose = createEmptyComposeRule()
    private val screen = NewsScreen(compose)

    @After
    fun tearDown() = screen.close()

    private fun openNews1() {
        screen.open("news1", showing = "Canteen opens on Monday")
        screen.waitFor("Finally!")
    }

    private fun send(text: String) {
        // Empty text skips typing, so Send is pressed on an untouched field; blank text is typed
        // as it is.
        if (text.isNotEmpty()) compose.onNode(hasSetTextAction()).performTextInput(text)
        compose.onNodeWithText("Send").performClick()
    }

    /**
     * single fails unless exactly one stored comment has this text, which also catches a comment
     * that was sent twice.
     */
    private fun serverComment(text: String) = screen.server.comments("news1").single { it["text"]!!.jsonPrimitive.content == text }

    /**
     * Reads a field as a string, giving null both for a missing key and for JSON null.
     */
    private fun JsonObject.field(name: String) = get(name)?.takeIf { it != JsonNull }?.jsonPrimitive?.content

    @Test
    fun commentAndReplyWrittenInTheComposerReachTheServerAndShowInTheList() {
        openNews1()
        send("Great news")
        screen.waitFor("Great news")
        compose.onAllNodesWithText("Great news").assertCountEquals(1) // in the list, no longer in the field
        assertEquals("user-me", serverComment("Great news").field("authorEid"))
        assertEquals(null, serverComment("Great news").field("replyToEid"))

        compose.onAllNodesWithText("Reply")[1].performClick() // "See you there." has no replies yet
        screen.waitFor("Replying to Anna de Vries")
        send("Me too")
        screen.waitFor("Me too")
        assertEquals("c2", serverComment("Me too").field("replyToEid"))
        // A substring match, so any reply banner still showing would be found whatever name
        // follows.
        compose.onNodeWithText("Replying to", substring = true).assertDoesNotExist()
    }

    @Test
    fun emptyCommentIsNotSent() {
        openNews1()
        // Both the empty and the whitespace-only field must be refused, leaving the server with
        // news1's two comments.
        send("")
        send("   ")
        compose.waitForIdle()
        assertEquals(2, screen.server.comments("news1").size)
    }

    @Test
    fun commentReactionIsStoredAndCounted() {
        openNews1()
        compose.onAllNodesWithText("Like")[2].performClick() // news row, "Finally!", then "See you there."
        // "1" stood twice before: the first comment's reaction count and its reply count
        screen.waitUntil { compose.onAllNodesWithText("1").fetchSemanticsNodes().size == 3 }
        val reactions = serverComment("See you there.")["reactions"] as JsonObject
        assertEquals("LIKE", reactions.field("own"))
        assertEquals("1", reactions.field("count"))
    }

    @Test
    fun lockedCommentKeepsItsCountWithoutReactionButtonOrDot() {
        screen.open("news3", showing = "Thanks for sharing.")
        // On a locked comment the Like button and the dot separator are gone, but a count of 1
        // still shows, and Reply is hidden.
        compose.onAllNodesWithText("Like").assertCountEquals(1) // the news item's own row only
        compose.onNodeWithText("\u00B7").assertDoesNotExist()
        compose.onNodeWithText("1").assertExists()
        compose.onNodeWithText("Reply").assertDoesNotExist()
    }

    @Test
    fun replyAndCommentClickHandTheThreadOverWithCommentAndNewsEids() {
        openNews1()
        compose.onAllNodesWithText("Reply")[0].performClick() // "Finally!" has a reply: its thread opens
        // Reply on a comment that already has replies opens its thread with the keyboard closed.
        // The default of true makes a missing extra fail this check.
        threadIntent().let {
            assertEquals("c1", it.getStringExtra(NavigationHelpers.EXTRA_EID))
            assertEquals("news1", it.getStringExtra(NavigationHelpers.EXTRA_MESSAGE_EID))
            assertEquals("user-piet", it.getStringExtra(NavigationHelpers.EXTRA_USER_EID))
            assertEquals("Piet Bakker", it.getStringExtra(NavigationHelpers.EXTRA_USER_NAME))
            assertFalse(it.getBooleanExtra(NavigationHelpers.EXTRA_OPEN_KEYBOARD, true))
        }
        // Clicking the text of a comment without replies also opens its thread, this time with no
        // user eid.
        compose.onNodeWithText("See you there.").performClick()
        threadIntent().let {
            assertEquals("c2", it.getStringExtra(NavigationHelpers.EXTRA_EID))
            assertEquals("news1", it.getStringExtra(NavigationHelpers.EXTRA_MESSAGE_EID))
            assertEquals(null, it.getStringExtra(NavigationHelpers.EXTRA_USER_EID))
        }
    }

    private fun threadIntent(): Intent = screen.nextStartedActivity().also {
        assertEquals("com.vallelix.ui.navigation.CommentThreadActivity", it.component!!.className)
    }
}
