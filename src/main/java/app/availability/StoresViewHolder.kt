/*
 * Hosts the horizontal store list row. Its inner RecyclerView gets a store adapter at
 * construction. Each bind sets the item on the binding and attaches a new scroll listener for that
 * item's stores.
 */
package app.availability

import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import app.di15.ServiceKeys
import app.display.ScreenType
import app.ui.binding9.RecyclerListBinding
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import store.picker.StoreListAdapter

class StoresViewHolder(
  private val binding: RecyclerListBinding
) : RecyclerView.ViewHolder(binding.root),
    KoinComponent {

  private var scrollListener: RecyclerView.OnScrollListener? = null
  private val screenType: ScreenType by inject(ServiceKeys.screenTypeQualifier)
  private val snapHelper = LinearSnapHelper()

  init {
    binding.recyclerView.run {
      adapter = StoreListAdapter()
      itemAnimator = null
    }

    // Snapping to one store at a time is set up only on non-tablet screens.
    if (!screenType.isTablet) {
      snapHelper.attachToRecyclerView(binding.recyclerView)
    }
  }

  fun bind(item: AvailabilityItem.StoresItemModel) {
    binding.setItem(item)

    // The previous listener is removed, so a recycled holder reacts only with the currently bound
    // store list.
    scrollListener?.let {
      binding.recyclerView.removeOnScrollListener(it)
    }

    binding.recyclerView.addOnScrollListener(
      StoresScrollListener(item.stores).also { scrollListener = it }
    )

    binding.executePendingBindings()
  }
}
