/*
 * Shows a list of hint, title and purchase models in a RecyclerView, with one view type and one
 * data-bound view holder per model class. setItems diffs the new list against the current one and
 * sends only the changes to the view. getItemViewType maps each model to a type,
 * onCreateViewHolder inflates the matching binding, and onBindViewHolder casts the item back to
 * the class that type implies. Purchase rows forward button clicks to the listener carried by
 * their own model.
 */
package app.gallery.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.DataBindable
import app.binding.item.PurchaseHintBinding
import app.binding.item.ItemBinding
import app.binding.item.ItemPurchaseBinding
import logging.Logger
import app.receipt.ListItemModel

class ItemAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>(), DataBindable<List<ListItemModel>> {
    /**
     * The list currently shown. It is replaced only through setItems, so the diff always starts
     * from what the view shows.
     */
    private var items: List<ListItemModel> = emptyList()

    override fun setItems(data: List<ListItemModel>) {
        // The diff has to be computed against the old list before it is replaced, because the
        // callback holds both lists.
        val diffResult: DiffUtil.DiffResult = DiffUtil.calculateDiff(DiffCallback(current = items, update = data))

        items = data

        // Runs after the reassignment, so the notified positions already refer to the new list
        // when RecyclerView rebinds.
        diffResult.dispatchUpdatesTo(this)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        // The when is exhaustive over the three model classes. Adding a class forces a new branch
        // here.
        return when (val item: ListItemModel = items[position]) {
            is ListItemModel.HintItemModel -> ItemViewType.HEADER

            is ListItemModel.TitleItemModel -> ItemViewType.CONTENT

            is ListItemModel.PurchaseItemModel -> ItemViewType.ACTION
        }
    }

    /**
     * The casts depend on getItemViewType and onCreateViewHolder giving each holder only its own
     * model class.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is HeaderViewHolder -> {
                holder.bind(data = items[position] as ListItemModel.HintItemModel)
            }

            is ItemViewHolder -> {
                holder.bind(data = items[position] as ListItemModel.TitleItemModel)
            }

            is ActionViewHolder -> {
                holder.bind(data = items[position] as ListItemModel.PurchaseItemModel)
            }

            else -> {
                // No holder reaches this branch from onCreateViewHolder, which creates only the
                // three holders above. Such a holder would be left unbound.
                Logger.appLogSink.log("Unsupported viewholder [$holder]")
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            ItemViewType.HEADER -> {
                val itemBinding: PurchaseHintBinding = PurchaseHintBinding.inflate(/* inflater = */ LayoutInflater.from(/* context = */ parent.context),
                                                                                     /* parent = */ parent,
                                                                                     /* attachToParent = */ false)

                HeaderViewHolder(binding = itemBinding)
            }

            ItemViewType.CONTENT -> {
                val itemBinding: ItemBinding = ItemBinding.inflate(/* inflater = */ LayoutInflater.from(/* context = */ parent.context),
                                                                   /* parent = */ parent,
                                                                   /* attachToParent = */ false)

                ItemViewHolder(binding = itemBinding)
            }

            else -> {
                val itemBinding: ItemPurchaseBinding = ItemPurchaseBinding.inflate(/* inflater = */ LayoutInflater.from(/* context = */ parent.context),
                                                                                   /* parent = */ parent,
                                                                                   /* attachToParent = */ false)

                ActionViewHolder(binding = itemBinding)
            }
        }
    }

    /**
     * Both checks use equals. An item whose fields change therefore counts as a removal and an
     * insertion, not as an in-place change.
     */
    private inner class DiffCallback(private val current: List<ListItemModel>,
                                     private val update: List<ListItemModel>) : DiffUtil.Callback() {
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return current[oldItemPosition] == update[newItemPosition]
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return current[oldItemPosition] == update[newItemPosition]
        }

        override fun getNewListSize(): Int {
            return update.size
        }

        override fun getOldListSize(): Int {
            return current.size
        }
    }

    inner class HeaderViewHolder(private val binding: PurchaseHintBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(data: ListItemModel.HintItemModel) {
            // executePendingBindings applies the data now, so a recycled view never shows the
            // previous row's values for one frame.
            binding.data = data
            binding.executePendingBindings()
        }
    }

    inner class ItemViewHolder(private val binding: ItemBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(data: ListItemModel.TitleItemModel) {
            binding.item = data
            binding.executePendingBindings()
        }
    }

    inner class ActionViewHolder(private val binding: ItemPurchaseBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(data: ListItemModel.PurchaseItemModel) {
            binding.data = data
            // The listener is set again on each bind, so a recycled holder calls the listener of
            // its latest model.
            binding.actionButton.setOnClickListener { onActionClicked(data = data, view = it) }
            binding.executePendingBindings()
        }

        private fun onActionClicked(data: ListItemModel.PurchaseItemModel, view: View) {
            data.listener.onPurchaseClicked(item = data)
        }
    }

    /**
     * Shared with ItemSpacingDecoration, which reads these values to choose the spacing between
     * rows.
     */
    internal object ItemViewType {
        @JvmField
        val HEADER: Int = 50

        @JvmField
        val CONTENT: Int = 51

        @JvmField
        val ACTION: Int = 52
    }

    companion object
}
