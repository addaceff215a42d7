/*
 * Starts the news details screen for the item id passed in the intent. The screen runs inside the
 * app theme, with analytics, app config and status-bar style supplied as composition locals.
 * Navigation requests from the screen come back to onNavigateTo, which either finishes the
 * activity or starts the intent that NavigationHelpers builds.
 */
package com.vallelix.feature.news.details

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.core.view.WindowCompat
import com.vallelix.VallelixApplication
import com.vallelix.dagger.ActivityComponent
import com.vallelix.ui.compose.theme.VallelixTheme
import com.vallelix.ui.navigation.CloseScreen
import com.vallelix.ui.navigation.NavigateTo
import com.vallelix.util.compositionlocal.LocalAnalyticsWrapper
import com.vallelix.util.compositionlocal.LocalAppConfig
import com.vallelix.util.compositionlocal.LocalStatusBarStyle
import com.vallelix.util.compositionlocal.StatusBarStyle
import com.vallelix.util.helpers.NavigationHelpers
import dagger.hilt.internal.GeneratedComponentManager

/** Hosts the news details screen of the news item given as [EXTRA_NEWS_EID]. */
class NewsDetailsActivity : ComponentActivity(), GeneratedComponentManager<Any> {
    private val graph by lazy { (application as VallelixApplication).graph }
    private val component by lazy { ActivityComponent(graph) }

    /**
     * Code that treats this activity as a GeneratedComponentManager receives the
     * ActivityComponent, which is built lazily on the application graph.
     */
    override fun generatedComponent(): Any = component

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing id throws here, before any content is set.
        val newsEid = requireNotNull(intent.getStringExtra(EXTRA_NEWS_EID)) { "No news eid" }
        // Shared with the screen through LocalStatusBarStyle. The screen switches it to
        // LIGHT_ADAPTIVE when it starts.
        val statusBarStyle = mutableStateOf(StatusBarStyle.DEFAULT)
        setContent {
            CompositionLocalProvider(
                LocalAnalyticsWrapper provides graph.analyticsWrapper,
                LocalAppConfig provides graph.appConfig,
                LocalStatusBarStyle provides statusBarStyle,
            ) {
                VallelixTheme { NewsDetailsScreen(newsEid, ::onNavigateTo) }
            }
            // Keyed on the style, so each change runs it again. It turns on light status-bar
            // appearance only for LIGHT_ADAPTIVE.
            LaunchedEffect(statusBarStyle.value) {
                WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars =
                    statusBarStyle.value == StatusBarStyle.LIGHT_ADAPTIVE
            }
        }
    }

    private fun onNavigateTo(target: NavigateTo) {
        // A target for which NavigationHelpers returns no intent is ignored.
        if (target == CloseScreen) finish() else NavigationHelpers.intentFor(this, target)?.let { startActivity(it) }
    }

    companion object {
        const val EXTRA_NEWS_EID = "NEWS_EID"

        fun newIntent(context: Context, newsEid: String): Intent =
            Intent(context, NewsDetailsActivity::class.java).putExtra(EXTRA_NEWS_EID, newsEid)
    }
}
