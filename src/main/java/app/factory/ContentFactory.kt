/*
 * Builds a ContentItemPresenter from one caller-supplied String and two qualified services from
 * the Koin scope, a ThrottledInvoker and an EventTracker.
 */
package app.factory

import app.di15.ServiceKeys
import app.sharedcontent.ContentItemPresenter
import app.throttle.ThrottledInvoker
import app.tracking3.EventTracker
import app.tracking3.TrackingModule
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ContentFactory : Function2<Scope, ParametersHolder, app.sharedcontent.ContentItemPresenter> {
    /**
     * The String is read from index 0 of the injection parameters, so the caller must pass it when
     * requesting the presenter.
     */
    override fun invoke(factory: Scope, parameters: ParametersHolder): app.sharedcontent.ContentItemPresenter = ContentItemPresenter(
       (parameters.elementAt(0, String::class)),
        (factory.get(ThrottledInvoker::class, ServiceKeys.throttledInvokerQualifier, null)),
        (factory.get(EventTracker::class, TrackingModule.eventTrackerQualifier, null))
    )
}
