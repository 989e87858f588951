/*
 * Builds a MarketingTeaserItemModel sized from the screen width, a fixed side padding and the
 * element's aspect ratio.
 */
package app.mapper

import app.content.MarketingTeaserContentElement
import app.extensions.dpToPx
import app.extensions.DimenUtil.heightForAspectRatio
import app.feed.items.MarketingTeaserItemModel
import app.feed.items.MarketingTeaserItemModel.MarketingTeaserListener
import app.display.ScreenType

class LayoutMapper(private val width: Int, private val screenType: ScreenType) {

    fun map(parentIndex: Int, element: MarketingTeaserContentElement, listener: MarketingTeaserListener): MarketingTeaserItemModel {

        // Padding is removed from both sides. For example, a width of 1080 px with padding of 48
        // px leaves 984 px.
        val adaptedWidth = width - 2 * padding

        var height = heightForAspectRatio(adaptedWidth, element.aspectRatio.toFloat())

        // On tablets the height derived from the aspect ratio is halved.
        if (screenType.isTablet) {
            height /= 2
        }

        return MarketingTeaserItemModel(
                element.closableId,
                element.description,
                element.descriptionTarget,
                height,
                element.marketingTeaserImage,
                padding,
                parentIndex,
                element.target,
                element.marketingTeaserTitle,
                element.trackingData?.fragments?.trackingData,
                adaptedWidth,
                listener
        )
    }

    companion object {

        /**
         * Converted once when the companion object is initialized, so every instance uses the same
         * pixel value.
         */
        private val padding = 16.dpToPx()

    }
}
