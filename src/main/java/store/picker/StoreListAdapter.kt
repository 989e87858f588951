/*
 * Shows StoreItemModel rows in a RecyclerView using data-bound chip card views. New lists arrive
 * through setItems, which diffs them against the current list and posts only the changes. The
 * attached RecyclerView is remembered so that a clicked row can be scrolled into view before its
 * model's click handler runs.
 */
package store.picker

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.DataBindable
import app.list5.DiffCallback
import app.ui.binding9.ChipCardBinding

internal class StoreListAdapter : RecyclerView.Adapter<StoreListAdapter.StoreItemViewHolder>(),
    DataBindable<List<StoreItemModel>> {

    private var items: List<StoreItemModel> = emptyList()
    private var recyclerView: RecyclerView? = null

    override fun onBindViewHolder(holder: StoreItemViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StoreItemViewHolder =
        StoreItemViewHolder(
            ChipCardBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )

    override fun setItems(data: List<StoreItemModel>) {
        // The diff is computed while items still holds the old list, and items is replaced before
        // dispatching, so the change notifications see the new size.
        val diffCallback = DiffCallback(items, data)
        val diffResult = DiffUtil.calculateDiff(diffCallback)
        items = data
        diffResult.dispatchUpdatesTo(this)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        this.recyclerView = null
    }

    internal inner class StoreItemViewHolder(private val binding: ChipCardBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(item: StoreItemModel) {
            binding.item = item
            binding.root.setOnClickListener {
                // bindingAdapterPosition is read at click time, so the scroll targets the row's
                // current position even after earlier rows were inserted or removed.
                recyclerView?.smoothScrollToPosition(bindingAdapterPosition)
                item.onClick()
            }
            binding.executePendingBindings()
        }
    }
}
