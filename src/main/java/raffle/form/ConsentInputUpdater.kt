/*
 * Records a consent option's checked and expanded state in the pending form inputs by replacing
 * its earlier entry with a fresh one.
 */
package raffle.form

import app.extensions.removeLastWhere
import app.form.item.ConsentItemItemModel
import de.braletix.app.data.form.model.GenericFormInput

class ConsentInputUpdater(
    private val item: ConsentItemItemModel
) : (MutableList<GenericFormInput>) -> Unit {

    override fun invoke(updateInput: MutableList<GenericFormInput>) {
        // Entries are keyed by both element id and option id, so each option of one consent
        // element keeps its own entry; the new entry always goes at the end.
        updateInput.removeLastWhere {
            it is GenericFormInput.ConsentInput &&
                    it.elementId == item.parentElementId &&
                    it.optionId == item.optionId
        }
        updateInput += GenericFormInput.ConsentInput(
            elementId = item.parentElementId,
            optionId = item.optionId,
            isChecked = item.isChecked,
            isExpanded = item.isExpanded
        )
    }
}
