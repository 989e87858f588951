/*
 * Defines the three kinds of home-list rows, and clicks are forwarded to listeners held inside the
 * items.
 */
package app.home.items

import app.content.StoreSection

sealed class HomeItem {
    data class AllServicesItemModel(private val listener: ItemListener) : HomeItem() {
        fun onClick() = listener.onClick()

        interface ItemListener {
            fun onClick()
        }
    }

    data class SectionItemModel(
        val id: String,
        val imageUrl: String,
        val isLeaf: Boolean,
        val name: String,
        val location: StoreSection.Location?,
        private val listener: SectionListener,
    ) : HomeItem() {
        /**
         * It is declared in the body, so it is left out of equals, hashCode and copy, unlike
         * listener, which takes part in them.
         */
        val branch = !isLeaf

        fun onClick() = listener.onSectionClick(this)

        interface SectionListener {
            fun onSectionClick(item: SectionItemModel)
        }
    }

    object PlaceholderItem : HomeItem()
}
