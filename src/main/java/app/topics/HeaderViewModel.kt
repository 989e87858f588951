package app.topics

import app.content.TrackingData

/**
 * One added care plan topic in the care config list: image, title and the date it was added,
 * which the row shows as its subtitle. A tap on the row's icon selects it through [listener].
 */
data class HeaderViewModel(
    val id: String,
    val image: String,
    val title: String,
    val createdAt: String,
    val trackingData: TrackingData?,
    private val listener: TopicListener,
) {
    val imageUrl: String
        get() = image

    val subtitle: String
        get() = createdAt

    fun onIconClick() = listener.onTopicSelected(this)

    interface TopicListener {
        fun onTopicSelected(item: HeaderViewModel)
    }
}
