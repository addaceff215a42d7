package com.vallelix.util

import androidx.core.graphics.ColorUtils

object UiUtils {
    /** The colour of a tab's text beside the given one: the same colour, faded. */
    @JvmStatic
    fun getTabTextSelectedColor(color: Int): Int = ColorUtils.setAlphaComponent(color, 0xB3)
}
