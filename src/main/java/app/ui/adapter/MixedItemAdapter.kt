/*
 * Shows two kinds of card model in a RecyclerView that appears to scroll without end. Each adapter
 * position is mapped back into the list with a modulo, and getItemCount reports Integer.MAX_VALUE
 * once there are two or more items. setItems diffs the old and new lists and sends the updates
 * through OffsetUpdateCallback. That callback shifts each position into the repetition of the list
 * that is on screen, using the RecyclerView kept between onAttachedToRecyclerView and
 * onDetachedFromRecyclerView. Each card type has its own view holder, which sets up a nested list
 * with a divider, and on tablets every card is set to half the screen width.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListUpdateCallback
import androidx.recyclerview.widget.RecyclerView
import app.binding.DataBindable
import app.card.model.CardItemModel
import app.display.ScreenType
import app.factory.BindingIds
import app.factory.LayoutIds
import app.list5.BindingViewHolder
import app.list5.DiffCallback
import app.list5.ItemAdapter
import app.ui.binding5.ChipListBinding
import app.ui.binding5.ContentListBinding
import app.ui.extensions.ResourceHelper
import app.ui.extensions.removeItemDecorations
import app.ui.extensions.screenWidth
import di.CatchViewDrawables

class MixedItemAdapter(
    private val screenType: ScreenType,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), DataBindable<List<CardItemModel>> {

    private var items = emptyList<CardItemModel>()
    /**
     * Set only while the adapter is attached; while it is null, OffsetUpdateCallback sends no
     * notifications at all.
     */
    private var recyclerView: RecyclerView? = null

    override fun setItems(data: List<CardItemModel>) {
        // The diff is computed against the old list, and the new list's size becomes the span used
        // to align positions to a repetition boundary.
        val difference = DiffUtil.calculateDiff(DiffCallback(items, data))
        difference.dispatchUpdatesTo(OffsetUpdateCallback(data.size))
        items = data
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == LayoutIds.chipListCard) {
            val binding = ChipListBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            TypeAViewHolder(binding = binding)
        } else {
            val binding = ContentListBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            TypeBViewHolder(binding = binding)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Maps a virtual position into the list: with 3 items, position 7 gives index 1.
        // getItemCount returns 0 for an empty list, so this is never reached with a zero divisor.
        val item = items[position % items.size]

        if (holder is TypeAViewHolder) {
            // The cast holds because getItemViewType picks the holder type from the model class at
            // the same index.
            holder.bind(model = item as CardItemModel.AttributedCalendarCardItemModel)
        }

        if (holder is TypeBViewHolder) {
            holder.bind(model = item as CardItemModel.CalendarListCardItemModel)
        }

        // On tablets the card width is reset on every bind, because recycled holders keep the
        // layout params they were given.
        if (screenType.isTablet) {
            val width = holder.itemView.screenWidth / 2

            holder.itemView.layoutParams.let {
                it.width = width
                holder.itemView.layoutParams = it
            }
        }
    }

    // A single item is shown once; more items repeat endlessly.
    override fun getItemCount(): Int {
        return when {
            items.isEmpty() -> 0
            items.size == 1 -> 1
            else -> Integer.MAX_VALUE
        }
    }

    override fun getItemViewType(position: Int): Int {
        // The returned layout id is what onCreateViewHolder checks: chipListCard gives
        // TypeAViewHolder, and any other id gives TypeBViewHolder.
        return when (val item = items[position % items.size]) {
            is CardItemModel.AttributedCalendarCardItemModel -> LayoutIds.chipListCard
            is CardItemModel.CalendarListCardItemModel -> LayoutIds.contentListCard
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = null
    }

    /**
     * Builds the nested adapter once per holder rather than per bind, so inner items read the
     * outer binding's callback at the time they are bound.
     */
    inner class TypeAViewHolder(private val binding: ChipListBinding) : BindingViewHolder(binding) {
        init {
            binding.recyclerView.let { view ->
                view.adapter = ItemAdapter<Any>(LayoutIds.contentInfiniteCalendarCardListAttributedItemAttributeItem) { binding, model ->
                    binding.setVariable(BindingIds.model, model)
                    // Gives each inner item whatever callback bind last stored on the outer
                    // binding, which is the current card model.
                    binding.setVariable(BindingIds.callback, this@TypeAViewHolder.binding.callback)
                    binding.executePendingBindings()
                }

                // The divider drawable arrives through a callback; clearing the existing
                // decorations first stops the dividers from stacking if the callback runs more
                // than once.
                ResourceHelper.createItemDecoration(
                    context = view.context,
                    drawableId = CatchViewDrawables.chipListDivider,
                    gravity = 1,
                    onDrawableReady = { decoration ->
                        view.removeItemDecorations()
                        view.addItemDecoration(decoration)
                    },
                )
            }
        }

        /**
         * Stores the model both as the callback that the nested items read and as the item of the
         * included header binding.
         */
        fun bind(model: CardItemModel.AttributedCalendarCardItemModel) {
            binding.callback = model
            binding.itemBinding.item = model
            binding.executePendingBindings()
        }
    }

    inner class TypeBViewHolder(private val binding: ContentListBinding) : BindingViewHolder(binding) {
        init {
            binding.recyclerView.let { view ->
                view.adapter = ItemAdapter<Any>(LayoutIds.contentInfiniteCalendarCardListCardItemActionItem) { binding, model ->
                    binding.setVariable(BindingIds.viewModel, model)
                    // Inner action items receive the outer card's current item, which bind sets
                    // before the bindings execute.
                    binding.setVariable(BindingIds.item, this@TypeBViewHolder.binding.item)
                    binding.executePendingBindings()
                }

                // Unlike TypeAViewHolder, existing decorations are not cleared before the divider
                // is added.
                ResourceHelper.createItemDecoration(
                    context = view.context,
                    drawableId = CatchViewDrawables.contentListDivider,
                    gravity = 1,
                    onDrawableReady = { decoration ->
                        view.addItemDecoration(decoration)
                    },
                )
            }
        }

        fun bind(model: CardItemModel.CalendarListCardItemModel) {
            binding.item = model
            binding.contentButton.item = model
            binding.executePendingBindings()
        }
    }

    // Shifts the diff positions to the repetition of the list that is currently visible.
    private inner class OffsetUpdateCallback(private val spanCount: Int) : ListUpdateCallback {
        override fun onInserted(position: Int, count: Int) {
            // Example: new list size 4 and first visible position 10 give an offset of 8, so an
            // insert at diff position 1 is notified at 9.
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

        /**
         * Returns null, so the update is skipped, when detached or when the layout manager is not
         * a LinearLayoutManager.
         */
        private fun RecyclerView?.firstVisiblePosition(): Int? {
            val layoutManager = this?.layoutManager
            return (layoutManager as? LinearLayoutManager)
                ?.findFirstVisibleItemPosition()
                ?.roundDownToMultiple(spanCount)
        }

        private fun Int.roundDownToMultiple(multiple: Int): Int {
            // Kotlin's % keeps the dividend's sign: -1 (no visible item) gives -1 - (-1) = 0, and
            // -5 with multiple 4 gives -4, which is clamped to 0. Multiple 0 (an empty new list)
            // always gives 0.
            val offset = if (multiple == 0) 0 else this - (this % multiple)
            return if (offset < 0) 0 else offset
        }
    }
}
