/*
 * Popular search term row that passes itself to a listener when clicked.
 */
package app.style.config

data class PopularSearchTermItemModel(
    val title: String,
    private val listener: Listener
) {

    fun onClick() {
        listener.select(this)
    }

    interface Listener {

        fun select(item: PopularSearchTermItemModel)
    }
}
