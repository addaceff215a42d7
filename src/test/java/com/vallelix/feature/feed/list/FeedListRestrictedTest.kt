/*
 * Renders FeedListRestricted under Robolectric for one TimelineRestriction at a time and checks
 * two things: which texts appear, and which art is drawn. The art is identified by counting pixels
 * of two fixed colours in a bitmap of the host view. show writes the redesign flag to the
 * preferences before composing, so the flag is already stored when the AppConfig passed through
 * LocalAppConfig is created from the same context.
 */
package com.vallelix.feature.feed.list

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.material3.Text
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import androidx.test.core.app.ApplicationProvider
import com.vallelix.ui.compose.theme.VallelixTheme
import com.vallelix.util.compositionlocal.AppConfig
import com.vallelix.util.compositionlocal.LocalAppConfig
import com.vallelix.viewmodel.timeline.TimelineRestriction
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * Native graphics mode makes view.draw paint real pixels. Without it, shownArt would find neither
 * colour.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class FeedListRestrictedTest {
    @get:Rule
    val rule = createComposeRule()

    private val context = ApplicationProvider.getApplicationContext<Context>()
    /**
     * The colour constants are ARGB with full alpha. toInt keeps the bit pattern as a negative
     * Int, which is the form Bitmap.getPixels returns, so the == comparisons in shownArt can
     * match.
     */
    private val restrictedArt = 0xFFC62828.toInt()
    private val emptyFeedArt = 0xFF1565C0.toInt()

    private fun show(restriction: TimelineRestriction, redesign: Boolean = false, header: (@androidx.compose.runtime.Composable () -> Unit)? = null) {
        // commit writes synchronously, so the value is stored before setContent runs.
        context.getSharedPreferences(AppConfig.PREFERENCES_NAME, Context.MODE_PRIVATE).edit()
            .putBoolean(AppConfig.KEY_PROFILE_REDESIGN, redesign).commit()
        // header defaults to null, so only the last test passes a composable above the content.
        rule.setContent {
            CompositionLocalProvider(LocalAppConfig provides AppConfig(context)) {
                VallelixTheme { FeedListRestricted(Modifier, restriction, header = header) }
            }
        }
        rule.waitForIdle()
    }

    /** The art shown, told by its colour on screen: restricted, empty feed or none. */
    private fun shownArt(): String {
        // The root semantics node's owner is cast to ViewRootForTest to reach the Android view
        // that hosts the composition, which is then drawn.
        val view = (rule.onRoot().fetchSemanticsNode().root as ViewRootForTest).view
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888).also { view.draw(Canvas(it)) }
        val pixels = IntArray(bitmap.width * bitmap.height).also { bitmap.getPixels(it, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height) }
        // A colour counts only above 100 matching pixels, so a few stray pixels of that value are
        // ignored. Restricted is checked first, so a screen containing both colours reports
        // "restricted".
        val restricted = pixels.count { it == restrictedArt } > 100
        val empty = pixels.count { it == emptyFeedArt } > 100
        return if (restricted) "restricted" else if (empty) "empty" else "none"
    }

    @Test
    fun externalUserBlockShowsRestrictedArtAndNoAccessText() {
        show(TimelineRestriction.BlockedForExternalUser)
        rule.onNodeWithText("No access").assertIsDisplayed()
        rule.onNodeWithText("External users cannot see this timeline.").assertIsDisplayed()
        assertEquals("restricted", shownArt())
    }

    @Test
    fun anonymizedProfileShowsEmptyFeedArtAndItsTextUntilTheRedesign() {
        show(TimelineRestriction.AnonymizedProfile)
        rule.onNodeWithText("This profile is anonymized").assertIsDisplayed()
        rule.onNodeWithText("The posts of this user are not shown.").assertIsDisplayed()
        assertEquals("empty", shownArt())
    }

    @Test
    fun anonymizedProfileWithTheRedesignShowsNothing() {
        show(TimelineRestriction.AnonymizedProfile, redesign = true)
        assertEquals(0, rule.onAllNodesWithText("This profile is anonymized").fetchSemanticsNodes().size)
        assertEquals("none", shownArt())
    }

    @Test
    fun inaccessibleGroupShowsNoArtAndUnrestrictedTheEmptyFeedArt() {
        show(TimelineRestriction.InaccessibleGroup)
        assertEquals("none", shownArt())
        // For an inaccessible group neither art colour is drawn, and no "No access" node exists at
        // all, not merely a hidden one.
        assertEquals(0, rule.onAllNodesWithText("No access").fetchSemanticsNodes().size)
    }

    @Test
    fun unrestrictedShowsEmptyFeedArtAndAGivenHeaderFirst() {
        show(TimelineRestriction.Unrestricted) { Text("Header") }
        rule.onNodeWithText("Header").assertIsDisplayed()
        assertEquals("empty", shownArt())
        val headerTop = rule.onNodeWithText("Header").fetchSemanticsNode().boundsInRoot.top
        // A top of 0 in root coordinates means the header is laid out first, above the empty feed
        // art.
        assertEquals(0f, headerTop)
    }
}
