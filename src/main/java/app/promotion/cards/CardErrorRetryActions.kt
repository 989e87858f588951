/*
 * Builds the retry interaction items shown after card errors. Each builder wraps the given
 * listener with a fixed tag, and the listener uses that tag to tell which request to retry.
 */
package app.promotion.cards

import de.braletix.app.promotion.topcustomer.TopCustomerInteractionTag
import progress.ProgressButtonItemModel
import progress.ViewItem
import progress.ViewStateFactory

object CardErrorRetryActions {
  /**
   * The tag is the enum constant's name, so renaming the constant changes the tag.
   */
  fun retryLegacyCardInfo(listener: ProgressButtonItemModel): ViewItem.InteractionItem =
    ViewStateFactory.buildInteractionItem(
      listener = listener,
      tag = TopCustomerInteractionTag.ERROR_SEND_LEGACY_CARD_INFO_RETRY.name
    )

  fun retrySubscribeCustomerCard(listener: ProgressButtonItemModel): ViewItem.InteractionItem =
    ViewStateFactory.buildInteractionItem(
      listener = listener,
      tag = TopCustomerInteractionTag.ERROR_SUBSCRIBE_CUSTOMER_CARD_RETRY.name
    )
}
