/*
 * Holds one selectable card option and passes selection to an OptionListener. It passes itself, so
 * the listener gets the parent element id and the option id.
 */
package app.form.item

data class CardSelectItemItemModel(
    val parentElementId: String,
    val optionId: String,
    val title: String?,
    val imageUrl: String?,
    val isSelected: Boolean,
    val isQuiz: Boolean,
    val isMultipleSelection: Boolean,
    private val listener: OptionListener,
) {
    /**
     * True for any non-null title, including an empty one.
     */
    val hasTitle: Boolean = title != null
    val hasImageUrl: Boolean = imageUrl != null

    fun onSelect() = listener.onOptionSelected(this)

    interface OptionListener {
        fun onOptionSelected(option: CardSelectItemItemModel)
    }
}
