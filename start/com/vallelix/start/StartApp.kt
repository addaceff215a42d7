package com.vallelix.start

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.tabs.TabLayout
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.junit4.createEmptyComposeRule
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
 * target/start/. Input: -Dnetwork.eid and -Droot.folder.eid (the active network and its root folder);
 * with -Dnews.eid it then starts the server stand-in on -Dserver.data (default stubs/server-data.json),
 * points the base URL setting at it and opens the news screen of that item.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class StartApp {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val app = ApplicationProvider.getApplicationContext<VallelixApplication>()

    @Test
    fun start() {
        val networkEid = System.getProperty("network.eid")
        if (networkEid != null) {
            app.getSharedPreferences(SharedStorageUtils.PREFERENCES_NAME, Context.MODE_PRIVATE).edit()
                .putString(SharedStorageUtils.KEY_NETWORK_EID, networkEid).commit()
            app.graph.dbHandler.writableDatabase.insert(IDBHandler.TABLE_NETWORKS, null, ContentValues().apply {
                put(IDBHandler.COLUMN_EID, networkEid)
                put(IDBHandler.COLUMN_ROOT_FOLDER_EID, System.getProperty("root.folder.eid"))
            })
        }
        val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        ActivityScenario.launch<AppCompatActivity>(launcher).use { scenario ->
            ShadowLooper.idleMainLooper()
            scenario.onActivity { activity ->
                println("screen: ${activity.javaClass.name}")
                println("action bar title: ${activity.supportActionBar?.title}")
                val tabs = activity.findViewById<TabLayout>(R.id.network_file_list_tabs)
                if (tabs != null && tabs.visibility == View.VISIBLE) {
                    println("tabs: " + (0 until tabs.tabCount).joinToString(", ") { tabs.getTabAt(it)!!.text.toString() })
                } else {
                    println("tabs: none shown")
                }
                screenshot(activity.window.decorView, "files")
            }
        }
        System.getProperty("news.eid")?.let { openNews(it) }
    }

    private fun openNews(newsEid: String) {
        val server = BackendStandIn.fromFile(System.getProperty("server.data", "stubs/server-data.json"))
        app.getSharedPreferences(AppConfig.PREFERENCES_NAME, Context.MODE_PRIVATE).edit()
            .putString(AppConfig.KEY_BASE_URL, server.start()).commit()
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
        server.stop()
    }

    private fun screenshot(view: View, name: String) {
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        val file = File("target/start/$name.png")
        file.parentFile.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screenshot: $file")
    }
}
