/*
 * Shows a list of ItemModel in a RecyclerView and picks one of four holder layouts from each
 * model's itemType. setItems diffs the old list against the new one with HeaderDiffCallback, swaps
 * the list, then dispatches the changes. onBindViewHolder then casts each item to the model class
 * its holder expects.
 */
package app.ui.adapter

import android.animation.LayoutTransition
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.DataBindable
import app.home.model2.CenterTitleChipItemModel
import app.home.model2.FullscreenImageItemModel
import app.home.model2.ItemModel
import app.home.model2.PageItemModel
import app.ui.binding5.FrameLayoutBinding
import app.ui.binding5.ImageFrameBinding
import app.ui.binding5.ImageTextBinding
import app.ui.binding5.ListItemBinding
import app.ui.viewholder2.DefaultHeaderViewHolder
import app.ui.viewholder2.ItemViewHolder
import app.ui.viewholder2.HeaderPageViewHolder
import app.ui.viewholder2.SectionViewHolder

class ItemAdapter :
    RecyclerView.Adapter<RecyclerView.ViewHolder>(),
    DataBindable<List<ItemModel>> {
    private var items: List<ItemModel> = emptyList()

    override fun setItems(data: List<ItemModel>) {
        // The diff is computed against the old list before items is replaced and dispatched only
        // after it, so the adapter already reports the new list when the updates are applied.
        val diffResult = DiffUtil.calculateDiff(HeaderDiffCallback(oldItems = items, newItems = data))
        items = data
        diffResult.dispatchUpdatesTo(this)
    }

    override fun getItemCount() = items.size

    override fun getItemViewType(position: Int) = items[position].itemType

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
    ) {
        val item = items[position]
        // Each item's itemType must match the model class cast here, or the cast throws;
        // DefaultHeaderViewHolder matches no branch and is never bound.
        when (holder) {
            is ItemViewHolder -> holder.bind(item as CenterTitleChipItemModel)
            is SectionViewHolder -> holder.bind(item as FullscreenImageItemModel)
            is HeaderPageViewHolder -> holder.bind(item as PageItemModel)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder {
        parent.layoutTransition?.setAnimateParentHierarchy(false)
        val inflater = LayoutInflater.from(parent.context)
        // Any itemType other than 1, 2 or 3 (5, say) falls through to DefaultHeaderViewHolder.
        return when (viewType) {
            2 -> ItemViewHolder(ImageTextBinding.inflate(inflater, parent, false))
            1 -> HeaderPageViewHolder(ImageFrameBinding.inflate(inflater, parent, false))
            3 -> SectionViewHolder(ListItemBinding.inflate(inflater, parent, false))
            else -> DefaultHeaderViewHolder(FrameLayoutBinding.inflate(inflater, parent, false))
        }
    }
}
