/*
 * Defines the app's design values (spacing, colours, text styles and corner radius) as immutable
 * value classes and publishes them through static composition locals, which the VallelixTheme
 * object reads back. The VallelixTheme composable provides a default instance of each around
 * MaterialTheme. The locals fall back to those same defaults, so code read outside the theme gets
 * identical values.
 */
package com.vallelix.ui.compose.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.Immutable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Immutable
data class VallelixSpacing(
    val spacingXxs: Dp = 2.dp,
    val spacingXs: Dp = 4.dp,
    val spacingSm: Dp = 6.dp,
    val spacingMd: Dp = 8.dp,
    val spacingLg: Dp = 12.dp,
    val spacingXl: Dp = 16.dp,
    val spacing3Xl: Dp = 24.dp,
    val spacing6Xl: Dp = 48.dp,
)

@Immutable
data class VallelixColorScheme(
    val bgPrimary: Color = Color(0xFFFFFFFF),
    val bgSecondaryAlt: Color = Color(0xFFF2F4F7),
    val fgQuaternary: Color = Color(0xFF667085),
    val textPrimary: Color = Color(0xFF101828),
    val textSecondary: Color = Color(0xFF344054),
    val textTertiary: Color = Color(0xFF475467),
    val textQuaternary: Color = Color(0xFF667085),
    val borderPrimary: Color = Color(0xFFD0D5DD),
)

/**
 * The medium and semibold Xs styles copy textXsRegular (12sp, 18sp line height) and change only
 * the weight. Kotlin defaults may read earlier parameters, so a caller passing another
 * textXsRegular changes those two styles as well.
 */
@Immutable
data class VallelixTypography(
    val textXsRegular: TextStyle = TextStyle(fontSize = 12.sp, lineHeight = 18.sp, fontWeight = FontWeight.Normal),
    val textXsMedium: TextStyle = textXsRegular.copy(fontWeight = FontWeight.Medium),
    val textXsSemibold: TextStyle = textXsRegular.copy(fontWeight = FontWeight.SemiBold),
    val textLgSemibold: TextStyle = TextStyle(fontSize = 18.sp, lineHeight = 28.sp, fontWeight = FontWeight.SemiBold),
)

@Immutable
data class VallelixRadius(
    val radiusSm: Dp = 6.dp,
)

/**
 * These are static locals: changing a provided value recomposes the whole content below the
 * provider, not just the readers, which suits values set once for the theme.
 */
private val LocalSpacing = staticCompositionLocalOf { VallelixSpacing() }
private val LocalColorScheme = staticCompositionLocalOf { VallelixColorScheme() }
private val LocalTypography = staticCompositionLocalOf { VallelixTypography() }
private val LocalRadius = staticCompositionLocalOf { VallelixRadius() }

/** The app's design values, as the composables inside [VallelixTheme] read them. */
object VallelixTheme {
    val spacing: VallelixSpacing
        @Composable @ReadOnlyComposable get() = LocalSpacing.current
    val colorScheme: VallelixColorScheme
        @Composable @ReadOnlyComposable get() = LocalColorScheme.current
    val typography: VallelixTypography
        @Composable @ReadOnlyComposable get() = LocalTypography.current
    val radius: VallelixRadius
        @Composable @ReadOnlyComposable get() = LocalRadius.current
}

@Composable
fun VallelixTheme(content: @Composable () -> Unit) {
    CompositionLocalProvider(
        LocalSpacing provides VallelixSpacing(),
        LocalColorScheme provides VallelixColorScheme(),
        LocalTypography provides VallelixTypography(),
        LocalRadius provides VallelixRadius(),
    ) {
        // MaterialTheme runs with its own defaults, so Material components keep Material colours
        // and type; only code that reads VallelixTheme sees these values.
        MaterialTheme(content = content)
    }
}
