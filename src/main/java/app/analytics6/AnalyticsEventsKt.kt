/*
 * Builds analytics objects: TrackingEvent values for user actions and TrackingScreen values for
 * screens, each named by a dot-separated string. Some carry a list of TrackingDetail key/value
 * pairs, either built here or taken from the shared AnalyticsEvents details. The functions hold no
 * state, and each call constructs a new object. Ids the caller passes in, such as screen, product
 * or store ids, go into the details as given.
 */
package app.analytics6

import app.analytics5.TrackingEvent
import app.analytics5.TrackingScreen
import app.tracking2.AnalyticsEvents
import app.tracking2.NotificationTracking
import de.braletix.app.data.graphql.type.AnalyticsEventType
import tracking.TrackingDetail

fun imageAddedEvent(): TrackingEvent {
    return TrackingEvent("attachment.image_added")
}

fun notificationAlertEvent(screenId: String, enable: Boolean): TrackingEvent {
    // True maps to the active value and false to the inactive one. Either way it is sent under key
    // "7", ahead of the screen id and the fixed "1".
    val alert = if (enable) "notification_alert.active" else "notification_alert.inactive"
    return TrackingEvent(
        "notification_overview.clicked",
        listOf(
            TrackingDetail(key = "7", value = alert),
            TrackingDetail(key = "520", value = screenId),
            TrackingDetail(key = "524", value = "1"),
        ),
    )
}

/**
 * A null campaignId is replaced by the literal "MISSING_CAMPAIGN_ID", so a screen name is still
 * built without an id.
 */
fun campaignEvent(campaignId: String?): TrackingScreen =
    TrackingScreen(
        name = NotificationTracking.notificationTrackingId(
            campaignId ?: "MISSING_CAMPAIGN_ID",
        ),
    )

fun productClickedEvent(): TrackingEvent {
    // This differs from productViewedEvent only in its name and in which shared detail it carries:
    // firstEvent here, secondEvent there.
    return TrackingEvent("product.clicked", listOf(AnalyticsEvents.firstEvent))
}

fun productViewedEvent(): TrackingEvent {
    return TrackingEvent("product.viewed", listOf(AnalyticsEvents.secondEvent))
}

fun profileOverviewEvent(screenId: String): TrackingEvent {
    // It uses the same "524" and "520" keys as notificationAlertEvent, but with "524" listed
    // first.
    return TrackingEvent(
        "profile_overview.clicked",
        listOf(
            TrackingDetail(key = "524", value = "1"),
            TrackingDetail(key = "520", value = screenId),
        ),
    )
}

/**
 * None of the parameterless shopping-list events below carry any details.
 */
fun addProductClickEvent() = TrackingEvent(
    "shopping.shopping_list.add_product.clicked",
)

fun addedToCartOnlineEvent() = TrackingEvent(
    "shopping.shopping_list.added_to_cart_online.clicked",
)

fun checkedProductsClickEvent() = TrackingEvent(
    "shopping.shopping_list.checked_products.clicked",
)

fun productCheckedEvent() = TrackingEvent(
    "shopping.shopping_list.product_checked",
)

fun productDeletedEvent() = TrackingEvent(
    "shopping.shopping_list.product_deleted",
)

fun productInfoClickEvent() = TrackingEvent(
    "shopping.shopping_list.product_info.clicked",
)

/**
 * The productId is sent under key "521", followed by the same shared firstEvent detail that
 * productClickedEvent uses.
 */
fun expertEntryClickEvent(productId: String) = TrackingEvent(
    "shopping.shopping_list.expert_entry.clicked",
    listOf(
        TrackingDetail(key = "521", value = productId),
        AnalyticsEvents.firstEvent,
    ),
)

fun productUncheckedEvent() = TrackingEvent(
    "shopping.shopping_list.product_unchecked",
)

fun shareListClickEvent() = TrackingEvent(
    "shopping.shopping_list.share_list.clicked",
)

fun storeClickEvent() = TrackingEvent(
    "shopping.shopping_list.store.clicked",
)

fun storeMapClickEvent() = TrackingEvent(
    "shopping.shopping_list.store_map.clicked",
)

fun shoppingListPageEvent(storeId: String): TrackingScreen {
    // This is the only detail here built with the three-argument TrackingDetail form, tagged
    // AnalyticsEventType.PAGE and key "8", with storeId as its value.
    return TrackingScreen(
        "shopping.shopping_list",
        details = listOf(
            TrackingDetail(
                AnalyticsEventType.PAGE,
                "8",
                storeId,
            ),
        ),
    )
}
