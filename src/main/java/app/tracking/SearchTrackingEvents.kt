package app.tracking

import app.analytics5.TrackingEvent
import tracking.TrackingDetail

/** Tracking of the search form; the term (or the suggestion details) goes under detail key "9". */
object SearchTrackingEvents {
    fun popularTermClicked(term: String) = clicked("popular_search_term", term)

    fun suggestionClicked(details: String) = clicked("suggestion", details)

    fun lastSearchTermClicked(term: String) = clicked("last_search_term", term)

    private fun clicked(element: String, value: String) =
        TrackingEvent("search.$element.clicked", listOf(TrackingDetail(key = "9", value = value)))
}
