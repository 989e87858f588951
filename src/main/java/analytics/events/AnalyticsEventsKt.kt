/*
 * Builds the analytics events the app reports, each function returning a TrackingEvent with a
 * fixed event name and a list of tracking details. The details come from shared AnalyticsEvents
 * values, from TrackingDetail entries built here with numeric keys, or from the caller unchanged.
 * Nothing is stored between calls, so the functions can be called in any order.
 */
package analytics.events

import app.analytics5.TrackingEvent
import de.braletix.app.data.graphql.type.Verdict
import app.tracking2.AnalyticsEvents
import app.feed.items.MarketingTeaserItemModel
import tracking.TrackingDetail

internal fun categoryClicked(): TrackingEvent {
    return TrackingEvent("category.clicked", listOf(AnalyticsEvents.firstEvent))
}

internal fun contentClicked(): TrackingEvent {
    return TrackingEvent("content.clicked", listOf(AnalyticsEvents.firstEvent))
}

internal fun contentViewed(): TrackingEvent {
    return TrackingEvent("content.viewed", listOf(AnalyticsEvents.secondEvent))
}

internal fun ctaClicked(): TrackingEvent {
    return TrackingEvent("cta.clicked", listOf(AnalyticsEvents.firstEvent))
}

internal fun contentRating(rating: Verdict): TrackingEvent {
    // Any verdict other than BAD maps to the good rating, and no detail list is passed.
    return TrackingEvent(if (rating == Verdict.BAD) "content.rating.bad" else "content.rating.good")
}

internal fun headerClicked(contentId: String): TrackingEvent {
    // The id gets a "content." prefix, so an id of "42" gives "content.42".
    return TrackingEvent("header.clicked", listOf(TrackingDetail(key = "520", value = "content.$contentId")))
}

internal fun closeClicked(item: MarketingTeaserItemModel): TrackingEvent {
    // The second detail is built from the teaser's position in the feed.
    return TrackingEvent("close_clicked", listOf(AnalyticsEvents.firstEvent, AnalyticsEvents.createSecondaryEvent(item.position)))
}

internal fun npsRatingClicked(score: Int): TrackingEvent {
    // The score is embedded without a range check, so 4 becomes "rating_score.4".
    return TrackingEvent("nps_rating.clicked", listOf(TrackingDetail(key = "9", value = "rating_score.$score"), AnalyticsEvents.firstEvent))
}

internal fun npsRatingViewed(): TrackingEvent {
    return TrackingEvent("nps_rating.viewed", listOf(AnalyticsEvents.secondEvent))
}

internal fun addedToCartOnlineClicked(details: List<TrackingDetail>): TrackingEvent {
    // The caller's details are passed through unchanged.
    return TrackingEvent("added_to_cart_online.clicked", details)
}

internal fun addedToShoppingListClicked(details: List<TrackingDetail>): TrackingEvent {
    return TrackingEvent("added_to_shopping_list.clicked", details)
}

internal fun endViewed(screenId: String): TrackingEvent {
    // Unlike headerClicked, the screen id is used as it is, with no prefix.
    return TrackingEvent("end.viewed", listOf(TrackingDetail(key = "520", value = screenId), TrackingDetail(key = "523", value = "1")))
}
