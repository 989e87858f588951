/*
 * Passes an optional visible-rect provider down the Compose tree; it is null unless an ancestor
 * provides one.
 */
package app.ui.state

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf
import ui.scroll.ItemVisibilityManager

object LinkStateHolder {
  val state: ProvidableCompositionLocal<ItemVisibilityManager.VisibleRectProvider?> = compositionLocalOf { null }
}
