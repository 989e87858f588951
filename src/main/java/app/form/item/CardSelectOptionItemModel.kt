package app.form.item

/**
 * One image card of a card selection; a tap selects it through the listener.
 */
data class CardSelectOptionItemModel(
    val parentElementId: String,
    val id: String,
    val title: String?,
    val image: String?,
    val isSelected: Boolean,
    val isQuiz: Boolean,
    val isMultiSelectViewMode: Boolean,
    private val listener: OptionListener,
) {
    /** The option id, as the form input records it. */
    val value: String
        get() = id

    val imageUrl: String?
        get() = image

    fun hasImageUrl() = !image.isNullOrBlank()

    fun hasTitle() = !title.isNullOrBlank()

    fun onSelect() = listener.onOptionSelected(this)

    interface OptionListener {
        fun onOptionSelected(model: CardSelectOptionItemModel)
    }
}
