/*
 * Shows month items as an endless horizontal carousel: the adapter reports Int.MAX_VALUE rows and
 * maps every adapter position back onto the list by modulo. Selection is one adapter position,
 * currentPosition, which is set by a click, by scrollToPosition or by setCurrentPosition. Every
 * bound row compares its own position with it, modulo the list size. The RecyclerView is captured
 * on attach and must be attached before any click or scroll, because the layout manager and screen
 * width come from it.
 */
package app.items

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.analytics.limits.MonthItemModel
import app.binding.DataBindable
import app.binding5.StatusItemBinding
import app.extensions.DimenUtil
import app.list5.DiffCallback
import app.list5.LoopOffsetCalculator
import app.ui.extensions.getScreenWidth

class CarouselAdapter : RecyclerView.Adapter<CarouselAdapter.CarouselViewHolder>(), DataBindable<List<MonthItemModel>> {
    companion object {
        private val ITEM_SIZE: Int = DimenUtil.dpToPx(50)
        private val ITEM_SPACING: Int = DimenUtil.dpToPx(8)

        private fun handleClick(
            adapter: CarouselAdapter,
            model: MonthItemModel,
            view: View
        ) {
            // Selection is updated before the listener runs, so getCurrentPosition already returns
            // the clicked position.
            adapter.updateSelection(view)

            model.listener.onMonthClick(model, adapter.getCurrentPosition())
        }
    }

    private lateinit var recyclerView: RecyclerView
    private var currentPosition: Int = -1

    private var items: List<MonthItemModel> = emptyList()

    private fun itemOffset(position: Int): Int {
        // Each item takes its width plus spacing on both sides. With 50 dp items and 8 dp spacing,
        // position 3 starts 3 × 66 = 198 dp in.
        return ITEM_SIZE * position + position * 2 * ITEM_SPACING
    }

    private fun centerOffset(position: Int): Int {
        // Left offset that centers the item at position on screen. On a 360 dp screen, position 3
        // gives 180 − 25 − 8 − 198 = −51 dp.
        return (getScreenWidth(this.recyclerView.context) / 2) - (ITEM_SIZE / 2) - ITEM_SPACING - itemOffset(
            position
        )
    }

    private fun updateSelection(view: View) {
        val layoutManager: RecyclerView.LayoutManager? = this.recyclerView.getLayoutManager()
        // With no layout manager the selection falls back to -1, which matches no row.
        this.currentPosition = layoutManager?.getPosition(view) ?: -1

        notifyDataSetChanged()
    }

    fun getCurrentPosition(): Int {
        return currentPosition
    }

    override fun onBindViewHolder(holder: CarouselViewHolder, i: Int) {
        // Both sides are reduced modulo the size. When currentPosition is -1, -1 % n stays -1 in
        // Kotlin and never equals a non-negative index, so no row is selected.
        holder.itemView.setSelected(this.currentPosition % items.size == i % items.size)
        holder.bind(items[i % items.size])
    }

    override fun onCreateViewHolder(parent: ViewGroup, i: Int): CarouselViewHolder {
        val binding: StatusItemBinding =
            StatusItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return CarouselViewHolder(binding)
    }

    fun scrollToPosition(position: Int) {
        val offset: Int = LoopOffsetCalculator.INSTANCE.loopStartOffset(12)
        val centerOffset: Int = centerOffset(position)

        // The loop start item is placed at the centering offset, so the item position steps after
        // it lands in the middle and is recorded as selected.
        currentPosition = offset + position
        (this.recyclerView.getLayoutManager() as LinearLayoutManager).scrollToPositionWithOffset(offset, centerOffset)
    }

    fun setCurrentPosition(position: Int) {
        currentPosition = position
    }

    override fun setItems(data: List<MonthItemModel>) {
        // Rows repeat across the whole position range, so every bound row is refreshed.
        items = data
        notifyDataSetChanged()
    }

    // The list repeats endlessly; positions are mapped back onto the items modulo their count.
    override fun getItemCount(): Int {
        return if (items.isEmpty()) 0 else Int.MAX_VALUE
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)

        this.recyclerView = recyclerView
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)

        recyclerView.stopScroll()
    }

    inner class CarouselViewHolder(private val binding: StatusItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(model: MonthItemModel) {
            binding.setItem(model)
            binding.executePendingBindings()

            binding.root.setOnClickListener { view: View ->
                handleClick(
                    this@CarouselAdapter,
                    model,
                    view
                )
            }
        }
    }
}
