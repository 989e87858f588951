/*
 * Builds analytics screens and events for the product finder and store services pages. Each one
 * has a fixed name and optionally a single detail: screens carry the store id under the "8" key
 * with type PAGE, and events carry their value under "9" with type ACTION.
 */
package app.shopping.tracking

import app.analytics5.TrackingEvent
import app.analytics5.TrackingScreen
import de.braletix.app.data.graphql.type.AnalyticsEventType
import tracking.TrackingDetail

/**
 * The details, overview and services screens differ only in name. The same store id is attached to
 * all three.
 */
fun productFinderDetailsPage(storeId: String) =
    TrackingScreen(
        "shopping.product_finder.details",
        listOf(TrackingDetail(AnalyticsEventType.PAGE, "8", storeId))
    )

fun productFinderOverviewPage(storeId: String) =
    TrackingScreen(
        "shopping.product_finder.overview",
        listOf(TrackingDetail(AnalyticsEventType.PAGE, "8", storeId))
    )

fun storeServicesPage(storeId: String) =
    TrackingScreen(
        "shopping.store.services",
        listOf(TrackingDetail(AnalyticsEventType.PAGE, "8", storeId))
    )

/**
 * The category id is the only recorded value, so a click cannot be told apart by position or
 * label.
 */
fun categoryClicked(categoryId: String) =
    TrackingEvent(
        "shopping.product_finder.category.clicked",
        listOf(TrackingDetail(AnalyticsEventType.ACTION, "9", categoryId))
    )

/**
 * Sent without any details.
 */
fun showAllServicesClicked() =
    TrackingEvent(
        "shopping.store.services.show_all.clicked"
    )

/**
 * Term and mode are joined with a dot, so "milk" with mode 2 becomes "milk.2". A term that already
 * contains dots makes the split ambiguous.
 */
fun searchTermSubmitted(searchTerm: String, searchMode: Int) =
    TrackingEvent(
        "shopping.product_finder.searchterm",
        listOf(
            TrackingDetail(
                AnalyticsEventType.ACTION,
                "9", "$searchTerm.$searchMode"
            )
        )
    )

fun noResultOnlineShopClicked() =
    TrackingEvent(
        "product_finder.no_result.online_shop.clicked"
    )

/**
 * The historic-term and suggestion events record the raw term without a mode, unlike submitted
 * searches.
 */
fun historicSearchTermClicked(searchTerm: String) =
    TrackingEvent(
        "shopping.product_finder.historic_searchterm.clicked",
        listOf(TrackingDetail(AnalyticsEventType.ACTION, "9", searchTerm))
    )

fun suggestionClicked(searchTerm: String) =
    TrackingEvent(
        "shopping.product_finder.suggestion.clicked",
        listOf(TrackingDetail(AnalyticsEventType.ACTION, "9", searchTerm))
    )

fun searchBarClicked() =
    TrackingEvent(
        "shopping.product_finder.searchbar.clicked"
    )
