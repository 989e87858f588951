package app.factory

import app.di15.ServiceKeys
import app.sharedcontent.ContentItemPresenter
import app.throttle.ThrottledInvoker
import app.tracking3.EventTracker
import app.tracking3.TrackingModule

/**
 * The caller-supplied String goes first. The invoker and the tracker are container lookups, each
 * with its own qualifier.
 */
internal object ContentFactory : s90.p_2<fe0.FactoryScope, ce0.a_2, app.sharedcontent.ContentItemPresenter> {
    override fun invoke(factory: fe0.FactoryScope, parameters: ce0.a_2): app.sharedcontent.ContentItemPresenter = ContentItemPresenter(
       (parameters.b(0, String::class)),
        (factory.get(ThrottledInvoker::class, ServiceKeys.featureFlagsQualifier, null)),
        (factory.get(EventTracker::class, TrackingModule.eventTrackerQualifier, null))
    )
}
