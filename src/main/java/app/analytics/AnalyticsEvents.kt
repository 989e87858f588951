/*
 * Top-level factory functions that build analytics TrackingEvent and TrackingScreen values for the
 * newsfeed, notifications, coupons, widgets, ratings and content. Each one assembles only a name
 * and, for some, a list of TrackingDetail entries that mixes literal key/value pairs with
 * CommonDetails entries and ids built by RaffleTracking, ContentTracking or AppUpdateKeys. None of
 * them shares state, so they can be called in any order.
 */
package app.analytics

import app.analytics5.TrackingEvent
import app.analytics5.TrackingScreen
import tracking.TrackingDetail
import app.tracking2.AppUpdateKeys
import app.tracking2.AnalyticsEvents as CommonDetails
import app.tracking2.ContentTracking
import app.tracking2.RaffleTracking

/**
 * The score is put into the detail value with no range check, so score 4 yields "rating_score.4"
 * under key "9".
 */
fun npsRatingScoreSent(score: Int) = TrackingEvent(
    name = "nps_rating.score_send",
    details = listOf(TrackingDetail(key = "9", value = "rating_score.$score"))
)

/**
 * Builds the same detail as npsRatingScoreSent, so both events carry the score and only the event
 * name differs.
 */
fun npsRatingTextSent(score: Int) = TrackingEvent(
    name = "nps_rating.text_send",
    details = listOf(TrackingDetail(key = "9", value = "rating_score.$score"))
)

fun showAllNotificationsClicked() = TrackingEvent(name = "newsfeed.notifications.show_all.clicked")

/**
 * offset goes through createPrimaryEvent and position through createSecondaryEvent, while
 * messageId "42" becomes "notification.42".
 */
fun notificationClicked(messageId: String, offset: Int, position: Int) = TrackingEvent(name = "content.clicked",
    details = listOf(CommonDetails.firstEvent,
    CommonDetails.createPrimaryEvent(offset),
    CommonDetails.createSecondaryEvent(position),
    TrackingDetail(key = "520", value = "newsfeed.notifications"),
    TrackingDetail(key = "9", value = "notification.$messageId")))

/**
 * Viewed counterpart of notificationClicked: secondEvent replaces firstEvent, and the key "9"
 * detail comes before key "520", the reverse of the clicked list.
 */
fun notificationViewed(messageId: String, offset: Int, position: Int) = TrackingEvent(name = "content.viewed",
    details = listOf(CommonDetails.secondEvent,
    CommonDetails.createPrimaryEvent(offset),
    CommonDetails.createSecondaryEvent(position),
    TrackingDetail(key = "9", value = "notification.$messageId"),
    TrackingDetail(key = "520", value = "newsfeed.notifications")))

fun stickyIconClicked() = TrackingEvent(name = "newsfeed.customer_card.sticky_icon.clicked")

fun newsfeedScreen() = TrackingScreen(name = "newsfeed")

fun careplanClicked() = TrackingEvent(name = "newsfeed.careplan.clicked")

fun expertClicked() = TrackingEvent(name = "newsfeed.expert.clicked")

fun onlineShopClicked() = TrackingEvent(name = "newsfeed.online_shop.clicked")

fun raffleScreen(raffleId: String) = TrackingScreen(RaffleTracking.raffleIntroId(raffleId))

fun searchBarClicked() = TrackingEvent(name = "tips.searchbar.clicked")

fun shareContentClicked() = TrackingEvent(name = "share_content.clicked")

fun screenForContent(contentId: String) = TrackingScreen(ContentTracking.contentTrackingId(contentId))

fun inspirationScreen() = TrackingScreen(name = "inspiration")

/**
 * The event name is built by AppUpdateKeys from the given content type instead of being a literal.
 */
fun contentTypeEvent(type: Int) = TrackingEvent(name = AppUpdateKeys.INSTANCE.viewedFlagKey(type))

/**
 * Unlike the widget click events, this uses secondEvent, and it has no createPrimaryEvent detail.
 */
fun widgetViewed(position: Int) = TrackingEvent(name = "widget.viewed",
    details = listOf(CommonDetails.secondEvent,
    CommonDetails.createSecondaryEvent(position),
    TrackingDetail(key = "520", value = "newsfeed")))

/**
 * widgetClickedByIndex, widgetClickedByPosition and widgetClickedByOffset build identical detail
 * lists, and only the parameter name differs.
 */
fun widgetClickedByIndex(index: Int) = TrackingEvent(name = "widget.clicked",
    details = listOf(CommonDetails.firstEvent,
    CommonDetails.createSecondaryEvent(index),
    TrackingDetail(key = "520", value = "newsfeed")))

/**
 * Same as widgetClickedByPosition plus the rating string, which is added unchanged under key "8".
 */
fun widgetClickedRated(position: Int, rating: String) = TrackingEvent(name = "widget.clicked",
    details = listOf(CommonDetails.firstEvent,
    CommonDetails.createSecondaryEvent(position),
    TrackingDetail(key = "520", value = "newsfeed"),
    TrackingDetail(key = "8", value = rating)))

fun widgetClickedByPosition(position: Int) = TrackingEvent(name = "widget.clicked",
    details = listOf(CommonDetails.firstEvent,
    CommonDetails.createSecondaryEvent(position),
    TrackingDetail(key = "520", value = "newsfeed")))

fun widgetClickedByOffset(offset: Int) = TrackingEvent(name = "widget.clicked",
    details = listOf(CommonDetails.firstEvent,
    CommonDetails.createSecondaryEvent(offset),
    TrackingDetail(key = "520", value = "newsfeed")))

/**
 * createPrimaryEvent always gets 0 here, so only position varies, and couponId "x1" gives
 * "coupon.x1" under key "9".
 */
fun couponClicked(couponId: String, position: Int) = TrackingEvent(name = "content.clicked",
    details = listOf(CommonDetails.firstEvent,
    CommonDetails.createPrimaryEvent(0),
    CommonDetails.createSecondaryEvent(position),
    TrackingDetail(key = "9", value = "coupon.$couponId"),
    TrackingDetail(key = "520", value = "newsfeed.coupon")))

fun couponViewed(couponId: String, position: Int) = TrackingEvent(name = "content.viewed",
    details = listOf(CommonDetails.secondEvent,
    CommonDetails.createPrimaryEvent(0),
    CommonDetails.createSecondaryEvent(position),
    TrackingDetail(key = "9", value = "coupon.$couponId"),
    TrackingDetail(key = "520", value = "newsfeed.coupon")))

/**
 * Has no createPrimaryEvent detail, and the content id goes through
 * ContentTracking.contentTrackingId instead of getting a literal prefix.
 */
fun contentItemClicked(contentId: String, position: Int) = TrackingEvent(name = "content.clicked",
    details = listOf(CommonDetails.firstEvent,
    CommonDetails.createSecondaryEvent(position),
    TrackingDetail(key = "9", value = ContentTracking.contentTrackingId(contentId)),
    TrackingDetail(key = "520", value = "newsfeed")))
