package app.widget.data

import app.content.TrackingData

data class LandeVanWidgetData(
    val bottomText: String,
    val description: String,
    val targetUrl: String?,
    val title: String,
    val todos: List<TodoData>,
    val trackingData: TrackingData?
) : AdviceItem {

    data class TodoData(
        val imageUrl: String,
        val title: String
    )
}
