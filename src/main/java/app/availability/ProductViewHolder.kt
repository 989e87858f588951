/*
 * Binds a product row and routes taps on it to the bound item's click handler.
 */
package app.availability

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding9.EnergyLabelItemBinding

class ProductViewHolder(
  private val binding: EnergyLabelItemBinding
) : RecyclerView.ViewHolder(binding.container) {

  fun bind(item: AvailabilityItem.ProductItemModel) {
    binding.setItem(item)
    // The listener is set again on each bind, so a recycled holder reports the item it currently
    // shows.
    binding.container.setOnClickListener { view -> onClickItem(item, view) }
    binding.executePendingBindings()
  }

  private fun onClickItem(item: AvailabilityItem.ProductItemModel, view: View) {
    item.onItemClick()
  }
}
