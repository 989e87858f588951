package app.advice

import app.content.TrackingData
import app.imaging.ImageSource

/**
 * targetUrl and trackingData may be null, so consumers must handle a widget with neither.
 */
data class LandeVanWidgetItemModel(
    val bottomText: String,
    val description: String,
    val targetUrl: String?,
    val title: String,
    val todos: List<TodoItemModel>,
    val trackingData: TrackingData?,
    override val widgetPosition: Int,
) : WidgetItemModel {
    data class TodoItemModel(
        val imageUrl: ImageSource.Url,
        val title: String,
    )
}
