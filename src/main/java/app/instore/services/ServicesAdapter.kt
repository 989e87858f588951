/*
 * Shows service rows in a RecyclerView through data binding. setItems replaces the whole list, and
 * getItemViewType maps each row's class to a layout id. onCreateViewHolder inflates that layout
 * and wraps it in the matching holder, and onBindViewHolder then hands the row's model to that
 * holder.
 */
package app.instore.services

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.binding.DataBindable
import app.instore.services.ServiceItemModel.AllServicesItemModel
import app.instore.services.ServiceItemModel.InstoreServiceItemModel
import app.modules.InstoreSectionMapLayout
import app.ui.binding7.AllServicesItemBinding
import app.ui.binding7.CardBinding

class ServicesAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>(), DataBindable<List<ServiceItemModel>> {

    class StoreItemViewHolder(private val binding: CardBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: InstoreServiceItemModel) {
            binding.cardItem = item
            binding.executePendingBindings()
        }
    }

    class AllServicesViewHolder(private val binding: AllServicesItemBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: AllServicesItemModel) {
            // This holder sets only a click listener and gives the binding no variable.
            binding.allServices.setOnClickListener { item.onClick() }
        }
    }

    private var items: List<ServiceItemModel> = emptyList()

    override fun setItems(data: List<ServiceItemModel>) {
        items = data
        // No diff is computed, so every row is rebound after each call.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    // View types are layout resource ids, inflated directly in onCreateViewHolder.
    override fun getItemViewType(position: Int): Int {
        // The when is exhaustive over the sealed class, so it needs no else branch.
        return when (items[position]) {
            is InstoreServiceItemModel -> InstoreSectionMapLayout.STORE_ITEM
            is AllServicesItemModel -> InstoreSectionMapLayout.ALL_SERVICES
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when(holder) {
            is StoreItemViewHolder -> holder.bind(items[position] as InstoreServiceItemModel)
            is AllServicesViewHolder -> holder.bind(items[position] as AllServicesItemModel)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = DataBindingUtil.inflate<ViewDataBinding>(
            LayoutInflater.from(parent.context), viewType, parent, false
        )
        return when(viewType) {
            // Every view type other than STORE_ITEM is treated as the all-services layout. The
            // cast therefore relies on getItemViewType returning only these two ids.
            InstoreSectionMapLayout.STORE_ITEM -> StoreItemViewHolder(binding as CardBinding)
            else -> AllServicesViewHolder(binding as AllServicesItemBinding)
        }
    }
}
