package com.vallelix.util.compose

import androidx.compose.runtime.Composable
import com.vallelix.ui.compose.theme.VallelixTheme

/** The app theme for previews. */
@Composable
fun VallelixPreviewTheme(content: @Composable () -> Unit) = VallelixTheme(content)
