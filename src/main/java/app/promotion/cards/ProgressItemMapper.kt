/*
 * Converts the result of a legacy loyalty card submission into a progress interaction item. The
 * result's severity picks the status image. The title is always shown, while the description and
 * the two buttons appear only when their source data exists. A single listener serves the
 * description and both buttons, and the buttons are told apart by their tags.
 */
package app.promotion.cards

import activation.graphql.SendLegacyLoyaltyCardInfoMutation
import app.text.TextWrapper
import de.braletix.app.data.graphql.type.Severity
import de.braletix.app.promotion.topcustomer.TopCustomerInteractionTag
import de.braletix.app.style.ui.progress2.ProgressView2ItemModel
import di.CatchViewDrawables
import di.StringIds
import progress.ProgressButtonItemModel
import progress.ViewItem
import progress.ViewItemFactory

class ProgressItemMapper {
  /**
   * SUCCESS and ERROR have their own drawables. Any other severity, including null, falls back to
   * ic_error.
   */
  private fun SendLegacyLoyaltyCardInfoMutation.SendLegacyLoyaltyCardInfoResult.getStatusRes(): Int =
    when (iconType) {
      Severity.SUCCESS -> CatchViewDrawables.bg_open
      Severity.ERROR -> CatchViewDrawables.bg_soldout
      else -> CatchViewDrawables.ic_error
    }

  fun toProgressItem(result: SendLegacyLoyaltyCardInfoMutation.SendLegacyLoyaltyCardInfoResult, listener: ProgressButtonItemModel): ViewItem.InteractionItem =
    ViewItemFactory.buildInteraction(
      image = ProgressView2ItemModel.ImageItem(result.getStatusRes()),
      title = ProgressView2ItemModel.TitleItem(text = TextWrapper(StringIds.empty, arrayOf(result.title))),
      description = result.message?.let { ProgressView2ItemModel.DescriptionItem(text = TextWrapper(StringIds.empty, arrayOf(it)), listener = listener) },
      primaryButton = result.primaryButton?.fragments?.sendLegacyLoyaltyCardInfoResultButton?.let { primary ->
        ViewItemFactory.buildPrimaryButton(
          tag = TopCustomerInteractionTag.STATUS_INFO_BUTTON_PRIMARY.name,
          text = TextWrapper(StringIds.empty, arrayOf((primary.fragments.sendLegacyLoyaltyCardInfoResultAction?.text ?: primary.fragments.link?.title).orEmpty())),
          listener = listener
        )
      },
      secondaryButton = result.secondaryButton?.fragments?.sendLegacyLoyaltyCardInfoResultButton?.let { secondary ->
        ViewItemFactory.buildSecondaryButton(
          tag = TopCustomerInteractionTag.STATUS_INFO_BUTTON_SECONDARY.name,
          text = TextWrapper(StringIds.empty, arrayOf((secondary.fragments.sendLegacyLoyaltyCardInfoResultAction?.text ?: secondary.fragments.link?.title).orEmpty())),
          listener = listener
        )
      }
    )
}
