package app.home.model2

import app.content.TrackingData

/**
 * One page of a paged header: an image with an icon, opening target when tapped.
 */
data class PageItemModel(
    val index: Int,
    val image: String,
    val icon: String?,
    val target: String?,
    val trackingData: TrackingData?,
    private val listener: PageItemListener,
) : ItemModel {
    override val itemType: Int = 1

    val position: Int
        get() = index

    val imageUrl: String
        get() = image

    val iconUrl: String?
        get() = icon

    val targetUrl: String?
        get() = target

    fun dispatchClick() = listener.onItemClicked(this)

    interface PageItemListener {
        fun onItemClicked(item: PageItemModel)
    }
}
