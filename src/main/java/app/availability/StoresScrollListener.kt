/*
 * When the store carousel stops scrolling, clicks the first fully visible store unless that
 * position was the last one handled.
 */
package app.availability

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import java.util.concurrent.atomic.AtomicInteger
import store.picker.StoreItemModel

class StoresScrollListener constructor(
  private val stores: List<StoreItemModel>
) : RecyclerView.OnScrollListener() {

  private val lastSnappedPosition = AtomicInteger(-1)

  private fun RecyclerView.findSnappedPosition(): Int {
    val layoutManager = layoutManager ?: return -1
    if (layoutManager !is LinearLayoutManager) return -1
    return layoutManager.findFirstCompletelyVisibleItemPosition()
  }

  override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
      // A result of -1 returns before getAndSet, so the last position is kept. For example,
      // settling at 2 after 0 clicks store 2, and settling at 2 again does nothing.
      recyclerView.findSnappedPosition().let { position ->
        if (position == NO_POSITION) {
          // nop
        } else if (position == lastSnappedPosition.getAndSet(position)) {
          // nop
        } else {
          stores.getOrNull(position)?.onClick()
        }
      }
    }
  }

  companion object {
    private const val NO_POSITION = -1
  }
}
