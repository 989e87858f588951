/*
 * Turns a GarviLioCard and the optional user into a CardItemModel for the card UI. The public map
 * drills down to the card's legitimation state fragments. It builds an activated state when
 * processed legitimation info is present and a deactivated state from pending legitimation info
 * otherwise. Card and market customer numbers go through the injected CardNumberFormatter, and
 * missing strings become empty.
 */
package garvilio

import app.card.CardItemModel
import app.company.GetUserQuery
import app.content.GarviLioCard
import app.content.LegitimationState
import app.format.toLabel
import app.loyalty.mapping.CardNumberFormatter
import app.text.TextWrapperFactory
import loyalty2.Colors

internal class GarviLioCardMapper(private val mapLoyaltyCode: CardNumberFormatter) {

    fun map(
        customerCardVisible: Boolean,
        card: GarviLioCard,
        user: GetUserQuery.User?
    ) = card
        .state
        .fragments
        .legitimationState
        .fragments
        .map(customerCardVisible, user)

    /**
     * The elvis fallback fires only when mapActivatedCard returns null, that is when
     * processedLegitimationInfo is null. Both branches get the default background color.
     */
    private fun LegitimationState.Fragments.map(
        customerCardVisible: Boolean,
        user: GetUserQuery.User?
    ): CardItemModel = CardItemModel(
        cardState = mapActivatedCard(customerCardVisible, user = user) ?: this.mapMinimalCard(),
        backgroundColor = Colors.DEFAULT_CARD_COLOR
    )

    private fun LegitimationState.Fragments.mapActivatedCard(
        customerCardVisible: Boolean,
        user: GetUserQuery.User?,
    ): CardItemModel.CardState.ActivatedState? = if (processedLegitimationInfo == null) null
    else mapFullCard(customerCardVisible, user = user)

    /**
     * cardId keeps the raw id and formattedCardId the formatter output. A null id or customer
     * number skips the formatter and gives an empty string. The visibility flag becomes
     * isColorInversionEnabled.
     */
    @Suppress("ComplexMethod")
    private fun LegitimationState.Fragments.mapFullCard(
        customerCardVisible: Boolean,
        user: GetUserQuery.User?,
    ) = CardItemModel.CardState.ActivatedState(
        discountTextColor = Colors.DEFAULT_CARD_COLOR,
        cardId = processedLegitimationInfo?.cardId.orEmpty(),
        formattedCardId = processedLegitimationInfo?.cardId?.let(mapLoyaltyCode::format).orEmpty(),
        customerNumber = processedLegitimationInfo?.marketCustomerNumber?.let(
            mapLoyaltyCode::format
        ).orEmpty(),
        discountText =
        processedLegitimationInfo?.discountText.orEmpty().let(TextWrapperFactory::create),
        userName = user?.toLabel().orEmpty(),
        isColorInversionEnabled = customerCardVisible
    )

    /**
     * A missing pendingLegitimationInfo yields empty title and description and a null link. The
     * link stays null rather than empty, unlike the text fields.
     */
    private fun LegitimationState.Fragments.mapMinimalCard(): CardItemModel.CardState.DeactivatedState {
        return CardItemModel.CardState.DeactivatedState(
            description = pendingLegitimationInfo?.description.orEmpty().let(TextWrapperFactory::create),
            link = pendingLegitimationInfo?.link?.fragments?.styledLink,
            title = pendingLegitimationInfo?.title.orEmpty()
        )
    }
}
