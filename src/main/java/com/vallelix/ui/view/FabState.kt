package com.vallelix.ui.view

/** What the host's floating action button shows. */
sealed class FabState {
    /** No floating action button. */
    object NONE : FabState()
}
