/*
 * Runs as a single Robolectric test. It sets the base URL first, then, if network.eid is given,
 * stores that network in preferences and the networks table. Next it launches whatever activity
 * the package names as launcher and prints its title and tabs. It then polls the pager's current
 * page until rows load, prints them and saves a screenshot. The files scenario is closed before an
 * optional news screen is opened in its own scenario, and the server is stopped last.
 */
package com.vallelix.start

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.widget.ListView
import androidx.appcompat.app.AppCompatActivity
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.fragment.app.Fragment
import com.vallelix.VallelixApplication
import com.vallelix.feature.news.details.NewsDetailsActivity
import com.vallelix.stubs.BackendStandIn
import com.vallelix.util.compositionlocal.AppConfig
import com.vallelix.storage.IDBHandler
import com.vallelix.util.SharedStorageUtils
import java.io.File
import nl.vallelix.praxis.R
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper

/**
 * The README's start command: starts the app under Robolectric as Android does (the manifest's
 * application and launcher activity), prints what the screen shows and saves a screenshot under
 * target/start/. Input: -Dnetwork.eid and -Droot.folder.eid (the active network and its root folder),
 * -Dserver.data (default stubs/server-data.json), on which it first starts the server stand-in and points
 * the base URL setting at it, and -Dnews.eid, whose news screen it then opens.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class StartApp {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val app = ApplicationProvider.getApplicationContext<VallelixApplication>()
    private val server = BackendStandIn.fromFile(System.getProperty("server.data", "stubs/server-data.json"))

    @Test
    fun start() {
        app.getSharedPreferences(AppConfig.PREFERENCES_NAME, Context.MODE_PRIVATE).edit()
            .putString(AppConfig.KEY_BASE_URL, server.start()).commit()
        val networkEid = System.getProperty("network.eid")
        if (networkEid != null) {
            app.getSharedPreferences(SharedStorageUtils.PREFERENCES_NAME, Context.MODE_PRIVATE).edit()
                .putString(SharedStorageUtils.KEY_NETWORK_EID, networkEid).commit()
            app.graph.dbHandler.writableDatabase.insert(IDBHandler.TABLE_NETWORKS, null, ContentValues().apply {
                put(IDBHandler.COLUMN_EID, networkEid)
                // A missing root.folder.eid stores NULL. The files tests show this yields one page
                // without tabs.
                put(IDBHandler.COLUMN_ROOT_FOLDER_EID, System.getProperty("root.folder.eid"))
            })
        }
        // The !! fails the run if the package declares no launcher activity.
        val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        // The type argument assumes the launcher activity is an AppCompatActivity, since
        // supportActionBar is read from it.
        ActivityScenario.launch<AppCompatActivity>(launcher).use { scenario ->
            ShadowLooper.idleMainLooper()
            scenario.onActivity { activity ->
                println("screen: ${activity.javaClass.name}")
                println("action bar title: ${activity.supportActionBar?.title}")
                val tabs = activity.findViewById<TabLayout>(R.id.network_file_list_tabs)
                // findViewById returns null when the launched screen has no tab strip, so both
                // null and hidden print as none.
                if (tabs != null && tabs.visibility == View.VISIBLE) {
                    println("tabs: " + (0 until tabs.tabCount).joinToString(", ") { tabs.getTabAt(it)!!.text.toString() })
                } else {
                    println("tabs: none shown")
                }
            }
            // The page loads its rows from the server; an empty or unknown folder stays empty.
            var rows = emptyList<String>()
            // Polls up to 50 times, 100 ms apart (about 5 s), idling the main looper so server
            // responses are handled.
            for (attempt in 1..50) {
                ShadowLooper.idleMainLooper()
                scenario.onActivity { rows = pageRows(it) }
                if (rows.isNotEmpty()) break
                Thread.sleep(100)
            }
            println("rows of the page in view:")
            rows.forEach { println("  $it") }
            // The screenshot is taken after the wait, so any rows that loaded appear in it.
            scenario.onActivity { screenshot(it.window.decorView, "files") }
        }
        System.getProperty("news.eid")?.let { openNews(it) }
        server.stop()
    }

    private fun pageRows(activity: AppCompatActivity): List<String> {
        val pager = activity.findViewById<ViewPager>(R.id.network_file_list_pager) ?: return emptyList()
        // Takes the pager's selected page. Any missing pager, page or list yields an empty list
        // instead of failing.
        val page = pager.adapter?.instantiateItem(pager, pager.currentItem) as? Fragment
        val list = page?.view as? ListView ?: return emptyList()
        // toString is used instead of a cast, so rows of any type can be printed.
        return (0 until list.adapter.count).map { list.adapter.getItem(it).toString() }
    }

    private fun openNews(newsEid: String) {
        val texts = SemanticsMatcher.keyIsDefined(SemanticsProperties.Text)
        ActivityScenario.launch<NewsDetailsActivity>(NewsDetailsActivity.newIntent(app, newsEid)).use { scenario ->
            runCatching {
                compose.waitUntil(10_000) {
                    ShadowLooper.idleMainLooper()
                    compose.onAllNodes(texts).fetchSemanticsNodes().size > 3
                }
            }
            compose.waitForIdle()
            println("news screen of $newsEid shows:")
            compose.onAllNodes(texts).fetchSemanticsNodes().forEach { node ->
                println("  " + node.config[SemanticsProperties.Text].joinToString(" "))
            }
            scenario.onActivity { screenshot(it.window.decorView, "news") }
        }
    }

    private fun screenshot(view: View, name: String) {
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        val file = File("target/start/$name.png")
        // The directory is created relative to the working directory if it does not yet exist.
        file.parentFile.mkdirs()
        // PNG is lossless, so the quality value of 100 does not change the output.
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screenshot: $file")
    }
}
