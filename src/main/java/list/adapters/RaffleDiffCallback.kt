/*
 * Tells DiffUtil how form element lists differ: rows count as the same item whenever their
 * viewType matches, and their contents count as unchanged only when the models are equal.
 */
package list.adapters

import androidx.recyclerview.widget.DiffUtil
import app.form.item.FormElementModel

class RaffleDiffCallback(private val oldItems: List<FormElementModel>, private val newItems: List<FormElementModel>) :
    DiffUtil.Callback() {

    override fun areContentsTheSame(oldPos: Int, newPos: Int) = oldItems[oldPos] == newItems[newPos]

    override fun areItemsTheSame(oldPos: Int, newPos: Int) = oldItems[oldPos].viewType == newItems[newPos].viewType

    override fun getNewListSize(): Int = newItems.size

    override fun getOldListSize(): Int = oldItems.size
}
