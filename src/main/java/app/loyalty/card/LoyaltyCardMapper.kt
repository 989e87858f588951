package app.loyalty.card

import app.card.CardItemModel
import app.company.GetUserQuery
import app.content.LoyaltyCard
import app.format.toLabel
import app.loyalty.mapping.CardNumberFormatter
import app.text.TextWrapper
import loyalty2.R

class LoyaltyCardMapper(private val mapLoyaltyCode: CardNumberFormatter) {

    fun createCardState(
        isColorInversionEnabled: Boolean,
        user: GetUserQuery.User,
        card: LoyaltyCard
    ): CardItemModel {
        val accountNumber = mapLoyaltyCode.format(card.marketCustomerNumber)
        // The barcode shows the formatted cardId, while loyaltyId keeps the raw value.
        val barcodeContent = mapLoyaltyCode.format(card.cardId)

        // The colour-inversion flag is passed on unchanged as isDarkTheme.
        return CardItemModel(
            cardState = CardItemModel.CardState.ActivatedState(
                loyaltyId = card.cardId,
                accountLabel = accountNumber,
                accountTextWrapper = TextWrapper(R.string.card_label_account_number),
                barcodeValue = barcodeContent,
                isDarkTheme = isColorInversionEnabled,
                companyLabel = user.toLabel(),
            )
        )
    }
}
