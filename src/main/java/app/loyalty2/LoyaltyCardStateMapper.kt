package app.loyalty2

import app.card.CardItemModel
import app.card.CardItemModel.CardState
import app.format.toLabel
import app.text.TextWrapper
import app.content.EmployeeCard
import app.company.GetUserQuery
import app.loyalty.mapping.LoyaltyCardBarcodeValueMapper
import loyalty2.LoyaltyCardMode
import loyalty2.R

internal class LoyaltyCardStateMapper(
    private val mapLoyaltyCode: LoyaltyCardBarcodeValueMapper,
) {

    fun toCardState(
        isColorInversionEnabled: Boolean,
        user: GetUserQuery.User,
        card: EmployeeCard,
    ): CardItemModel {
        // A card without cardId always maps to the deactivated state, whatever cardNumber holds.
        val cardState = if (card.cardId != null) {
            createCardModel(isColorInversionEnabled, user, card)
        } else {
            createEmptyCardModel()
        }

        return CardItemModel(
            mode = LoyaltyCardMode.BACKGROUND,
            cardState = cardState,
        )
    }

    private fun createCardModel(
        isColorInversionEnabled: Boolean,
        user: GetUserQuery.User,
        card: EmployeeCard,
    ): CardState.ActivatedState {
        // The barcode value comes from cardNumber, while formattedCardId and customerNumber come
        // from cardId.
        val digitsOnlyCardId = mapLoyaltyCode.map(card.cardNumber)
        // The caller already checked cardId, so the null fallbacks here and in orEmpty only
        // satisfy the types.
        val formattedCardId = card.cardId?.let { mapLoyaltyCode.map(it) }
        val label = user.toLabel()

        return CardState.ActivatedState(
            cardId = digitsOnlyCardId,
            customerNumber = card.cardId.orEmpty(),
            isColorInversionEnabled = isColorInversionEnabled,
            formattedCardId = formattedCardId,
            discountText = TextWrapper(R.string.loyalty_card_discount),
            label = label,
            isFraudDetectionVisible = true,
        )
    }

    private fun createEmptyCardModel(): CardState.DeactivatedState {
        return CardState.DeactivatedState(
            title = TextWrapper(R.string.loyalty_card_empty_title),
            isEmployeeCard = true,
        )
    }
}
