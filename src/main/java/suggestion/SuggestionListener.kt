package suggestion

/** Hears a tap on a search suggestion. */
interface SuggestionListener {
    fun onSuggestionClick(suggestion: SuggestionItemModel)
}
