/*
 * Shows a list of chip items. The adapter never changes selection itself; it only reflects each
 * model's isSelected flag. New lists arrive through setItems, which diffs them against the old
 * list. A click smoothly scrolls the list to the clicked row and then reports the chip to its
 * listener. The RecyclerView reference is held only while the adapter is attached.
 */
package app.items

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import app.analytics.limits.ChipItemModel
import app.binding.DataBindable
import app.binding5.TextItemBinding
import app.list5.DiffCallback

class SelectableAdapter : RecyclerView.Adapter<SelectableAdapter.SelectableViewHolder>(), DataBindable<List<ChipItemModel>> {
    private var recyclerView: RecyclerView? = null
    private var items: List<ChipItemModel> = emptyList()

    companion object {
        private fun onItemClick(
            adapter: SelectableAdapter,
            holder: SelectableViewHolder,
            model: ChipItemModel,
            view: View
        ) {
            // After detach the reference is null and the scroll is skipped, but the click is still
            // reported.
            adapter.recyclerView?.smoothScrollToPosition(holder.bindingAdapterPosition)
            model.listener.onChipClick(model)
        }
    }

    override fun setItems(data: List<ChipItemModel>) {
        val callback: DiffUtil.Callback = DiffCallback(items, data)
        val result: DiffUtil.DiffResult = DiffUtil.calculateDiff(callback)

        items = data
        result.dispatchUpdatesTo(this)
    }

    override fun onCreateViewHolder(parent: ViewGroup, i: Int): SelectableViewHolder {
        return SelectableViewHolder(
            TextItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: SelectableViewHolder, i: Int) {
        // The item count equals the list size, so i is always below it and the modulo leaves i
        // unchanged.
        val model: ChipItemModel = items[i % items.size]

        holder.itemView.setSelected(model.isSelected)
        holder.bind(model)
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)

        this.recyclerView = recyclerView
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)

        // Clearing the reference means clicks on stale rows cannot scroll a RecyclerView that this
        // adapter no longer serves.
        this.recyclerView = null
    }

    inner class SelectableViewHolder(private val binding: TextItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(model: ChipItemModel) {
            binding.setItem(model)
            binding.executePendingBindings()

            binding.root.setOnClickListener { view: View ->
                onItemClick(
                    this@SelectableAdapter,
                    this,
                    model,
                    view
                )
            }
        }
    }
}
