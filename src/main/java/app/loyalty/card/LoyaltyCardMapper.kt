/*
 * Builds an activated card model from a loyalty card and user. The customer number and the card id
 * both go through the same formatter. The raw card id is kept next to its formatted form, and the
 * user becomes a display label.
 */
package app.loyalty.card

import app.card.CardItemModel
import app.company.GetUserQuery
import app.content.LoyaltyCard
import app.format.toLabel
import app.loyalty.mapping.CardNumberFormatter

internal class LoyaltyCardMapper(private val mapLoyaltyCode: CardNumberFormatter) {

    fun createCardState(
        isColorInversionEnabled: Boolean,
        user: GetUserQuery.User,
        card: LoyaltyCard
    ): CardItemModel {
        val accountNumber = mapLoyaltyCode.format(card.marketCustomerNumber)
        val barcodeContent = mapLoyaltyCode.format(card.cardId)

        return CardItemModel(
            cardState = CardItemModel.CardState.ActivatedState(
                cardId = card.cardId,
                customerNumber = accountNumber,
                formattedCardId = barcodeContent,
                isColorInversionEnabled = isColorInversionEnabled,
                userName = user.toLabel(),
            )
        )
    }
}
