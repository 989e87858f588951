/*
 * Builds the fixed tracking objects the app emits. Four navigation click events are identified by
 * dotted keys, and an app-opened screen record carries one advertisement-typed detail holding the
 * caller's query.
 */
package analytics

import de.braletix.app.data.graphql.type.AnalyticsEventType
import tracking.TrackingDetail
import app.analytics5.TrackingEvent
import app.analytics5.TrackingScreen

fun navigationShoppingClicked(): TrackingEvent =
    TrackingEvent("navigation.shopping.clicked")

fun navigationTipsClicked(): TrackingEvent =
    TrackingEvent("navigation.tips.clicked")

fun navigationNewsfeedClicked(): TrackingEvent =
    TrackingEvent("navigation.newsfeed.clicked")

fun navigationExpertClicked(): TrackingEvent =
    TrackingEvent("navigation.expert.clicked")

/**
 * Each call yields a screen named app_opened with a one-element detail list, and the query is
 * passed through unchanged.
 */
fun appOpenedEvent(query: String) =
    TrackingScreen(
        "app_opened",
        listOf(
            TrackingDetail(
                AnalyticsEventType.ADVERTISEMENT,
                "",
                query
            )
        )
    )
