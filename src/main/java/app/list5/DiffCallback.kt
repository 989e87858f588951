/*
 * Feeds DiffUtil two fixed item lists, judging identity by class and content by equality.
 */
package app.list5

import androidx.recyclerview.widget.DiffUtil

class DiffCallback<T : Any>(
    private val oldItems: List<T>,
    private val newItems: List<T>): DiffUtil.Callback() {

    /**
     * Relies on each item's equals, so data classes compare by their properties.
     */
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        oldItems[oldItemPosition] == newItems[newItemPosition]

    override fun getOldListSize(): Int = oldItems.size

    // Only the items' classes are compared here.
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        oldItems[oldItemPosition]::class == newItems[newItemPosition]::class

    override fun getNewListSize(): Int = newItems.size
}
