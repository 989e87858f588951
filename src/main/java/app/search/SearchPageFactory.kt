package app.search

import controller.AppController
import app.injection.ViewDrawables
import progress.ProgressButtonItemModel
import progress.ViewItem
import progress.ViewItemFactory

object SearchPageFactory{

    // All other parameters keep their defaults.
    fun create(listener: ProgressButtonItemModel): ViewItem.InteractionItem {
        // Named arguments stop title and context text being swapped if the builder's parameter
        // order changes.
        return ViewItemFactory.buildCheckInteraction(
            buttonListener  = listener,
            icon            = ViewDrawables.searchIcon,
            titleText       = AppController.searchTitleText,
            contextText     = AppController.searchContextText
        )
    }
}
