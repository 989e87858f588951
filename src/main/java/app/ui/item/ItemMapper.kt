/*
 * Turns LandeVanWidgetData into the LandeVanWidgetItemModel that the item views draw. Text, link
 * and tracking fields are copied unchanged, and the caller supplies widgetPosition.
 */
package app.ui.item

import app.advice.LandeVanWidgetItemModel
import app.imaging.ImageSource
import app.widget.data.LandeVanWidgetData

class ItemMapper {
    fun map(
        data: LandeVanWidgetData,
        widgetPosition: Int,
    ) = LandeVanWidgetItemModel(
        bottomText = data.bottomText,
        description = data.description,
        targetUrl = data.targetUrl,
        title = data.title,
        todos =
            data.todos.map {
                LandeVanWidgetItemModel.TodoItemModel(
                    imageUrl = ImageSource.Url(it.imageUrl),
                    title = it.title,
                )
            },
        trackingData = data.trackingData,
        widgetPosition = widgetPosition,
    )
}
