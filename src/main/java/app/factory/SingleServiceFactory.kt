package app.factory

import app.tracking.StarRatingTracker
import app.tracking3.EventTracker
import app.tracking3.TrackingModule

/**
 * Wraps only the event tracker resolved under TrackingModule.eventTrackerQualifier.
 */
internal object SingleServiceFactory : s90.p_2<fe0.FactoryScope, ce0.a_2, app.tracking.StarRatingTracker> {
    override fun invoke(factory: fe0.FactoryScope, parameters: ce0.a_2): app.tracking.StarRatingTracker = StarRatingTracker((factory.get(EventTracker::class, TrackingModule.eventTrackerQualifier, null)))
}
