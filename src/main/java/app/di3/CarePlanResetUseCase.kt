package app.di3

import app.care2.CarePlanRepository

/**
 * Marks the care plan as not ready.
 */
internal class CarePlanResetUseCase(
    private val carePlanRepository: CarePlanRepository,
) {
    fun disableCarePlan() {
        // Repeated calls write the same false value each time, so they are harmless.
        carePlanRepository.ready = false
    }
}
