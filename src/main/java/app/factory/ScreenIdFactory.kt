/*
 * Builds a ScrollableItemsTracker from a caller-supplied String and the EventTracker bound under
 * TrackingModule.eventTrackerQualifier.
 */
package app.factory

import app.sharedcontent.events.ScrollableItemsTracker
import app.tracking3.EventTracker
import app.tracking3.TrackingModule
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ScreenIdFactory : Function2<Scope, ParametersHolder, ScrollableItemsTracker> {
    /**
     * The String is taken from index 0 of the injection parameters, so the caller has to supply it
     * when requesting the tracker.
     */
    override fun invoke(factory: Scope, parameters: ParametersHolder): app.sharedcontent.events.ScrollableItemsTracker = ScrollableItemsTracker(
       (parameters.elementAt(0, String::class)),
        (factory.get(EventTracker::class, TrackingModule.eventTrackerQualifier, null))
    )
}
