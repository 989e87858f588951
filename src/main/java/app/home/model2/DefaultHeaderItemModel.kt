package app.home.model2

/**
 * A header without an image; its title goes to the toolbar.
 */
data class DefaultHeaderItemModel(val title: String? = null) : ItemModel {
    override val itemType: Int = 0

    fun getToolbarTitle(): String? = title
}
