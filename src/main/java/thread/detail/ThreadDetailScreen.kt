package thread.detail

import progress.ProgressButtonListener
import progress.ViewItem
import progress.ViewStateFactory

object ThreadDetailScreen {
    fun createScreen(listener: ProgressButtonListener): ViewItem.InteractionItem {
        // The error screen's retry button reaches the listener.
        return ViewStateFactory.createError(listener)
    }
}
