/*
 * Builds the claim-id part of the registration flow from a RegistrationViewModel. It reads the
 * view model's viewState, gives the purchase selection and claim-id card their state from it, and
 * sends user actions back as SelectionChange events through onEvent.
 */
package claimid

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.unit.dp

import app.ui.spacer.spacerHeight

import registration.RegistrationViewModel
import registration.SelectionChange

@Composable
fun ClaimIdScreen(viewModel: RegistrationViewModel) {
    // collectAsState recomposes this function on each new viewState emission, so both children
    // always see the latest state.
    val formStateWrapper = viewModel.viewState.collectAsState()

    Column {
        spacerHeight(16.dp)
        PurchaseSelectionContent(
            onHasPurchaseSelected = { viewModel.onEvent(SelectionChange.PurchasedSelectionChange(hasPurchased = it)) },
            state = formStateWrapper.value.purchasedState
        )
        spacerHeight(16.dp)
        formStateWrapper.value.claimIdState.let {
            // A tap on the card's link button sends the Cleared event.
            ClaimIdView(onClick = { viewModel.onEvent(SelectionChange.Cleared) },
                state = it)
        }
    }
}
