/*
 * Reports whether a care plan exists by reading the repository's ready flag.
 */
package app.di3

import app.care2.CarePlanRepository

internal class CarePlanActiveUseCase(
    private val carePlanRepository: CarePlanRepository,
) {
    fun hasCarePlan() = carePlanRepository.ready
}
