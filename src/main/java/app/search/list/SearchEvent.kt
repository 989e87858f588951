/*
 * Models search as either idle or searching for a given term.
 */
package app.search.list

sealed class SearchEvent {
    object Idle : SearchEvent()
    data class Searching(val searchTerm: String) : SearchEvent()
}
