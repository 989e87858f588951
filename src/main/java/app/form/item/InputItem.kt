package app.form.item

import android.text.InputType

/**
 * A free-text field of a form. Each change of the text is kept here and reported to the listener.
 */
class InputItem(
    override val id: String,
    value: String,
    val label: String?,
    val placeholder: String?,
    val isRequired: Boolean,
    val validationPattern: String?,
    val maxLength: Int?,
    private val listener: InputListener,
) : FormElementModel {
    override val viewType: Int = 2

    var value: String = value
        private set

    val text: String
        get() = value

    val hint: String?
        get() = placeholder

    val inputType: Int
        get() = InputType.TYPE_CLASS_TEXT

    /** The form element this field belongs to; the field is the element itself. */
    val elementId: String
        get() = id

    val parentElementId: String
        get() = id

    fun onTextChanged(text: String) {
        if (text == value) return
        value = text
        listener.onInputChanged(this)
    }

    interface InputListener {
        fun onInputChanged(itemModel: InputItem)
    }
}
