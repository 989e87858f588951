/*
 * Shows product offer items, each bound to one layout. Every setItems call replaces the whole list
 * and rebinds all rows, with no diffing, so the stored list and the notification always stay in
 * step.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.DataBindable
import app.card.model.ProductOfferItemModel
import app.list5.BindingViewHolder
import app.ui.binding5.ProductInfoBinding

class SimpleItemAdapter : RecyclerView.Adapter<SimpleItemAdapter.ItemViewHolder>(), DataBindable<List<ProductOfferItemModel>> {

    private var items = listOf<ProductOfferItemModel>()

    override fun setItems(data: List<ProductOfferItemModel>) {
        items = data
        // With no diff, all visible rows rebind and item animations are lost on every update.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val binding = ProductInfoBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ItemViewHolder(binding = binding)
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        // Position indexes the list directly; there is no repetition or modulo here.
        val viewModel = items[position]
        holder.bind(viewModel = viewModel)
    }

    override fun getItemCount(): Int = items.size

    class ItemViewHolder(private val binding: ProductInfoBinding) : BindingViewHolder(binding) {
        fun bind(viewModel: ProductOfferItemModel) {
            binding.productItem = viewModel
            binding.executePendingBindings()
        }
    }
}
