package com.vallelix.util

object UiSize {
    /** How far above the bottom edge a snackbar sits, in dp: clear of the comment composer. */
    const val snackbarYOffset = 72
}
