/*
 * Stores a text field's current value in the pending inputs. It removes the last text entry with
 * the same element id and appends the new one, so each edit replaces the earlier value instead of
 * adding to it.
 */
package raffle.form

import app.extensions.removeLastWhere
import app.form.item.InputItem
import de.braletix.app.data.form.model.GenericFormInput

class TextInputUpdater(
    private val item: InputItem
) : (MutableList<GenericFormInput>) -> Unit {

    override fun invoke(updateInput: MutableList<GenericFormInput>) {
        updateInput.removeLastWhere {
            it is GenericFormInput.TextInput && it.elementId == item.id
        }
        updateInput += GenericFormInput.TextInput(
            elementId = item.id, text = item.value
        )
    }
}
