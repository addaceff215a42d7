package com.vallelix.util.annotation

import androidx.compose.ui.tooling.preview.Preview

/** Previews a composable at the normal and at a large font scale. */
@Preview(name = "Default", showBackground = true)
@Preview(name = "Large font", showBackground = true, fontScale = 1.5f)
annotation class ThemePreview
