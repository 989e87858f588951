package app.factory

import app.analytics5.TrackingScreen
import app.favorite.listener.ContentFavorizationHandler
import app.sharedcontent.events.ScrollableItemsTracker
import factory.getContentFavorizationHandler
import factory.getScrollableItemsTracker
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

/**
 * The shared content qualifiers of factory.ServiceModule, and lookups of the per-screen
 * definitions, as the members that the feature modules name.
 */
object ServiceModule {
    /** The add-product dialog handler's qualifier, under which SharedContentModule declares it. */
    val userScope: Qualifier get() = addProductDialogQualifier
    val screenScope: Qualifier get() = factory.screenScope
    val sessionScope: Qualifier get() = factory.sessionScope
    val cartScope: Qualifier get() = factory.cartScope

    fun provideScreen(scope: Scope, screen: TrackingScreen): ContentFavorizationHandler =
        scope.getContentFavorizationHandler(screen)

    fun provideScreenById(scope: Scope, screenId: String): ScrollableItemsTracker =
        scope.getScrollableItemsTracker(screenId)

    fun getScreen(scope: Scope, screen: TrackingScreen): ContentFavorizationHandler = provideScreen(scope, screen)

    fun getScreenById(scope: Scope, screenId: String): ScrollableItemsTracker = provideScreenById(scope, screenId)
}
