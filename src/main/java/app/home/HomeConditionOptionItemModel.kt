/*
 * Holds one selectable option with its image, title and selection flag; a click hands the item
 * itself to its listener.
 */
package app.home

data class HomeConditionOptionItemModel(
        val id: String,
        val imageUrl: String,
        val title: String,
        val isSelected: Boolean,
        val listener: HomeConditionOptionItemListener,
) {

    fun onClick() {
        // The listener gets this whole instance, including its current isSelected value.
        listener.onItemSelected(this)
    }

    fun interface HomeConditionOptionItemListener {
        fun onItemSelected(item: HomeConditionOptionItemModel)
    }
}
