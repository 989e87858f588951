package app.ui2

import app.injection.BrimeTecState
import di.CatchViewDrawables
import progress.ProgressButtonItemModel
import progress.buildInteraction

object ScreenFactory {
    /**
     * Builds the interaction with no bottom area; every interaction is reported to the given
     * listener.
     */
    fun create(listener: ProgressButtonItemModel) = buildInteraction(
        imageRes = CatchViewDrawables.interactionImage,
        contentDescription = BrimeTecState.interactionContentDescription,
        hintRes = BrimeTecState.interactionHint,
        bottomAreaMode = null,
        interactionListener = listener
    )
}
