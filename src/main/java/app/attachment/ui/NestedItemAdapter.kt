/*
 * Shows subtotal item models in a RecyclerView, with a single row layout and holder type. setItems
 * swaps in the whole list and redraws every row. Until setItems is called the list is empty and no
 * rows appear. Each holder writes its model into the binding and applies it immediately.
 */
package app.attachment.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.DataBindable
import app.binding.item.PurchaseDetailSubtotalBinding as ProductBaseBinding
import app.receipt.SubtotalItemModel

internal class NestedItemAdapter : RecyclerView.Adapter<NestedItemAdapter.ItemHolder>(), DataBindable<List<SubtotalItemModel>> {
    private var items: List<SubtotalItemModel> = emptyList()

    override fun onBindViewHolder(holder: ItemHolder, position: Int) {
        // No view type is overridden, so every position uses this same holder.
        holder.bind(item = items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder = ItemHolder(
        binding = ProductBaseBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            /* attachToParent = */ false
        )
    )

    override fun setItems(data: List<SubtotalItemModel>) {
        items = data

        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    inner class ItemHolder(private val binding: ProductBaseBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: SubtotalItemModel) {
            binding.item = item

            binding.executePendingBindings()
        }
    }
}
