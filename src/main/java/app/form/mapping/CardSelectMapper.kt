/*
 * Turns a selection form element into a card-select model with one card per option, in option
 * order. Each card is marked selected from the saved form input and carries the shared click
 * handler. FormStepMapper uses this mapper for GRID layout.
 */
package app.form.mapping

import app.content.SelectionFormElement
import app.form.item.CardSelectElementItemModel
import app.form.item.CardSelectOptionItemModel
import de.braletix.app.data.form.model.GenericFormInput
import de.braletix.app.data.graphql.type.SelectionMode

class CardSelectMapper {

    fun map(
        element: SelectionFormElement,
        input: List<GenericFormInput>,
        itemClickListener: CompositeHandler
    ) : CardSelectElementItemModel {
        // isQuiz is true only when validOptionIds is non-null and non-empty. The multi-select view
        // mode is set only for MULTIPLE, so any mode other than SINGLE reads multi-choice input
        // but shows the multi-select view only when it is MULTIPLE.
        return CardSelectElementItemModel(
            element.id,
            element.options.map { option ->
                CardSelectOptionItemModel(
                    element.id,
                    option.id,
                    option.title,
                    option.image,
                    isSelected = if (element.selectionType == SelectionMode.SINGLE) {
                        // In SINGLE mode a card is selected when some single-choice card input
                        // names both this element and this option; e.g. input [Single(e1, o2)]
                        // marks o2 selected and o1 not.
                        input.filterIsInstance<GenericFormInput.CardSelectSingleInput>()
                            .any { it.elementId == element.id && it.optionId == option.id }
                    } else {
                        // Every other mode reads multi-choice card inputs, and the card is
                        // selected if any input for this element lists the option id.
                        input.filterIsInstance<GenericFormInput.CardSelectMultipleInput>()
                            .any { it.elementId == element.id && option.id in it.optionIds }
                    },
                    isQuiz = element.validOptionIds?.isNotEmpty() ?: false,
                    isMultiSelectViewMode = element.selectionType == SelectionMode.MULTIPLE,
                    itemClickListener,
                )
            }
        )
    }
}
