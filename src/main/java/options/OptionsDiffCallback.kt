/*
 * Compares the old and new option lists for DiffUtil. Rows count as the same item when they are
 * equal, and as having the same contents when their ids match.
 */
package options

import androidx.recyclerview.widget.DiffUtil
import app.home.HomeConditionOptionItemModel

class OptionsDiffCallback(
    private val oldOptions: List<HomeConditionOptionItemModel>,
    private val newOptions: List<HomeConditionOptionItemModel>
) : DiffUtil.Callback() {
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldOptions[oldItemPosition] == newOptions[newItemPosition]
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldOptions[oldItemPosition].id == newOptions[newItemPosition].id
    }

    /**
     * Both sizes come straight from the two lists given at construction.
     */
    override fun getNewListSize(): Int {
        return newOptions.size
    }

    override fun getOldListSize(): Int {
        return oldOptions.size
    }
}
