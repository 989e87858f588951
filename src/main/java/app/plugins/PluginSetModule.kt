package app.plugins

import androidx.compose.runtime.staticCompositionLocalOf

/**
 * Holds no set unless one is provided.
 */
val pluginSets = staticCompositionLocalOf<Set<Plugin>?> { null }
