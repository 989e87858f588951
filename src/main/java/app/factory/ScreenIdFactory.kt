package app.factory

import app.sharedcontent.events.ScrollableItemsTracker
import app.tracking3.EventTracker
import app.tracking3.TrackingModule

/**
 * The String comes from the caller's parameters, not the container. Only the event tracker is
 * looked up.
 */
internal object ScreenIdFactory : s90.p_2<fe0.FactoryScope, ce0.a_2, ScrollableItemsTracker> {
    override fun invoke(factory: fe0.FactoryScope, parameters: ce0.a_2): app.sharedcontent.events.ScrollableItemsTracker = ScrollableItemsTracker(
       (parameters.b(0, String::class)),
        (factory.get(EventTracker::class, TrackingModule.eventTrackerQualifier, null))
    )
}
