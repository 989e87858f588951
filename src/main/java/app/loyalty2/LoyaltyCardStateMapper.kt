/*
 * Turns a user and an employee card into the card item model, choosing an activated card when
 * employeeCardId is set and an empty, deactivated card otherwise. The activated card takes its
 * barcode digits from marketCustomerNumber, its display number from employeeCardId via
 * CardNumberFormatter and its name from the user label.
 */
package app.loyalty2

import app.card.CardItemModel
import app.card.CardItemModel.CardState
import app.format.toLabel
import app.text.TextWrapper
import app.content.EmployeeCard
import app.company.GetUserQuery
import app.loyalty.mapping.CardNumberFormatter
import loyalty2.R

internal class LoyaltyCardStateMapper(
    private val mapLoyaltyCode: CardNumberFormatter,
) {

    fun toCardState(
        isColorInversionEnabled: Boolean,
        user: GetUserQuery.User,
        card: EmployeeCard,
    ): CardItemModel {
        // A null employeeCardId is the only test; marketCustomerNumber is not checked here.
        val cardState = if (card.employeeCardId != null) {
            createCardModel(isColorInversionEnabled, user, card)
        } else {
            createEmptyCardModel()
        }

        return CardItemModel(
            cardState = cardState,
        )
    }

    private fun createCardModel(
        isColorInversionEnabled: Boolean,
        user: GetUserQuery.User,
        card: EmployeeCard,
    ): CardState.ActivatedState {
        // The barcode value comes from marketCustomerNumber, its digits only (the barcode writer takes
        // nothing else), while formattedCardId and customerNumber come from cardId.
        val digitsOnlyCardId = card.marketCustomerNumber.filter(Char::isDigit)
        val formattedCardId = card.employeeCardId?.let { mapLoyaltyCode.format(it) }
        val label = user.toLabel()

        // For example, a marketCustomerNumber of "12 34-5" gives a cardId of "12345".
        return CardState.ActivatedState(
            cardId = digitsOnlyCardId,
            customerNumber = card.employeeCardId.orEmpty(),
            isColorInversionEnabled = isColorInversionEnabled,
            formattedCardId = formattedCardId,
            discountText = TextWrapper(R.string.loyalty_card_discount),
            userName = label,
            isFraudDetectionVisible = true,
        )
    }

    /**
     * The empty state carries only its title text and the employee card flag.
     */
    private fun createEmptyCardModel(): CardState.DeactivatedState {
        return CardState.DeactivatedState(
            description = TextWrapper(R.string.loyalty_card_empty_title),
            isEmployeeCard = true,
        )
    }
}
