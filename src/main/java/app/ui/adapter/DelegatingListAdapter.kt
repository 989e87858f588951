/*
 * Shows a mixed list of ListItem rows in a RecyclerView. setItems diffs the new list against the
 * held one with ItemDiffCallback, swaps it in and dispatches the changes. ViewHolderFactory
 * creates a holder for each viewType, ItemBinder binds each row together with any change payloads,
 * and recycled holders are passed to HolderCleaner.unbind. Holders that snap are realigned each
 * time they are attached to the window.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.DataBindable
import app.display.ScreenType
import app.favorite.state.ListItem
import app.list5.BindingViewHolder
import app.ui.viewholder.CardsViewHolder
import app.ui.viewholder.InfiniteCalendarCardsViewHolder
import app.ui.viewholder.PagesViewHolder
import app.scroll.ScrollStateHolder
import ui.scroll.ItemVisibilityManager

class DelegatingListAdapter (
    lifecycleOwner: LifecycleOwner,
    screenType: ScreenType,
    onShowTracker: ItemVisibilityManager.VisibleRectProvider?,
    scrollStateHolder: ScrollStateHolder
) : RecyclerView.Adapter<BindingViewHolder>(), DataBindable<List<ListItem>> {

    private val delegate = ItemBinder()
    private val itemFactory = ViewHolderFactory(
        lifecycleOwner,
        onShowTracker,
        scrollStateHolder,
        screenType,
    )

    private val itemBinder = HolderCleaner()

    private var items = emptyList<ListItem>()

    /**
     * Left empty because the payload overload below is overridden without calling super, so all
     * binding happens there, including when payloads is empty.
     */
    override fun onBindViewHolder(holder: BindingViewHolder, position: Int) {
    }

    override fun onBindViewHolder(holder: BindingViewHolder, position: Int, payloads: List<Any>) {
        delegate.bindItem(holder, items[position], payloads)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return itemFactory.createViewHolder(inflater, parent, viewType, false)
    }

    override fun onViewAttachedToWindow(holder: BindingViewHolder) {
        super.onViewAttachedToWindow(holder)
        when (holder) {
            is PagesViewHolder -> holder.alignToSnap()
            is CardsViewHolder -> holder.alignToSnap()
            is InfiniteCalendarCardsViewHolder -> holder.snapToCenter()
            else -> Unit
        }
    }

    override fun onViewRecycled(holder: BindingViewHolder) {
        itemBinder.unbind(holder)
    }

    override fun setItems(data: List<ListItem>) {
        val diffResult = DiffUtil.calculateDiff(ItemDiffCallback(this.items, data))
        // The list is swapped after the diff is computed against the old one and before dispatch,
        // so getItemCount and getItemViewType already see the new list when RecyclerView reacts to
        // the notifications.
        this.items = data
        diffResult.dispatchUpdatesTo(this)
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int = items[position].viewType

    abstract class TimestampedHolder {
        val timestamp = System.currentTimeMillis()
    }
}
