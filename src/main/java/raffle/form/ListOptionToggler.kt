/*
 * Applies a tap on a list option to the pending form inputs by replacing that element's last
 * entry: a multi-select entry holds a list of option ids that is toggled, a single-select entry is
 * overwritten.
 */
package raffle.form

import app.extensions.removeLastWhere
import app.form.item.ListSelectAction
import de.braletix.app.data.form.model.GenericFormInput

class ListOptionToggler(
    private val action: ListSelectAction
) : (MutableList<GenericFormInput>) -> Unit {

    override fun invoke(updateInput: MutableList<GenericFormInput>) {
        if (action.isMultiple) {
            val removed = updateInput.removeLastWhere { it is GenericFormInput.ListSelectMultipleInput && it.elementId == action.elementId }
            // The removed entry is reused only if it is a multi-select input; null or any other
            // type starts from an empty list, and the ids are copied so the old entry is left
            // unchanged.
            val currentOptionIds = (removed as? GenericFormInput.ListSelectMultipleInput)
                ?.optionIds?.toMutableList() ?: mutableListOf()
            // isSelected means the option was on before the tap, so it is taken out; for example,
            // ids [a, b] and a tap on b leave [a].
            if (action.isSelected) {
                currentOptionIds.remove(action.optionId)
                // Turning off the last option drops the element's entry altogether instead of
                // storing an empty list.
                if (currentOptionIds.isNotEmpty()) {
                    updateInput += GenericFormInput.ListSelectMultipleInput(
                        elementId = action.elementId,
                        isQuiz = action.isQuiz,
                        optionIds = currentOptionIds
                    )
                }
            } else {
                // The tapped option is appended without a duplicate check, so the list keeps the
                // order of selection.
                currentOptionIds += action.optionId
                updateInput += GenericFormInput.ListSelectMultipleInput(
                    elementId = action.elementId,
                    isQuiz = action.isQuiz,
                    optionIds = currentOptionIds
                )
            }
        } else {
            // Single select keeps only the newly tapped option, and the earlier entry is discarded
            // whichever option it held.
            updateInput.removeLastWhere { it is GenericFormInput.ListSelectSingleInput && it.elementId == action.elementId }
            updateInput += GenericFormInput.ListSelectSingleInput(
                elementId = action.elementId,
                isQuiz = action.isQuiz,
                optionId = action.optionId
            )
        }
    }
}
