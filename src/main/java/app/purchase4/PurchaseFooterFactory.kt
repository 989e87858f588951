package app.purchase4

import progress.ProgressButtonItemModel
import progress.ViewItem
import app.progress.buildInteraction
import di.CatchViewDrawables
import di3.FragmentIntroVideoBinding

internal object PurchaseFooterFactory {

  /**
   * Only the button text depends on enabled; the icon and background are fixed, and clicks go to
   * listener.
   */
  fun createFooter(enabled: Boolean, listener: ProgressButtonItemModel): ViewItem.InteractionItem =
    buildInteraction(
      imageResource = CatchViewDrawables.purchaseIcon,
      buttonBackgroundColor = FragmentIntroVideoBinding.buttonBackground,
      progressButtonText = if (enabled) FragmentIntroVideoBinding.enabledButtonText else FragmentIntroVideoBinding.disabledButtonText,
      clicksListener = listener,
    )
}
