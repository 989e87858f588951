/*
 * Builds a ContentFavorizationHandler from a caller-supplied TrackingScreen, the qualified
 * ThrottledInvoker, and a SetFavoriteStatusUseCase looked up under setFavoriteStatusQualifier.
 */
package app.factory

import app.di15.ServiceKeys
import app.di3.SetFavoriteStatusUseCase
import app.di3.setFavoriteStatusQualifier
import app.favorite.listener.ContentFavorizationHandler
import app.throttle.ThrottledInvoker
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object TrackingScreenFactory : Function2<Scope, ParametersHolder, ContentFavorizationHandler> {
    /**
     * The TrackingScreen must be the first injection parameter, because elementAt(0) reads index
     * 0. A missing or wrongly typed first argument fails when the handler is built.
     */
    override fun invoke(factory: Scope, parameters: ParametersHolder): ContentFavorizationHandler = ContentFavorizationHandler(
       (parameters.elementAt(0, app.analytics5.TrackingScreen::class)),
        (factory.get(ThrottledInvoker::class, ServiceKeys.throttledInvokerQualifier, null)),
        (factory.get(SetFavoriteStatusUseCase::class, setFavoriteStatusQualifier, null))
    )
}
