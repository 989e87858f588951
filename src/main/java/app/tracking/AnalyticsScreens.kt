package app.tracking

import app.analytics5.TrackingEvent
import app.analytics5.TrackingScreen

/** Tracking of the shopping list's availability screen. */
object AnalyticsScreens {
    fun availability() = TrackingScreen("shopping_list.availability")

    fun clearCache() = TrackingEvent("shopping_list.availability.change_store.clicked")
}
