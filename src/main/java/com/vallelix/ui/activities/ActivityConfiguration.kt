package com.vallelix.ui.activities

import com.vallelix.ui.view.FabState

/** How the host activity shows a screen: action bar title and elevation, fab, up button, search action. */
data class ActivityConfiguration(
    val title: String,
    val elevation: Float,
    val fabState: FabState,
    val showHomeAsUp: Boolean,
    val showSearch: Boolean,
)
