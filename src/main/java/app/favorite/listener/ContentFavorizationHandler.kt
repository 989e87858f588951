/*
 * Updates an item's favorite status when the user favorites it. Repeated clicks are filtered
 * through a throttled invoker, and the update runs in a coroutine on the background dispatcher. A
 * scope must first be supplied through attach. Until then the scope reads as null, so no coroutine
 * is launched and the delegate logs the missing scope. Errors that the use case reports through
 * onError are logged as text and not rethrown.
 */
package app.favorite.listener

import app.analytics5.TrackingScreen
import app.coroutines.AppDispatchers
import app.dashboard.model.FavoriteData
import app.di3.SetFavoriteStatusUseCase
import app.throttle.ThrottledInvoker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import logging.Logger
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class ContentFavorizationHandler(
    private val trackingScreen: TrackingScreen,
    private val clickFilter: ThrottledInvoker,
    private val setFavoriteStatus: SetFavoriteStatusUseCase
) : FavorizationListener {

    /**
     * Stays null until attach is called, and every read goes through ScopeDelegate, which logs
     * each read made while the value is still null.
     */
    private var coroutineScope by ScopeDelegate()

    override fun onFavorize(favoriteData: FavoriteData) {
        this.clickFilter.invokeThrottled(CLICK_THROTTLE_MS) {
            this.coroutineScope?.launch(context = AppDispatchers.Background) {
                this@ContentFavorizationHandler.setFavoriteStatus.setFavoriteStatus(
                    favoriteData = favoriteData,
                    trackingScreen = trackingScreen
                ).onError { error ->
                    Logger.e(error.toString())
                }
            }
        }
    }

    fun attach(scope: CoroutineScope) {
        this.coroutineScope = scope
    }

    private companion object {

        private const val CLICK_THROTTLE_MS = 500L
    }
}

// Holds the scope and logs whenever it is read while still unset.
private class ScopeDelegate : ReadWriteProperty<Any?, CoroutineScope?> {

    private var value: CoroutineScope? = null

    override fun getValue(thisRef: Any?, property: KProperty<*>): CoroutineScope? {
        if (value == null) {
            Logger.tag(ContentFavorizationHandler::class.java.simpleName)
                .log("Field of type '" + CoroutineScope::class.java.simpleName + "' is null!")
        }
        return value
    }

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: CoroutineScope?) {
        this.value = value
    }
}
