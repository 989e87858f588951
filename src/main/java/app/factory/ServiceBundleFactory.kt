/*
 * Builds a ContentPresenter from three qualified services in the Koin scope: a ThrottledInvoker,
 * an EventTracker, and a WorkScheduler under workerKey.
 */
package app.factory

import app.di15.ServiceKeys
import app.sharedcontent.ContentPresenter
import app.throttle.ThrottledInvoker
import app.tracking3.EventTracker
import app.tracking3.TrackingModule
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import work2.WorkScheduler
import work2.workerKey

internal object ServiceBundleFactory : Function2<Scope, ParametersHolder, app.sharedcontent.ContentPresenter> {
    /**
     * Unlike ContentFactory, this takes no injection parameters. Each dependency is looked up only
     * under its qualifier, so an unqualified binding of the same type is not picked up.
     */
    override fun invoke(factory: Scope, parameters: ParametersHolder): app.sharedcontent.ContentPresenter = ContentPresenter(
       (factory.get(ThrottledInvoker::class, ServiceKeys.throttledInvokerQualifier, null)),
        (factory.get(EventTracker::class, TrackingModule.eventTrackerQualifier, null)),
        (factory.get(WorkScheduler::class, workerKey, null))
    )
}
