/*
 * Builds the interaction screen item through ViewItemFactory.buildInteraction, combining a fixed
 * drawable and the content description and hint from BrimeTecState with the caller's listener,
 * which is attached to the description item; primaryButton is passed as null, so no button is
 * supplied.
 */
package app.ui2

import app.injection.BrimeTecState
import di.CatchViewDrawables
import progress.ProgressButtonItemModel
import progress.ViewItemFactory
import de.braletix.app.style.ui.progress2.ProgressView2ItemModel.DescriptionItem
import de.braletix.app.style.ui.progress2.ProgressView2ItemModel.ImageItem
import de.braletix.app.style.ui.progress2.ProgressView2ItemModel.TitleItem

object ScreenFactory {
    fun create(listener: ProgressButtonItemModel) = ViewItemFactory.buildInteraction(
        image = ImageItem(CatchViewDrawables.interactionImage),
        title = TitleItem(BrimeTecState.interactionContentDescription),
        description = DescriptionItem(BrimeTecState.interactionHint, listener),
        primaryButton = null
    )
}
