/*
 * Checks each form element type for a complete answer; any element type not matched here counts as
 * complete.
 */
package validation

import app.form.item.CardSelectElementItemModel
import app.form.item.ConsentFormItemModel
import app.form.item.FormElementModel
import app.form.item.ImageInputElementItemModel
import app.form.item.InputItem
import app.form.item.ListElementModel

/** Whether a form step's element holds a complete answer, which enables the step's button. */
class FormStepValidator {

    /**
     * Consent passes when every required item is checked, so an empty item list passes; image
     * input passes when its count lies in minCount..maxCount inclusive, so 2 images with 1..3
     * pass.
     */
    fun validate(element: FormElementModel): Boolean = when (element) {
        is CardSelectElementItemModel -> element.cards.any { it.isSelected }
        is ListElementModel -> element.options.any { it.isSelected }
        is ConsentFormItemModel -> element.items.all { it.isChecked || !it.isRequired }
        is ImageInputElementItemModel -> element.imageItems.size in element.minCount..element.maxCount
        is InputItem -> isValidText(element)
        else -> true
    }

    private fun isValidText(input: InputItem): Boolean {
        val text = input.text
        // Blank text, spaces only included, is valid only for optional inputs and skips the length
        // and pattern checks.
        if (text.isBlank()) return !input.isRequired
        val fitsLength = input.maxLength?.let { text.length <= it } ?: true
        // The whole text must match the pattern; a null pattern, like a null maxLength, sets no
        // limit.
        val matchesPattern = input.validationPattern?.let { Regex(it).matches(text) } ?: true
        return fitsLength && matchesPattern
    }
}
