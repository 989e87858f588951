package ui.overscroll

import androidx.compose.runtime.compositionLocalOf

/**
 * Composition local holding the current [OverScrollConfiguration];
 * falls back to a configuration with default values.
 */
val defaultConfig = compositionLocalOf { OverScrollConfiguration() }
