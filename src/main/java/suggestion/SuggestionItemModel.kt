/*
 * A suggestion entry that forwards its own clicks to the given listener.
 */
package suggestion

data class SuggestionItemModel(
    val text: String,
    val hasIcon: Boolean,
    private val listener: SuggestionListener
) {
    fun onClick() = listener.onSuggestionClick(this)
}
