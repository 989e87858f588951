/*
 * Shows license entries in a RecyclerView. setItems diffs the incoming list against the current
 * one, swaps it in and then dispatches the changes, and each row binds one LicenseItemModel to an
 * inflated text item.
 */
package license.list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.DataBindable
import app.binding.ui.TextItemBinding
import app.list5.DiffCallback

class LicenseAdapter : RecyclerView.Adapter<LicenseAdapter.LicenseViewHolder>(), DataBindable<List<LicenseItemModel>> {

    private var items = emptyList<LicenseItemModel>()

    override fun setItems(data: List<LicenseItemModel>) {
        // The diff must see the old list, so it runs before items is replaced.
        val diffResult = DiffUtil.calculateDiff(DiffCallback(items, data))
        items = data
        diffResult.dispatchUpdatesTo(this)
    }

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: LicenseViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LicenseViewHolder {
        val itemBinding = TextItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return LicenseViewHolder(itemBinding)
    }

    inner class LicenseViewHolder(private val itemBinding: TextItemBinding) : RecyclerView.ViewHolder(itemBinding.root) {
        fun bind(item: LicenseItemModel) {
            itemBinding.viewModel = item
            // Applies the binding now, so a reused row shows its new item at once.
            itemBinding.executePendingBindings()
        }
    }
}
