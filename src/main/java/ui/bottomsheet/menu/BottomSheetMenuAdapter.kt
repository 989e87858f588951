/*
 * Shows a list of menu item models in a RecyclerView, with one data-bound row per item. setItems
 * replaces the whole list and redraws every row. Each holder then pushes its model into the row
 * binding and flushes it at once.
 */
package ui.bottomsheet.menu

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.DataBindable
import bindings.BottomSheetMenuItemBinding

class BottomSheetMenuAdapter :
        RecyclerView.Adapter<RecyclerView.ViewHolder>(),
        DataBindable<List<BottomSheetMenuItemModel>> {

    private var items: List<BottomSheetMenuItemModel> = emptyList()

    /**
     * The whole list is reported as changed, so a new list shows at once.
     */
    override fun setItems(data: List<BottomSheetMenuItemModel>) {
        items = data
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    /**
     * The cast holds because onCreateViewHolder only ever creates MenuItemViewHolder instances.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as MenuItemViewHolder).bind(items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = BottomSheetMenuItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
        )
        return MenuItemViewHolder(binding)
    }

    inner class MenuItemViewHolder(
            private val binding: BottomSheetMenuItemBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: BottomSheetMenuItemModel) = with(binding) {
            this.item = item
            // Runs the binding now rather than on the next frame, so a recycled row is updated
            // before it is measured and drawn.
            executePendingBindings()
        }
    }
}
