package com.vallelix.feature.news.details

import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeDown
import androidx.lifecycle.Lifecycle
import com.vallelix.ui.compose.theme.VallelixTheme
import kotlinx.serialization.json.JsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2000dp")
class NewsDetailsScreenTest {
    @get:Rule
    val compose = createEmptyComposeRule()
    private val screen = NewsScreen(compose)

    @After
    fun tearDown() = screen.close()

    /**
     * onNodeWithText fails if several nodes match, so each text must appear on exactly one
     * displayed node.
     */
    private fun assertShown(vararg texts: String) = texts.forEach { compose.onNodeWithText(it).assertIsDisplayed() }

    /**
     * Absent means no node with that exact text exists, displayed or not.
     */
    private fun assertAbsent(vararg texts: String) = texts.forEach { compose.onNodeWithText(it).assertDoesNotExist() }

    @Test
    fun opensTheItemWithItsCommentsFromTheServer() {
        screen.open("news1", showing = "Canteen opens on Monday")
        // Comments arrive after the item itself, so a comment's text is waited for separately.
        screen.waitFor("Finally!")
        assertShown(
            "17 Dec 2026, 09:00", "To: Everyone at the office", "Pinned by Piet Bakker",
            "The new canteen opens on Monday at 11:30. The menu is at https://example.org/menu",
            "menu.pdf", "Tour of the canteen", "Opening hours", "Acknowledge", "See you there.", "Write a comment",
        )
        compose.onAllNodesWithText("Anna de Vries").assertCountEquals(2) // the author, and the reply's author
        // a reader who is not the author gets no read figures; the item is not a duplicate
        assertAbsent("26 people read", "Acknowledged by 1", "This post is locked")
        compose.onNodeWithText("Duplicated", substring = true).assertDoesNotExist()
    }

    @Test
    fun pullToRefreshShowsAChangeMadeOnTheServer() {
        screen.open("news1", showing = "Canteen opens on Monday")
        // The server copy changes after the screen has loaded, so the old title stays until a
        // refresh fetches the new one.
        screen.server.setNewsField("news1", "title", JsonPrimitive("Canteen opens on Tuesday"))
        // The 1200 px swipe down from the title's top edge is what triggers pull-to-refresh.
        compose.onNodeWithText("Canteen opens on Monday").performTouchInput { swipeDown(startY = top, endY = top + 1200f) }
        screen.waitFor("Canteen opens on Tuesday")
        assertAbsent("Canteen opens on Monday")
    }

    @Test
    fun lockedItemShowsTheBannerAndNoAcknowledgeControl() {
        screen.open("news3", showing = "Old announcement")
        assertShown("This post is locked")
        assertAbsent("Acknowledge", "Acknowledged")
    }

    @Test
    fun authorSeesReadAndAcknowledgedChipsAndTheDuplicateBanner() {
        screen.open("news2", showing = "Quarterly figures")
        assertShown("12 people read", "Acknowledged by 2", "Duplicated from a post by Anna de Vries")
        // "Pinned by" is matched as the whole text. news1 shows "Pinned by Piet Bakker", so this
        // only checks that news2 has no pin line of its own.
        assertAbsent("Pinned by", "This post is locked")
    }

    @Test
    fun unknownItemLeavesTheScreenOpenAndEmpty() {
        // No showing text is given, so open returns without waiting for any content.
        screen.open("unknown")
        compose.waitForIdle()
        screen.waitUntil { screen.scenario.state == Lifecycle.State.RESUMED }
        // The screen reaches RESUMED but composes neither the comment field nor the Close control.
        assertAbsent("Write a comment", "Close")
        assertEquals(Lifecycle.State.RESUMED, screen.scenario.state)
    }
}

@RunWith(RobolectricTestRunner::class)
class NewsReadInteractionsTest {
    @get:Rule
    val compose = createComposeRule()

    private fun show(readBy: String?, acknowledgeable: Boolean) {
        // The acknowledge count and text are fixed at 4, so only readBy and isAcknowledgeable
        // decide which chips appear.
        val news = PreviewsGenerator.newsTileUiModel().let {
            it.copy(isAcknowledgeable = acknowledgeable, authorVisibleInfo = it.authorVisibleInfo.copy(readBy = readBy, acknowledgeCount = 4, acknowledgedBy = "Acknowledged by 4"))
        }
        compose.setContent { VallelixTheme { androidx.compose.foundation.layout.Column { NewsContentForDetails(news) } } }
    }

    @Test
    fun readChipNeedsAReadTextAndTheAcknowledgedChipAnAcknowledgeableItem() {
        show(readBy = null, acknowledgeable = false)
        compose.onNodeWithText("26 people read").assertDoesNotExist()
        compose.onNodeWithText("Acknowledged by 4").assertDoesNotExist()
        // The root exists even when neither chip is shown, so the content composed without
        // failing.
        compose.onRoot().assertExists()
    }

    @Test
    fun bothChipsShowWithAReadTextOnAnAcknowledgeableItem() {
        show(readBy = "26 people read", acknowledgeable = true)
        compose.onNodeWithText("26 people read").assertIsDisplayed()
        compose.onNodeWithText("Acknowledged by 4").assertIsDisplayed()
    }
}
