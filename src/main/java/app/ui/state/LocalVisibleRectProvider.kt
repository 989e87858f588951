package app.ui.state

import androidx.compose.runtime.staticCompositionLocalOf
import ui.scroll.ContextVisibleRectProvider

/**
 * The rect inside which an element counts as visible (for Modifier.onVisible); null uses the
 * window's visible frame.
 */
val LocalVisibleRectProvider = staticCompositionLocalOf<ContextVisibleRectProvider?> { null }
