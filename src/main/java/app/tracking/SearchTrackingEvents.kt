package app.tracking

import app.analytics5.TrackingEvent
import tracking.TrackingDetail

/** Tracking of the search form; the term (or the suggestion details) goes under detail key "9". */
object SearchTrackingEvents {
    fun popularTermClicked(term: String) = clicked("popular_search_term", term)

    fun suggestionClicked(details: String) = clicked("suggestion", details)

    fun lastSearchTermClicked(term: String) = clicked("last_search_term", term)

    fun searchStarted(term: String) = TrackingEvent("search.started", listOf(TrackingDetail(key = "9", value = term)))

    fun searchResultsLoaded() = TrackingEvent("search.results.loaded")

    /** The expert inquiry button of the result screen, with the searched term. */
    fun screenTracked(term: String) = clicked("expert_inquiry", term)

    fun itemImpression() = TrackingEvent("search.result.viewed")

    fun itemClicked() = TrackingEvent("search.result.clicked")

    private fun clicked(element: String, value: String) =
        TrackingEvent("search.$element.clicked", listOf(TrackingDetail(key = "9", value = value)))
}
