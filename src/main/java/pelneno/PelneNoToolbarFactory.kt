package pelneno

import app.modules.ErrorResources
import di.CatchViewDrawables
import progress.ProgressButtonItemModel
import progress.ViewItem
import progress.ViewItemFactory

/** Factory for creating the interaction item used when the store has no map. */
object PelneNoToolbarFactory {

    /**
     * Builds a [ViewItem.InteractionItem] for displaying when the store has no available map.
     *
     * Shows a drawable image, title and description with two buttons: one to dismiss ("Got it")
     * and another to change the store.
     *
     * @param listener The [ProgressButtonItemModel] to handle click events on the buttons.
     * @return Configured interaction item.
     */
    fun buildToolbarConfig(listener: ProgressButtonItemModel): ViewItem.InteractionItem =
        ViewItemFactory.createInteractionItem(
            drawableResId = CatchViewDrawables.noStoreMap,
            title = ErrorResources.noStoreMapTitle,
            message = ErrorResources.noStoreMapMessage,
            primaryButtonTag = "instore_map_got_it",
            primaryButtonText = ErrorResources.gotIt,
            secondaryButtonTag = "instore_map_change_store",
            secondaryButtonText = ErrorResources.changeStore,
            listener = listener,
        )
}
