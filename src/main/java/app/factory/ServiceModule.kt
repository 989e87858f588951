package app.factory

import app.analytics5.TrackingScreen
import app.favorite.listener.ContentFavorizationHandler
import app.sharedcontent.events.ScrollableItemsTracker
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

/**
 * The shared content qualifiers of factory.ServiceModule, and lookups of the per-screen
 * definitions, as the members that the feature modules name.
 */
object ServiceModule {
    /** The qualifiers under which SharedContentModule declares the add-product handler, presenter and rating tracker. */
    val userScope: Qualifier get() = addProductDialogQualifier
    val screenScope: Qualifier get() = contentPresenterQualifier
    val sessionScope: Qualifier get() = factory.sessionScope
    val cartScope: Qualifier get() = starRatingTrackerQualifier

    fun provideScreen(scope: Scope, screen: TrackingScreen): ContentFavorizationHandler =
        scope.provideContentFavorization(screen)

    fun provideScreenById(scope: Scope, screenId: String): ScrollableItemsTracker =
        scope.provideScrollableItemsTracker(screenId)

    fun getScreen(scope: Scope, screen: TrackingScreen): ContentFavorizationHandler = provideScreen(scope, screen)

    fun getScreenById(scope: Scope, screenId: String): ScrollableItemsTracker = provideScreenById(scope, screenId)
}
