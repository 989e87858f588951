/*
 * Reports readiness by asking the hint controller whether the customer card bubble is visible.
 */
package app.di3

import app.data.experience.AppHintController

internal class UserExperienceReadyUseCase(
    private val repository: AppHintController,
) {
    fun isExperienceReady() = repository.isCustomerCardBubbleVisible()
}
