/*
 * Writes the given customer card bubble state to the hint controller and returns nothing.
 */
package app.di3

import app.data.experience.AppHintController
import de.braletix.app.data.ux.model.CustomerCardBubbleState

internal class UpdateBubbleStateUseCase(
    private val repository: AppHintController,
) {
    fun updateBubbleState(state: CustomerCardBubbleState) {
        repository.setCustomerCardBubbleState(state)
    }
}
