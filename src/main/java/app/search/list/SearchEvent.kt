package app.search.list

sealed class SearchEvent {
    object ClearSearch : SearchEvent()
    data class SearchTerm(val searchTerm: String) : SearchEvent()
}
