package app.shoppinglist.tracking

import app.analytics5.TrackingScreen
import de.braletix.app.data.graphql.type.AnalyticsEventType
import tracking.TrackingDetail

/** The products-found screen, with the store id as its page detail like the shopping list's. */
fun productsFoundScreen(storeId: String): TrackingScreen = TrackingScreen(
    "shopping.shopping_list.products_found",
    details = listOf(TrackingDetail(AnalyticsEventType.PAGE, "8", storeId)),
)
