package com.vallelix.feature.main

import android.content.ContentValues
import android.content.Context
import android.view.View
import android.widget.ListView
import androidx.appcompat.view.menu.MenuBuilder
import androidx.core.os.bundleOf
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.vallelix.VallelixApplication
import com.vallelix.feature.file.list.FilesListFragment
import com.vallelix.feature.file.list.NetworkFilesListFragment
import com.vallelix.feature.search.SearchActivity
import com.vallelix.storage.IDBHandler
import com.vallelix.stubs.BackendStandIn
import com.vallelix.util.SharedStorageUtils
import com.vallelix.util.compositionlocal.AppConfig
import nl.vallelix.praxis.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class NewMainActivityFilesTest {
    private val app = ApplicationProvider.getApplicationContext<VallelixApplication>()

    /**
     * A null rootFolderEid stores NULL in the root folder column.
     * noRootFolderGivesOnePageWithoutTabs relies on this.
     */
    private fun storeNetwork(rootFolderEid: String?) {
        app.getSharedPreferences(SharedStorageUtils.PREFERENCES_NAME, Context.MODE_PRIVATE).edit()
            .putString(SharedStorageUtils.KEY_NETWORK_EID, "net1").commit()
        app.graph.dbHandler.writableDatabase.insert(IDBHandler.TABLE_NETWORKS, null, ContentValues().apply {
            put(IDBHandler.COLUMN_EID, "net1")
            put(IDBHandler.COLUMN_ROOT_FOLDER_EID, rootFolderEid)
        })
    }

    /**
     * The main looper is idled once so work posted during start-up has run before block sees the
     * activity. use closes the scenario afterwards.
     */
    private fun launch(block: (NewMainActivity) -> Unit) =
        ActivityScenario.launch(NewMainActivity::class.java).use { scenario ->
            ShadowLooper.idleMainLooper()
            scenario.onActivity(block)
        }

    private fun NewMainActivity.tabTitles(): List<String> {
        val tabs = findViewById<TabLayout>(R.id.network_file_list_tabs)!!
        return (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() }
    }

    private fun NewMainActivity.pageFolder(position: Int): String? {
        val pager = findViewById<ViewPager>(R.id.network_file_list_pager)!!
        // instantiateItem returns the page object at that position. The cast throws
        // ClassCastException if it is not a FilesListFragment.
        val page = pager.adapter!!.instantiateItem(pager, position) as FilesListFragment
        // requireArguments throws if the page has no arguments bundle. The result is null if the
        // bundle lacks FOLDER_EID.
        return page.requireArguments().getString(FilesListFragment.FOLDER_EID)
    }

    private fun NewMainActivity.pageRows(position: Int): List<String> {
        val pager = findViewById<ViewPager>(R.id.network_file_list_pager)!!
        val list = (pager.adapter!!.instantiateItem(pager, position) as FilesListFragment).view as ListView
        // Each adapter item is cast to String, so rows of another type fail the test.
        return (0 until list.adapter.count).map { list.adapter.getItem(it) as String }
    }

    @Test
    fun recentPageListsFilesNewestFirstAndFolderPageItsEntries() {
        val server = BackendStandIn.fromFile("stubs/server-data.json")
        app.getSharedPreferences(AppConfig.PREFERENCES_NAME, Context.MODE_PRIVATE).edit()
            .putString(AppConfig.KEY_BASE_URL, server.start()).commit()
        storeNetwork("folder1")
        var pages = emptyList<List<String>>()
        ActivityScenario.launch(NewMainActivity::class.java).use { scenario ->
            for (attempt in 1..100) {
                ShadowLooper.idleMainLooper()
                scenario.onActivity { pages = listOf(it.pageRows(0), it.pageRows(1)) }
                if (pages.all { it.isNotEmpty() }) break
                Thread.sleep(50)
            }
        }
        server.stop()
        // Page 0 is expected newest first. Page 1 lists the folder's entries in the order the
        // server data gives.
        assertEquals(listOf("Holiday rota.xlsx", "Team meeting 10 Dec.docx", "Handbook.pdf"), pages[0])
        assertEquals(listOf("Handbook.pdf", "Minutes", "Holiday rota.xlsx"), pages[1])
    }

    @Test
    fun rootFolderGivesRecentAndFolderTabsUnderTheFilesTitle() {
        storeNetwork("folder1")
        launch { activity ->
            assertEquals("Files", activity.supportActionBar!!.title)
            assertEquals(0f, activity.supportActionBar!!.elevation)
            assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.network_file_list_tabs)!!.visibility)
            assertEquals(listOf("Recent", "All files"), activity.tabTitles())
            // The first page receives "recent_files" as its folder eid, not a real folder.
            assertEquals("recent_files", activity.pageFolder(0))
            assertEquals("folder1", activity.pageFolder(1))
            assertEquals(View.GONE, activity.findViewById<View>(R.id.main_fab)!!.visibility)
        }
    }

    @Test
    fun noRootFolderGivesOnePageWithoutTabs() {
        storeNetwork(null)
        launch { activity ->
            assertEquals(1, activity.findViewById<ViewPager>(R.id.network_file_list_pager)!!.adapter!!.count)
            assertEquals(View.GONE, activity.findViewById<View>(R.id.network_file_list_tabs)!!.visibility)
        }
    }

    @Test
    fun rootFolderArgumentWinsOverTheStoredNetwork() {
        storeNetwork("folder1")
        launch { activity ->
            val fragment = NetworkFilesListFragment().apply { arguments = bundleOf("ROOT_FOLDER_EID" to "argFolder") }
            // commitNow runs the replace synchronously, so the new pager exists before pageFolder
            // looks it up.
            activity.supportFragmentManager.beginTransaction().replace(R.id.main_content, fragment).commitNow()
            assertEquals("argFolder", activity.pageFolder(1))
        }
    }

    @Test
    fun searchActionStartsSearchForTheFolderInView() {
        storeNetwork("folder1")
        launch { activity ->
            val menu = MenuBuilder(activity).also { activity.onCreateOptionsMenu(it); activity.onPrepareOptionsMenu(it) }
            assertEquals(true, menu.findItem(R.id.action_search).isVisible)
            // Switching to page 1 makes that page's folder, folder1, the one search is started
            // for.
            activity.findViewById<ViewPager>(R.id.network_file_list_pager)!!.currentItem = 1
            shadowOf(activity).clickMenuItem(R.id.action_search)
            // nextStartedActivity removes the intent from the shadow's queue as it returns it.
            val intent = shadowOf(activity).nextStartedActivity
            assertEquals(SearchActivity::class.java.name, intent.component!!.className)
            assertEquals("net1", intent.getStringExtra(SearchActivity.NETWORK_EID))
            assertEquals("folder1", intent.getStringExtra(SearchActivity.FOLDER_EID))
        }
    }
}
