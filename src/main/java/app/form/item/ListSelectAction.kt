package app.form.item

/**
 * One option row of a list selection; a tap toggles it through the listener. Quiz options show a
 * flag.
 */
data class ListSelectAction(
    val elementId: String,
    val optionId: String,
    val title: String?,
    val isSelected: Boolean,
    val isQuiz: Boolean,
    val isMultiSelectViewMode: Boolean,
    private val listener: ListOptionListener,
) {
    val parentElementId: String
        get() = elementId

    val isMultiple: Boolean
        get() = isMultiSelectViewMode

    val isMultiSelection: Boolean
        get() = isMultiSelectViewMode

    val isFlagged: Boolean
        get() = isQuiz

    /** Hands on the option in the state the tap gives it: the view model applies isSelected as given. */
    fun onSelect() = listener.onListOptionSelected(copy(isSelected = !isSelected))

    interface ListOptionListener {
        fun onListOptionSelected(model: ListSelectAction)
    }
}
