/*
 * Immutable registration state whose defaults make RegistrationViewState() the starting state.
 */
package registration

import claimid.ClaimIdState
import claimid.PurchasedSelectionState

data class RegistrationViewState(
  val claimIdState: ClaimIdState = ClaimIdState(),
  val purchasedState: PurchasedSelectionState = PurchasedSelectionState(),
)
