/*
 * Carries the data for a circular image item with an optional title, and reports clicks and
 * scrolls by passing itself to the matching listener.
 */
package app.card.model

import app.content.TrackingData

data class CircleImageItemModel(
    val imageUrl: String,
    val itemPosition: Int,
    val parentPosition: Int,
    val targetUrl: String?,
    val title: String?,
    val trackingData: TrackingData?,
    private val clickListener: CircleImageItemModel.ClickListener,
    private val scrollListener: CircleImageItemModel.ScrollListener
) {

    /**
     * Only null counts as missing, so an empty or blank title still sets this flag.
     */
    @get:JvmName("hasTitle")
    val hasTitle = title != null

    fun onClick() {
        clickListener.onClick(this)
    }

    fun onScrolled() {
        scrollListener.onScrolled(this)
    }

    interface ScrollListener {

        fun onScrolled(model: CircleImageItemModel)

    }

    interface ClickListener {

        fun onClick(model: CircleImageItemModel)

    }

}
