/*
 * Shows HomeConditionItemModel items as data-bound image cards in a RecyclerView; setItems swaps
 * the whole list and redraws.
 */
package app.evvolia.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.DataBindable
import app.home.model.HomeConditionItemModel
import app.ui.binding3.CardImageBinding

class EvvoLiaAdapter : RecyclerView.Adapter<EvvoLiaAdapter.ItemViewHolder>(),
    DataBindable<List<HomeConditionItemModel>> {

    private var items: List<HomeConditionItemModel> = listOf()

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        // attachToRoot is false because the RecyclerView adds the row itself.
        val binding: CardImageBinding = CardImageBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ItemViewHolder(binding)
    }

    inner class ItemViewHolder(
        private val binding: CardImageBinding,
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: HomeConditionItemModel) {
            binding.setItem(item)
            // Applies the new item at once so a recycled card does not briefly show its previous
            // item.
            binding.executePendingBindings()
        }
    }

    override fun setItems(data: List<HomeConditionItemModel>) {
        items = data
        // The full list is replaced, so every row is rebound; no diffing is done.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return items.size
    }
}
