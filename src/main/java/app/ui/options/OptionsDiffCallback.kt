/*
 * Compares two lists of image item view models for DiffUtil: items match by their content field,
 * and a matched item counts as unchanged only when the whole item is equal.
 */
package app.ui.options

import androidx.recyclerview.widget.DiffUtil
import app.onboarding.items.ImageItemViewModel

class OptionsDiffCallback(
    private val oldOptions: List<ImageItemViewModel>,
    private val newOptions: List<ImageItemViewModel>
) : DiffUtil.Callback() {

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldOptions[oldItemPosition].content == newOptions[newItemPosition].content
    }

    /**
     * Uses ImageItemViewModel's equals; a false result makes the adapter rebind that row.
     */
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldOptions[oldItemPosition] == newOptions[newItemPosition]
    }

    override fun getNewListSize(): Int {
        return newOptions.size
    }

    override fun getOldListSize(): Int {
        return oldOptions.size
    }
}
