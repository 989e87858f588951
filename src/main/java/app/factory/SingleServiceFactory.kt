/*
 * Builds a StarRatingTracker around the EventTracker bound under
 * TrackingModule.eventTrackerQualifier. ContentFactory, ScreenIdFactory and ServiceBundleFactory
 * make the same tracker lookup.
 */
package app.factory

import app.tracking.StarRatingTracker
import app.tracking3.EventTracker
import app.tracking3.TrackingModule
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SingleServiceFactory : Function2<Scope, ParametersHolder, app.tracking.StarRatingTracker> {
    override fun invoke(factory: Scope, parameters: ParametersHolder): app.tracking.StarRatingTracker = StarRatingTracker((factory.get(EventTracker::class, TrackingModule.eventTrackerQualifier, null)))
}
