/*
 * Maps each manual step to a ManualStepItemModel numbered from 1. Each model records whether
 * another step follows, and only the first step carries the element's tracking data.
 */
package app.mapper

import app.content.ManualContentElement
import app.content.TrackingData
import app.feed.items.ManualStepItemModel

class ItemListMapper {

    /**
     * Only index 0 gets the tracking data, and every other step gets null.
     */
    private fun headerImage(index: Int, contentElement: ManualContentElement): TrackingData? {
        return if (index == 0) {
            return contentElement.trackingData?.fragments?.trackingData
        } else {
            null
        }
    }

    fun map(parentItemIndex: Int, element: ManualContentElement): List<ManualStepItemModel> {
        return element.steps.mapIndexed { index, step ->

            ManualStepItemModel(
                    parentItemIndex,
                    (index + 1).toString(),
                    step.headline,
                    step.description,
                    step.image,
                    step != element.steps.last(),
                    headerImage(index, element)
            )
        }
    }
}
