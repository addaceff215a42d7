/*
 * This local has no default: reading it without an enclosing provider throws
 * IllegalStateException.
 */
package com.vallelix.util.compositionlocal

import androidx.compose.runtime.staticCompositionLocalOf
import com.vallelix.usecase.kvi.AnalyticsWrapper

val LocalAnalyticsWrapper = staticCompositionLocalOf<AnalyticsWrapper> { error("No AnalyticsWrapper provided") }
