package garvilio

import app.card.CardItemModel
import app.company.GetUserQuery
import app.content.GarviLioCard
import app.content.LegitimationState
import app.format.toLabel
import app.loyalty.mapping.CardNumberFormatter
import app.text.TextWrapperFactory
import loyalty.CardColors

/**
 * Always yields neutral colours. Missing text fields become empty strings instead of null.
 */
class GarviLioCardMapper(private val mapLoyaltyCode: CardNumberFormatter) {

    fun map(
        customerCardVisible: Boolean,
        card: GarviLioCard,
        user: GetUserQuery.User
    ) = card
        .customer
        .garviLioCard
        .state
        .fragments
        .map(customerCardVisible, user)

    private fun LegitimationState.Fragments.map(
        customerCardVisible: Boolean,
        user: GetUserQuery.User
    ): CardItemModel = CardItemModel(
        cardState = mapActivatedCard(customerCardVisible, user = user) ?: this.mapMinimalCard(),
        cardColors = CardColors.neutral
    )

    private fun LegitimationState.Fragments.mapActivatedCard(
        customerCardVisible: Boolean,
        user: GetUserQuery.User,
    ): CardItemModel.CardState.ActivatedState? = if (processedLegitimationInfo == null) null
    else mapFullCard(customerCardVisible, user = user)

    @Suppress("ComplexMethod")
    private fun LegitimationState.Fragments.mapFullCard(
        customerCardVisible: Boolean,
        user: GetUserQuery.User,
    ) = CardItemModel.CardState.ActivatedState(
        cardColors = CardColors.neutral,
        rawCardNumber = processedLegitimationInfo?.cardId.orEmpty(),
        cardNumber = processedLegitimationInfo?.cardId?.let(mapLoyaltyCode::format).orEmpty(),
        marketCustomerNumber = processedLegitimationInfo?.marketCustomerNumber?.let(
            mapLoyaltyCode::format
        ).orEmpty(),
        discountText =
        processedLegitimationInfo?.discountText.orEmpty().let(TextWrapperFactory::create),
        customerName = user.toLabel(),
        isNeutral = true,
        isRotating = customerCardVisible
    )

    /**
     * If pending info is missing, the CTA and error text are empty and the link is null.
     */
    private fun LegitimationState.Fragments.mapMinimalCard(): CardItemModel.CardState.DeactivatedState {
        return CardItemModel.CardState.DeactivatedState(
            cta = pendingLegitimationInfo?.description.orEmpty().let(TextWrapperFactory::create),
            styledLink = pendingLegitimationInfo?.link?.fragments?.styledLink,
            errorText = pendingLegitimationInfo?.title.orEmpty()
        )
    }
}
