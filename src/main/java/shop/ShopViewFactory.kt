package shop

import app.di.shop.ShopStyles
import app.di.shop.ShopTexts
import progress.ProgressButtonItemModel
import progress.ViewItem
import progress.ViewStateFactory

object ShopViewFactory {

    /**
     * The listener becomes the item's model; the texts and styles are always the shop defaults.
     */
    fun createView(listener: ProgressButtonItemModel): ViewItem.InteractionItem {
        return ViewStateFactory.create(
            model = listener,
            texts = ShopTexts.default,
            styles = ShopStyles.default
        )
    }
}
