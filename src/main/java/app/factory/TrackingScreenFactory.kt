package app.factory

import app.di15.ServiceKeys
import app.di3.CoreModule
import app.di3.SetFavoriteStatusUseCase
import app.favorite.listener.ContentFavorizationHandler
import app.throttle.ThrottledInvoker

/**
 * The TrackingScreen comes from the caller's parameters. The favorite-status use case is resolved
 * under CoreModule.iKey, not unqualified.
 */
internal object TrackingScreenFactory : s90.p_2<fe0.FactoryScope, ce0.a_2, ContentFavorizationHandler> {
    override fun invoke(factory: fe0.FactoryScope, parameters: ce0.a_2): ContentFavorizationHandler = ContentFavorizationHandler(
       (parameters.b(0, app.analytics5.TrackingScreen::class)),
        (factory.get(ThrottledInvoker::class, ServiceKeys.featureFlagsQualifier, null)),
        (factory.get(SetFavoriteStatusUseCase::class, CoreModule.iKey, null))
    )
}
