package app.card

import loyalty2.Colors
import loyalty2.Strings
import app.text.TextWrapper
import app.content.StyledLink

/**
 * Model of the card item.
 */
internal data class CardItemModel(
    val backgroundColor: Int = Colors.DEFAULT_CARD_COLOR,
    val cardState: CardState? = null,
) {

    /**
     * Sealed type representing state of the card.
     */
    sealed class CardState {

        /**
         * Card is activated.
         */
        data class ActivatedState(
            val discountTextColor: Int = Colors.DEFAULT_CARD_COLOR,
            val cardId: String = "",
            val customerNumber: String = "",
            val discountText: TextWrapper = TextWrapper(Strings.DEFAULT_DISCOUNT_TEXT),
            val formattedCardId: String?,
            val isColorInversionEnabled: Boolean = false,
            val isFraudDetectionVisible: Boolean = false,
            val userName: String,
        ) : CardState()

        /**
         * Card is not activated yet.
         */
        data class DeactivatedState(
            val description: TextWrapper,
            val isEmployeeCard: Boolean = false,
            val link: StyledLink? = null,
            val title: String = "",
        ) : CardState()
    }
}
