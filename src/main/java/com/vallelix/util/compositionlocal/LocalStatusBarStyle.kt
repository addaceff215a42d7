package com.vallelix.util.compositionlocal

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.staticCompositionLocalOf

enum class StatusBarStyle {
    /** The theme's status bar. */
    DEFAULT,

    /** A light status bar with dark icons. */
    LIGHT_ADAPTIVE,
}

/** The status bar style a screen asks for; the host activity applies it. */
val LocalStatusBarStyle = staticCompositionLocalOf<MutableState<StatusBarStyle>> { error("No status bar style provided") }
