/*
 * Builds the check-style interaction item that serves as the screen's footer, with the description
 * switching between enabled and disabled text by the flag and clicks going to the given listener.
 */
package app.purchase4

import progress.ProgressButtonItemModel
import progress.ViewItem
import progress.ViewItemFactory.buildCheckInteraction
import di.CatchViewDrawables
import di3.FragmentIntroVideoBinding

internal object PurchaseFooterFactory {

  fun createFooter(enabled: Boolean, listener: ProgressButtonItemModel): ViewItem.InteractionItem =
    buildCheckInteraction(
      imageRes = CatchViewDrawables.purchaseIcon,
      titleRes = FragmentIntroVideoBinding.buttonBackground,
      descriptionRes = if (enabled) FragmentIntroVideoBinding.enabledButtonText else FragmentIntroVideoBinding.disabledButtonText,
      listener = listener,
    )
}
