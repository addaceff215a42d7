package com.vallelix.util

import android.graphics.Color

/** The active network's brand colours for the toolbar and what sits on it. */
class NetworkColors private constructor() {
    fun getToolbarBgColor(): Int = TOOLBAR_BG

    fun getToolbarFgColor(): Int = Color.WHITE

    companion object {
        private val TOOLBAR_BG = Color.rgb(0x00, 0x69, 0x5C)
        private val instance = NetworkColors()

        @JvmStatic
        fun getInstance(): NetworkColors = instance
    }
}
