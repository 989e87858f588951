/*
 * Shows one kind of section model in a RecyclerView that repeats the list endlessly: any non-empty
 * list reports Integer.MAX_VALUE items, and each position is reduced with a modulo. setItems diffs
 * old and new data and routes the updates through OffsetUpdateCallback. That callback adds the
 * first visible position, rounded down to a multiple of the new size, so the changes land in the
 * repetition currently on screen. The attached RecyclerView is kept only between the attach and
 * detach callbacks, and on tablets each item is set to half the screen width.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListUpdateCallback
import androidx.recyclerview.widget.RecyclerView
import app.binding.DataBindable
import app.card.model.InfiniteAttributedListCardItemModel
import app.display.ScreenType
import app.list5.BindingViewHolder
import app.list5.DiffCallback
import app.ui.binding5.CardSectionBinding
import app.ui.extensions.screenWidth

class ScreenItemAdapter(
    private val screenType: ScreenType,
) : RecyclerView.Adapter<ScreenItemAdapter.ScreenItemViewHolder>(), DataBindable<List<InfiniteAttributedListCardItemModel>> {

    private var items = emptyList<InfiniteAttributedListCardItemModel>()
    /**
     * Null while detached, in which case diff updates produce no notifications.
     */
    private var recyclerView: RecyclerView? = null

    override fun setItems(data: List<InfiniteAttributedListCardItemModel>) {
        // The diff is computed before items is replaced, and data.size is passed so offsets align
        // to whole repetitions of the new list.
        val difference = DiffUtil.calculateDiff(DiffCallback(items, data))
        difference.dispatchUpdatesTo(OffsetUpdateCallback(data.size))
        items = data
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ScreenItemViewHolder {
        val binding = CardSectionBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ScreenItemViewHolder(binding = binding)
    }

    override fun onBindViewHolder(holder: ScreenItemViewHolder, position: Int) {
        // With 5 items, position 12 binds index 2; an empty list never reaches this because the
        // count is then 0.
        holder.bind(items[position % items.size])

        if (screenType.isTablet) {
            // Width is reapplied on every bind so recycled views on tablets always get half the
            // screen width.
            val width = holder.itemView.screenWidth / 2

            holder.itemView.layoutParams.let {
                it.width = width
                holder.itemView.layoutParams = it
            }
        }
    }

    // The items repeat endlessly, so any non-empty list reports the maximum count.
    override fun getItemCount(): Int = if (items.isEmpty()) 0 else Integer.MAX_VALUE

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = null
    }

    class ScreenItemViewHolder(private val binding: CardSectionBinding) : BindingViewHolder(binding) {
        fun bind(viewModel: InfiniteAttributedListCardItemModel) {
            binding.item = viewModel
            binding.executePendingBindings()
        }
    }

    // Shifts the diff positions to the repetition of the list that is currently visible.
    private inner class OffsetUpdateCallback(private val spanCount: Int) : ListUpdateCallback {
        override fun onInserted(position: Int, count: Int) {
            // Example: new size 3 and first visible position 7 give offset 6, so an insert at 0 is
            // notified at 6.
            recyclerView.firstVisiblePosition()?.let {
                notifyItemRangeInserted(position + it, count)
            }
        }

        override fun onRemoved(position: Int, count: Int) {
            recyclerView.firstVisiblePosition()?.let {
                notifyItemRangeRemoved(position + it, count)
            }
        }

        override fun onMoved(fromPosition: Int, toPosition: Int) {
            recyclerView.firstVisiblePosition()?.let {
                notifyItemMoved(fromPosition + it, toPosition + it)
            }
        }

        override fun onChanged(position: Int, count: Int, payload: Any?) {
            recyclerView.firstVisiblePosition()?.let {
                notifyItemRangeChanged(position + it, count, payload)
            }
        }

        private fun RecyclerView?.firstVisiblePosition(): Int? {
            // Yields null when detached or when the layout manager is not a LinearLayoutManager,
            // dropping that update.
            val layoutManager = this?.layoutManager
            return (layoutManager as? LinearLayoutManager)
                ?.findFirstVisibleItemPosition()
                ?.roundDownToMultiple(spanCount)
        }

        private fun Int.roundDownToMultiple(multiple: Int): Int {
            // A negative first position such as -1 gives 0 here, because Kotlin's % keeps the
            // dividend's sign and the result is clamped; a zero multiple also gives 0.
            val offset = if (multiple == 0) 0 else this - (this % multiple)
            return if (offset < 0) 0 else offset
        }
    }
}
