/*
 * Predicate that is true only for an image input whose element id equals the one given at
 * construction.
 */
package raffle.form

import de.braletix.app.data.form.model.GenericFormInput

class ImageInputMatcher(
    private val elementId: String
) : (GenericFormInput) -> Boolean {

    override fun invoke(input: GenericFormInput): Boolean {
        return input is GenericFormInput.ImageInput && input.elementId == elementId
    }
}
