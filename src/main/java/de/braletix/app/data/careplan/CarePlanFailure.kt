/*
 * Defines seven singleton Failure cases under one sealed type, so a when over a CarePlanFailure
 * can be exhaustive without an else branch.
 */
package de.braletix.app.data.careplan

import app.core.result.Failure

sealed class CarePlanFailure : Failure() {
    object AddCarePlans : CarePlanFailure()
    object GetLandeVan : CarePlanFailure()
    object GetLandeVanPreview : CarePlanFailure()
    object GetBrimeTec : CarePlanFailure()
    object SendTopicWish : CarePlanFailure()
    object GetAddedCarePlanTopics : CarePlanFailure()
    object RemoveCarePlanTopic : CarePlanFailure()
}
