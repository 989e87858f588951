/*
 * Turns leftover downward drags and fast flings into an offset held by OverScrollState, and scales
 * content by that offset. onPostScroll damps the drag and passes it to dragBy on the given scope.
 * onPreFling calls onRelease and settle before any fling. onPostFling then starts a fling
 * animation unless one is already running. scaleOnOverScroll reads the same offset while drawing.
 */
package app.modifier

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.unit.Velocity
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

fun Modifier.overScroll(
  overScrollState: OverScrollState,
  coroutineScope: CoroutineScope
) = nestedScroll(
  connection = object : NestedScrollConnection {
    override fun onPostScroll(
      consumed: Offset,
      available: Offset,
      source: NestedScrollSource
    ): Offset {
      // Downward drag left over by the child, or an upward scroll the child consumed
      val delta = if (available.y > 0f) available.y else if (consumed.y < 0f) consumed.y else 0f
      // The drag is damped to 5% and the offset never goes below zero; for example, offset 2 with
      // a consumed upward delta of -100 gives 2 - 5 = -3, which is clamped to 0.
      val newOffset = (overScrollState.offset + delta * 0.05f).coerceAtLeast(0f)
      val dragConsumed = newOffset - overScrollState.offset

      return if (source == NestedScrollSource.Drag) {
        coroutineScope.launch { overScrollState.dragBy(dragConsumed) }
        // Undoes the 0.05 damping to report consumption in scroll units, so an offset change of
        // 0.5 claims 10 px; non-drag sources claim nothing.
        Offset(0f, dragConsumed / 0.05f)
      } else Offset.Zero
    }

    override suspend fun onPostFling(consumed: Velocity, available: Velocity): Velocity {
      if (overScrollState.isAnimating) {
        return super.onPostFling(consumed, available)
      }
      // Start an over scroll animation for fast flings in either direction
      if (available.y > 100f) {
        overScrollState.onFlingDown(10f)
      } else if (available.y < -100f) {
        overScrollState.onFlingUp(-100.dp.value)
      }
      return super.onPostFling(consumed, available)
    }

    override suspend fun onPreFling(available: Velocity): Velocity {
      overScrollState.onRelease()
      overScrollState.settle(Velocity.Zero.y)
      return Velocity.Zero
    }
  }
)

fun Modifier.scaleOnOverScroll(overScrollState: OverScrollState, maxOverscroll: Float = 300f) = graphicsLayer {
  // With the default maximum, offset 150 gives scale 1.5; an offset of zero or below keeps scale
  // 1.
  val scalePercent = overScrollState.offset / maxOverscroll + 1
  if (overScrollState.offset > 0f) {
    scaleX = scalePercent
    scaleY = scalePercent
  } else {
    scaleX = 1f
    scaleY = 1f
  }
}

@Composable
fun rememberOverScrollState(): OverScrollState = remember { OverScrollState() }
