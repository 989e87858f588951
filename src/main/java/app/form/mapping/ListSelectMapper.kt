/*
 * Turns a selection form element into a list-select model with one action per option, in option
 * order; FormStepMapper uses it for any layout other than GRID.
 */
package app.form.mapping

import app.content.SelectionFormElement
import app.form.item.ListElementModel
import app.form.item.ListSelectAction
import de.braletix.app.data.form.model.GenericFormInput
import de.braletix.app.data.graphql.type.SelectionMode

class ListSelectMapper {

    fun map(
        element: SelectionFormElement,
        input: List<GenericFormInput>,
        itemClickListener: CompositeHandler
    ) : ListElementModel {
        return ListElementModel(
            element.id,
            element.options.map { option ->
                ListSelectAction(
                    element.id,
                    option.id,
                    option.title,
                    isSelected = if (element.selectionType == SelectionMode.SINGLE) {
                        // In SINGLE mode an option is selected when some single-choice list input
                        // names both this element and this option.
                        input.filterIsInstance<GenericFormInput.ListSelectSingleInput>()
                            .any { it.elementId == element.id && it.optionId == option.id }
                    } else {
                        // Any other mode reads multi-choice list inputs: an option is selected if
                        // a matching input's optionIds contains it, e.g. optionIds [o1, o3]
                        // selects o1 and o3.
                        input.filterIsInstance<GenericFormInput.ListSelectMultipleInput>()
                            .any { it.elementId == element.id && option.id in it.optionIds }
                    },
                    isQuiz = element.validOptionIds?.isNotEmpty() ?: false,
                    isMultiSelectViewMode = element.selectionType == SelectionMode.MULTIPLE,
                    itemClickListener
                )
            }
        )
    }
}
