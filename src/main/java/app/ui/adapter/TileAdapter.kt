/*
 * Shows title-and-image tiles and updates them through DiffUtil, so only rows that changed between
 * the old and new lists are notified. The adapter has one view type, and each holder just hands
 * its model to the binding.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.DataBindable
import app.card.model.TitleImageTileItemModel
import app.list5.BindingViewHolder
import app.list5.DiffCallback
import app.ui.binding5.ContentTitleImageTileItemBinding

class TileAdapter : RecyclerView.Adapter<TileAdapter.TileViewHolder>(), DataBindable<List<TitleImageTileItemModel>> {

    private var tiles = emptyList<TitleImageTileItemModel>()

    override fun setItems(data: List<TitleImageTileItemModel>) {
        // The diff compares the old tiles with the new data before the field is replaced.
        val difference = DiffUtil.calculateDiff(DiffCallback(tiles, data))
        // Assigned before dispatch so any rebind triggered by the notifications reads the new
        // list.
        tiles = data
        difference.dispatchUpdatesTo(this)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TileViewHolder {
        val binding = ContentTitleImageTileItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return TileViewHolder(binding = binding)
    }

    override fun onBindViewHolder(holder: TileViewHolder, position: Int) {
        holder.bind(viewModel = tiles[position])
    }

    override fun getItemCount(): Int = tiles.size

    class TileViewHolder(private val binding: ContentTitleImageTileItemBinding) : BindingViewHolder(binding) {
        fun bind(viewModel: TitleImageTileItemModel) {
            binding.viewModel = viewModel
            binding.executePendingBindings()
        }
    }
}
