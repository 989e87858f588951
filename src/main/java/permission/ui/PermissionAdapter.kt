package permission.ui

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import app.binding.DataBindable
import app.databinding.ItemPermissionBinding
import app.list5.DiffCallback
import de.braletix.app.shared.permission.model.PermissionItemModel

/**
 * RecyclerView adapter managing a list of permissions for display.
 *
 * @property items The current list of permission items to be displayed.
 */
class PermissionAdapter : RecyclerView.Adapter<PermissionViewHolder>(), DataBindable<List<PermissionItemModel>> {

    /**
     * Starts empty, so the count is zero until the first submitList.
     */
    private var items: List<PermissionItemModel> = emptyList()

    override fun onBindViewHolder(holder: PermissionViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PermissionViewHolder {
        val binding = ItemPermissionBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return PermissionViewHolder(binding)
    }

    /**
     * Updates the adapter's dataset, calculates differences, and dispatches update events.
     *
     * @param data The new list of items to display.
     */
    override fun setItems(data: List<PermissionItemModel>) {
        // Diff old against new before replacing items; dispatch after the assignment so notified
        // rebinds read the new list.
        val diffResult: DiffUtil.DiffResult = DiffUtil.calculateDiff(DiffCallback(items, data))
        items = data
        diffResult.dispatchUpdatesTo(this)
    }

    override fun getItemCount(): Int = items.size

    /**
     * The view type is the enum ordinal, so reordering the enum changes type values;
     * onCreateViewHolder ignores it and inflates one layout for all.
     */
    override fun getItemViewType(position: Int): Int = items[position].type.ordinal
}
