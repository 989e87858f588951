package app.mappers

import app.style.config.PopularSearchTermItemModel
import app.style.config.SearchItemModel
import app.style.config.SearchItemModel.LastSearchHeaderItemModel
import app.style.config.SearchItemModel.LastSearchTermItemModel
import app.style.config.SearchItemModel.SuggestionItemModel

/** The search history as a header (to clear it) above one row per term; no rows without history. */
class HistoryMapper {
    fun map(
        terms: List<String>,
        headerListener: LastSearchHeaderItemModel.Listener,
        termListener: LastSearchTermItemModel.Listener,
    ): List<SearchItemModel> =
        if (terms.isEmpty()) emptyList()
        else listOf(LastSearchHeaderItemModel(headerListener)) + terms.map { LastSearchTermItemModel(it, termListener) }
}

/** The popular search terms as one row of tags. */
class PopularSearchTermsMapper {
    fun map(terms: List<String>, listener: PopularSearchTermItemModel.Listener): SearchItemModel =
        SearchItemModel.PopularSearchTermsItemModel(terms.map { PopularSearchTermItemModel(it, listener) })
}

/** One row per suggestion, in the order given. */
class SuggestionsMapper {
    fun map(suggestions: List<String>, listener: SuggestionItemModel.Listener): List<SearchItemModel> =
        suggestions.map { SuggestionItemModel(it, listener) }
}
