package thread.detail

import app.di2.ThreadDetailDi
import app.di2.ThreadDetailViewIds
import progress.ProgressButtonListener
import progress.ViewItem
import progress.ViewStateFactory

object ThreadDetailScreen {
    fun createScreen(listener: ProgressButtonListener): ViewItem.InteractionItem {
        // Binds the listener to this screen's ACTIONS set and its LIST view id.
        return ViewStateFactory.createInteractionItem(listener, ThreadDetailDi.ACTIONS, viewId = ThreadDetailViewIds.LIST)
    }
}
