/*
 * Shows a list of CircleImageItemModel images in a RecyclerView, each row inflated from
 * ImageBinding. setItems diffs the new list against the current one with DiffCallback, swaps it
 * in, then dispatches the changes.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.DataBindable
import app.card.model.CircleImageItemModel
import app.list5.BindingViewHolder
import app.list5.DiffCallback
import app.ui.binding5.ImageBinding

class ItemListAdapter : RecyclerView.Adapter<ItemListAdapter.ItemViewHolder>(), DataBindable<List<CircleImageItemModel>> {

  private var items = emptyList<CircleImageItemModel>()

  override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
    holder.bind(items[position])
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
    val inflater = LayoutInflater.from(parent.context)
    return ItemViewHolder(ImageBinding.inflate(inflater, parent, false))
  }

  override fun setItems(data: List<CircleImageItemModel>) {
    val diffResult = DiffUtil.calculateDiff(DiffCallback(this.items, data))
    this.items = data
    diffResult.dispatchUpdatesTo(this)
  }

  override fun getItemCount(): Int = items.size

  inner class ItemViewHolder(private val binding: ImageBinding) : BindingViewHolder(binding) {

    fun bind(model: CircleImageItemModel) {
      binding.imageItem = model
      // Applies the new model at once rather than on the next frame, so a recycled view does not
      // briefly show the previous item's image.
      binding.executePendingBindings()
    }
  }
}
