/*
 * Wraps each suggestion string in an item. All items share one listener and one hasIcon flag,
 * which defaults to false.
 */
package app.services.mapping

import suggestion.SuggestionItemModel
import suggestion.SuggestionListener

class SuggestionMapper {
  private fun String.toSuggestionItem(hasIcon: Boolean, listener: SuggestionListener): SuggestionItemModel =
    SuggestionItemModel(text = this, hasIcon = hasIcon, listener = listener)

  fun mapSuggestions(
    listener: SuggestionListener,
    suggestions: List<String>,
    hasIcon: Boolean = false
  ): List<SuggestionItemModel> =
    suggestions.map { it.toSuggestionItem(hasIcon = hasIcon, listener = listener) }
}
