/*
 * Hosts the files list as the first screen and applies the title, action-bar, floating-button and
 * search settings that screens publish through the shared FragmentBridgeViewModel. Each accepted
 * configuration is stored and applied to the action bar and button. The options menu is then
 * rebuilt so onPrepareOptionsMenu can read the new configuration.
 */
package com.vallelix.feature.main

import android.os.Bundle
import android.view.Menu
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.vallelix.feature.file.list.NetworkFilesListFragment
import com.vallelix.ui.activities.ActivityConfiguration
import com.vallelix.ui.view.FabState
import com.vallelix.viewmodel.BridgeViewModel
import com.vallelix.viewmodel.FragmentBridgeViewModel
import nl.vallelix.praxis.R

/** The launcher: shows the files screen and applies the configuration its screens send. */
class NewMainActivity : AppCompatActivity(), BridgeViewModel {
    private val fragmentBridgeViewModel: FragmentBridgeViewModel by viewModels()
    /**
     * Only configurations sent for this destination id are applied. Nothing in this class changes
     * the id.
     */
    private var shownDestinationId = R.id.filesScreen
    private var configuration: ActivityConfiguration? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        // On recreation the fragment manager restores the fragment itself, so adding it only on a
        // fresh start avoids a second copy.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.main_content, NetworkFilesListFragment(), NetworkFilesListFragment.FULL_TAG)
                .commit()
        }
        fragmentBridgeViewModel.activityConfiguration.observe(this) { (destinationId, activityConfiguration) ->
            if (destinationId == shownDestinationId) applyConfiguration(activityConfiguration)
        }
    }

    private fun applyConfiguration(activityConfiguration: ActivityConfiguration) {
        configuration = activityConfiguration
        supportActionBar?.apply {
            title = activityConfiguration.title
            elevation = activityConfiguration.elevation
            setDisplayHomeAsUpEnabled(activityConfiguration.showHomeAsUp)
        }
        findViewById<FloatingActionButton>(R.id.main_fab)?.visibility = when (activityConfiguration.fabState) {
            FabState.NONE -> View.GONE
        }
        // Makes the system call onPrepareOptionsMenu again, this time with the new configuration.
        invalidateOptionsMenu()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_main, menu)
        return true
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        // The search item stays hidden until a configuration has arrived that asks for it.
        menu.findItem(R.id.action_search)?.isVisible = configuration?.showSearch == true
        return super.onPrepareOptionsMenu(menu)
    }
}
