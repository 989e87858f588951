/*
 * Builds a text input item for a text form element, prefilled with the saved text and carrying the
 * element's label, placeholder, required flag, validation pattern and max length.
 */
package app.form.mapping

import app.content.TextInputFormElement
import app.form.item.InputItem
import de.braletix.app.data.form.model.GenericFormInput

class TextInputMapper {

    fun map(
        element: TextInputFormElement,
        input: List<GenericFormInput>,
        elementListener: CompositeObserver
    ) : InputItem {
        // The first TextInput for this element id supplies the text; without one the field starts
        // empty.
        val currentInput = input.filterIsInstance<GenericFormInput.TextInput>()
                .firstOrNull { it.elementId == element.id }
        val text = currentInput?.text ?: ""
        return InputItem(
            element.id,
            text,
            element.label,
            element.placeholder,
            element.isRequired,
            element.validationPattern,
            element.maxLength,
            elementListener
        )
    }
}
