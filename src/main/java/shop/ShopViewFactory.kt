/*
 * Builds the shop screen's interaction view item by handing the given listener to
 * ViewStateFactory.create.
 */
package shop

import progress.ProgressButtonItemModel
import progress.ViewItem
import progress.ViewStateFactory

object ShopViewFactory {

    fun createView(listener: ProgressButtonItemModel): ViewItem.InteractionItem {
        return ViewStateFactory.create(
            listener = listener
        )
    }
}
