package permission.ui

import androidx.recyclerview.widget.RecyclerView

import app.databinding.ItemPermissionBinding
import de.braletix.app.shared.permission.model.PermissionItemModel

/**
 * ViewHolder for displaying individual permission details.
 *
 * @property binding Binding for the item_permission layout.
 */
class PermissionViewHolder(private val binding: ItemPermissionBinding) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Binds the provided [PermissionItemModel] to the layout.
     *
     * @param item The permission item containing title and description.
     */
    fun bind(item: PermissionItemModel) {
        // Bindings otherwise apply on a later frame, so a recycled row could briefly show the
        // previous item.
        binding.setPermissionItem(item)

        // Ensure immediate UI update.
        binding.executePendingBindings()
    }
}
