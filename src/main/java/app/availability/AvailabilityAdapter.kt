/*
 * Shows a store carousel row and product rows in one RecyclerView, each kind with its own view
 * holder. setItems swaps the list and dispatches a diff. getItemViewType maps each item subtype to
 * a layout id, onCreateViewHolder builds the holder for that id, and onBindViewHolder passes the
 * item at that position to it.
 */
package app.availability

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.DataBindable
import app.di.shopping.LayoutIds
import app.list5.DiffCallback
import app.ui.binding9.EnergyLabelItemBinding
import app.ui.binding9.RecyclerListBinding

class AvailabilityAdapter :
  RecyclerView.Adapter<RecyclerView.ViewHolder>(), DataBindable<List<AvailabilityItem>> {

  private var items: List<AvailabilityItem> = emptyList()

  override fun setItems(data: List<AvailabilityItem>) {
    // The diff is computed before the field is replaced, so it compares the old contents with the
    // new ones.
    val diffResult = DiffUtil.calculateDiff(DiffCallback(items, data))
    items = data

    // Dispatching after the assignment means counts and binds triggered by the notifications read
    // the new list.
    diffResult.dispatchUpdatesTo(this)
  }

  override fun getItemCount(): Int = items.size

  override fun getItemViewType(position: Int): Int = when (items[position]) {
    is AvailabilityItem.ProductItemModel -> LayoutIds.PRODUCT_ITEM
    is AvailabilityItem.StoresItemModel -> LayoutIds.STORES_ITEM
  }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    val item = items[position]
    when {
      holder is ProductViewHolder -> {
        // These casts hold because the holder's type came from this same item's view type.
        holder.bind(item as AvailabilityItem.ProductItemModel)
      }
      holder is StoresViewHolder -> {
        holder.bind(item as AvailabilityItem.StoresItemModel)
      }
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

    val layoutInflater = LayoutInflater.from(parent.context)

    return when (viewType) {
      LayoutIds.PRODUCT_ITEM -> ProductViewHolder(
        EnergyLabelItemBinding.inflate(layoutInflater, parent, false)
      )
      LayoutIds.STORES_ITEM -> StoresViewHolder(
        RecyclerListBinding.inflate(layoutInflater, parent, false)
      )
      else -> error("ViewType not supported yet")
    }
  }
}
