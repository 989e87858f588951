/*
 * Shows pinboard items in a RecyclerView as chip bindings sized for a two-column grid. The column
 * width is computed when the adapter is attached to a RecyclerView. Each holder then sets its
 * image height from that width and the item's aspect ratio. A new list replaces the old one
 * through a DiffUtil diff, which matches items by contentId and compares their contents by
 * equality.
 */
package app.list3

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.DataBindable
import app.extensions.DimenUtil
import app.pinboard2.PinboardItemModel
import app.ui.binding.ChipBinding
import app.ui.extensions.ResourceHelper
import di.DimenIds

class ItemAdapter : RecyclerView.Adapter<ItemAdapter.ItemHolder>(), DataBindable<List<PinboardItemModel>> {

    private var items: List<PinboardItemModel> = listOf()

    /**
     * Set by computeItemWidth when the adapter is attached; it is 0 until then.
     */
    private var itemWidth = 0

    // Two columns: screen width minus both side paddings and the gap between the columns.
    private fun computeItemWidth(context: Context) {
        val windowWidth = ResourceHelper.getScreenWidth(context)
        val padding = context.resources.getDimensionPixelSize(DimenIds.horizontalPadding) * 2
        val spacing = context.resources.getDimensionPixelSize(DimenIds.itemSpacing)
        // Example: a 1080 px screen, 16 px padding on each side (32 in total) and an 8 px gap give
        // (1080 - 32 - 8) / 2 = 520; integer division drops an odd leftover pixel.
        itemWidth = (windowWidth - padding - spacing) / 2
    }

    override fun onBindViewHolder(holder: ItemHolder, position: Int) = holder.bind(items[position])

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ItemHolder(ChipBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun setItems(data: List<PinboardItemModel>) {
        // The diff is taken against the old list before items is replaced, and updates are
        // dispatched only afterwards, so the notified positions refer to the new list.
        val result = DiffUtil.calculateDiff(DiffCallback(items, data))
        items = data
        result.dispatchUpdatesTo(this)
    }

    override fun getItemCount() = items.size

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        val context = recyclerView.context
        computeItemWidth(context)
    }

    inner class ItemHolder(private val binding: ChipBinding) : RecyclerView.ViewHolder(binding.container) {
        fun bind(item: PinboardItemModel) {
            // The image keeps MATCH_PARENT width; only its height follows itemWidth and the item's
            // aspect ratio.
            val itemHeight = DimenUtil.heightForAspectRatio(itemWidth, item.aspectRatio)
            val params = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, itemHeight)

            binding.image.layoutParams = params

            binding.viewModel = item
            // Applies the new viewModel at once rather than on the next frame, so a recycled view
            // does not briefly show the previous item.
            binding.executePendingBindings()
        }
    }

    private inner class DiffCallback(
        private val oldItems: List<PinboardItemModel>,
        private val newItems: List<PinboardItemModel>,
    ) : DiffUtil.Callback() {
        override fun getOldListSize() = oldItems.size
        override fun getNewListSize() = newItems.size

        /**
         * Equal contentId marks the same item even if it moved; areContentsTheSame then decides,
         * by data equality, whether it must be rebound.
         */
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) =
            oldItems[oldItemPosition].contentId == newItems[newItemPosition].contentId

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) : Boolean {
            return oldItems[oldItemPosition] == newItems[newItemPosition]
        }
    }
}
