/*
 * Handles clicks on map header items. For each click that ThrottledInvoker runs, it tracks
 * headerClicked(contentId) together with the item's tracking data and a primary event built from
 * the item's position. It then opens the item's targetUrl through the navigation listener. That
 * listener is supplied after construction through setNavigationListener. Until then, clicks are
 * still tracked but nothing is opened.
 */
package app.sharedcontent

import analytics.events.headerClicked
import app.home.model2.PageItemModel
import de.braletix.app.sharedcontent.ui.common.ContentNavigationListener
import app.throttle.ThrottledInvoker
import app.tracking2.AnalyticsEvents
import app.tracking3.EventTracker
import map.header.MapHeaderListener
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty
import timber.log.Timber

class ContentItemPresenter(
    private val contentId: String,
    private val clickFilter: ThrottledInvoker,
    private val trackEvent: EventTracker,
) : MapHeaderListener {

    private var navListener: ContentNavigationListener? by NavigationListenerDelegate()

    override fun onItemClicked(item: PageItemModel) {
        // Tracking and navigation sit in one throttled block, so they run together or not at all.
        clickFilter.invokeThrottled {
            trackEvent(
                event = headerClicked(contentId),
                detail = item.trackingData,
                listOf(AnalyticsEvents.createPrimaryEvent(item.position)),
            )

            // Nothing opens when targetUrl is null. Nothing opens when the listener is unset
            // either, and reading it logs a warning.
            item.targetUrl?.let { targetUrl -> navListener?.openUrl(targetUrl) }
        }
    }

    /**
     * Calling this again replaces the earlier listener.
     */
    fun setNavigationListener(navigationListener: ContentNavigationListener) {
        navListener = navigationListener
    }

    /**
     * Works like a plain nullable field, but every read while unset sends a message naming the
     * presenter and the listener type to Timber.
     */
    private class NavigationListenerDelegate : ReadWriteProperty<Any?, ContentNavigationListener?> {
        /**
         * Backing storage for navListener; it starts null.
         */
        private var value: ContentNavigationListener? = null

        override fun getValue(thisRef: Any?, property: KProperty<*>): ContentNavigationListener? {
            if (value == null) {
                Timber.tag(ContentItemPresenter::class.java.simpleName)
                    .w("Field of type '${ContentNavigationListener::class.java.simpleName}' is null!")
            }

            return value
        }

        override fun setValue(
            thisRef: Any?,
            property: KProperty<*>,
            value: ContentNavigationListener?,
        ) {
            this.value = value
        }
    }
}
