/*
 * Fires a callback when a composable's window-space bounds change from not fully inside a
 * provider's visible rect to fully inside it, rechecked on every global layout pass.
 */
package app.modifier

import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.toAndroidRect
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInWindow
import androidx.compose.ui.platform.LocalContext
import app.ui.state.LocalVisibleRectProvider
import ui.scroll.ContextVisibleRectProvider

/** Calls [onVisible] each time the element becomes fully contained in the visible rect. */
fun Modifier.onVisible(
  onVisible: () -> Unit
): Modifier = this.composed {
  // Keeps the latest lambda readable from the layout callback without recreating the composed
  // state when a new callback is passed.
  val onVisibleState = rememberUpdatedState(onVisible)
  // Starts false, so an element that is already fully visible on its first layout pass fires once.
  val visibleState = remember { mutableStateOf(false) }
  val context = LocalContext.current
  // Falls back to a context-based provider when none is supplied through composition.
  val visibleProvider = LocalVisibleRectProvider.current ?: ContextVisibleRectProvider(context)
  onGloballyPositioned { coordinates ->
    val size = coordinates.size
    val position = coordinates.positionInWindow()
    val rect = Rect(
      left = position.x,
      top = position.y,
      right = position.x + size.width,
      bottom = position.y + size.height
    )
    val nowVisible = visibleProvider.visibleRect.contains(rect.toAndroidRect())
    // Only a false-to-true change invokes the callback; further layouts while still visible do
    // nothing.
    if (visibleState.value != nowVisible) {
      if (nowVisible) {
        onVisibleState.value.invoke()
      }
    }
    visibleState.value = nowVisible
  }
}
