/*
 * Builds the banner and interstitial list items, each wired to the given listener.
 */
package productsfound

import app.di.shopping.StoreSelectionIcons
import di.CatchViewDrawables
import progress.ErrorUiStateFactory
import progress.ProgressButtonItemModel
import progress.ViewItem
import progress.buildIconInteraction

object AdFactory {
    /**
     * The banner is an icon interaction with its own title and content description, and shows its
     * icon at the end.
     */
    fun createBanner(listener: ProgressButtonItemModel): ViewItem.InteractionItem =
        buildIconInteraction(
            drawableEnd = CatchViewDrawables.bannerIcon,
            contentDescRes = StoreSelectionIcons.bannerContentDescription,
            titleRes = StoreSelectionIcons.bannerTitle,
            listener = listener
        )

    /**
     * The interstitial is an error interaction with the listener as its primary button action and
     * its icon at the start.
     */
    fun createInterstitial(listener: ProgressButtonItemModel): ViewItem.InteractionItem =
        ErrorUiStateFactory.buildErrorInteraction(
            primaryButtonAction = listener,
            drawableStart = CatchViewDrawables.interstitialIcon
        )
}
