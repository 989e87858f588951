/*
 * Builds a GarviLioCard whose legitimation state holds processed info and maps it with
 * GarviLioCardMapper using a real CardNumberFormatter. It checks that the result is an activated
 * card state with the raw card id, grouped number strings and colour inversion enabled.
 */
package garvilio

import app.card.CardItemModel
import app.content.GarviLioCard
import app.content.LegitimationState
import app.content.ProcessedLegitimationInfo
import app.loyalty.mapping.CardNumberFormatter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class GarviLioCardMapperTest {

    @Test
    fun processedLegitimationGivesActivatedCardWithFormattedNumbers() {
        // The discount text is set but not checked below.
        val info = ProcessedLegitimationInfo(marketCustomerNumber = "987654", cardId = "123456789", discountText = "3 %")
        val card = GarviLioCard(
            state = GarviLioCard.State(
                fragments = GarviLioCard.State.Fragments(
                    LegitimationState(fragments = LegitimationState.Fragments(info, null))
                )
            ),
            ixreRel = emptyList()
        )

        // Only cardState is inspected from the mapped model.
        val state = GarviLioCardMapper(CardNumberFormatter()).map(true, card, null).cardState

        assertTrue(state is CardItemModel.CardState.ActivatedState)
        state as CardItemModel.CardState.ActivatedState
        assertEquals("123456789", state.cardId)
        // Digits are grouped in threes: "123456789" becomes "123 456 789".
        assertEquals("123 456 789", state.formattedCardId)
        // The customer number is grouped the same way: "987654" becomes "987 654".
        assertEquals("987 654", state.customerNumber)
        assertTrue(state.isColorInversionEnabled)
    }
}
