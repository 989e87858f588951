/*
 * Adds a check for whether any multiple-choice key reports isOther.
 */
package app.inquiry.form

import de.braletix.app.data.inquiry.model.InquiryStep.MultipleChoiceStep.MultipleChoiceKey

fun Iterable<MultipleChoiceKey>.containsValid(): Boolean {
    return firstOrNull { it.isOther() } != null
}
