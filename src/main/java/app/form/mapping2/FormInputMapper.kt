/*
 * Turns collected form answers into element inputs built with Apollo's Input wrapper. mapInputs
 * splits the answers by subtype and passes each group to its own mapper. Selection answers marked
 * as quiz are dropped, and text answers map one to one. Image and consent answers are merged per
 * element id, and images need the uploaded attachments to swap local file URLs for remote ones.
 */
package app.form.mapping2

import app.input2.GenericFormElementInput
import app.input2.GenericFormElementValue
import app.extensions.mapAsSequence
import de.braletix.app.data.attachment.model.UploadedAttachment
import de.braletix.app.data.form.model.GenericFormInput
import com.apollographql.apollo.api.Input

/**
 * Maps [GenericFormInput] values to [GenericFormElementInput] values.
 */
class FormInputMapper {
    /**
     * Results are ordered by answer type in the sequenceOf order, not by input position: every
     * card single result comes before any card multiple result. Answers of a subtype not filtered
     * here produce nothing.
     */
    fun mapInputs(inputs: List<GenericFormInput>, attachments: List<UploadedAttachment>): List<GenericFormElementInput> {
        return inputs
            .mapAsSequence { input ->
                sequenceOf(
                    mapCardSingle(input.filterIsInstance<GenericFormInput.CardSelectSingleInput>()),
                    mapCardMultiple(input.filterIsInstance<GenericFormInput.CardSelectMultipleInput>()),
                    mapListSingle(input.filterIsInstance<GenericFormInput.ListSelectSingleInput>()),
                    mapListMultiple(input.filterIsInstance<GenericFormInput.ListSelectMultipleInput>()),
                    mapText(input.filterIsInstance<GenericFormInput.TextInput>()),
                    mapImage(input.filterIsInstance<GenericFormInput.ImageInput>(), attachments),
                    mapConsent(input.filterIsInstance<GenericFormInput.ConsentInput>()),
                ).flatten()
            }
    }

    // Sequences

    private fun mapCardSingle(inputs: Sequence<GenericFormInput.CardSelectSingleInput>): Sequence<GenericFormElementInput> =
        inputs.mapNotNull(CardSingleMapper)

    /**
     * As with card single answers, quiz answers map to null and mapNotNull removes them.
     */
    private fun mapCardMultiple(inputs: Sequence<GenericFormInput.CardSelectMultipleInput>): Sequence<GenericFormElementInput> =
        inputs.mapNotNull(CardMultipleMapper)

    private fun mapListSingle(inputs: Sequence<GenericFormInput.ListSelectSingleInput>): Sequence<GenericFormElementInput> =
        inputs.mapNotNull(ListSingleMapper)

    private fun mapListMultiple(inputs: Sequence<GenericFormInput.ListSelectMultipleInput>): Sequence<GenericFormElementInput> =
        inputs.mapNotNull(ListMultipleMapper)

    /**
     * Text answers are never filtered, so each becomes its own element input even when several
     * share an element id.
     */
    private fun mapText(inputs: Sequence<GenericFormInput.TextInput>): Sequence<GenericFormElementInput> =
        inputs.map(TextMapper)

    /**
     * groupBy is terminal, so images are collected eagerly and grouped by element id in order of
     * first appearance. Example: two images for element e1, where only one has an attachment url
     * equal to an uploaded attachment's localFileUrl, give e1 a one-item list holding that
     * remoteFileUrl. If no image in the group matches, the list becomes null rather than empty.
     */
    private fun mapImage(inputs: Sequence<GenericFormInput.ImageInput>, attachments: List<UploadedAttachment>): Sequence<GenericFormElementInput> {
        return inputs
            .groupBy { it.elementId }
            .map { (elementId, imageInputs) ->
                // Remote URLs of the uploaded attachments whose local file matches the image input
                val remoteUrl = imageInputs.mapNotNull { imageInput ->
                    attachments.firstOrNull { attachment ->
                        imageInput.attachment.url == attachment.localFileUrl
                    }?.remoteFileUrl
                }.ifEmpty { null }
                // The labeled return exits only this group's lambda, not mapImage.
                return@map GenericFormElementInput(
                    id = elementId,
                    value = GenericFormElementValue(
                        imageInputFormElementAssetPaths = Input.fromNullable(remoteUrl),
                    ),
                )
            }
            .asSequence()
    }

    /**
     * Keeps each checked answer's optionId in input order. Example: three answers for c1 with the
     * first and third checked give c1 two ids. Unlike images, an element with nothing checked
     * still gets an empty list, not null.
     */
    private fun mapConsent(inputs: Sequence<GenericFormInput.ConsentInput>): Sequence<GenericFormElementInput> {
        return inputs
            .groupBy { it.elementId }
            .map { (elementId, consentInputs) ->
                val selectedConsents = consentInputs
                    .filter { it.isChecked }
                    .map { it.optionId }

                GenericFormElementInput(
                    id = elementId,
                    value = GenericFormElementValue(
                        consentsFormElementSelectedIds = Input.fromNullable(selectedConsents),
                    )
                )
            }
            .asSequence()
    }

    // Mappers

    private object CardSingleMapper : (GenericFormInput.CardSelectSingleInput) -> GenericFormElementInput? {
        /**
         * Returning null for quiz answers lets the caller's mapNotNull drop them.
         */
        override fun invoke(input: GenericFormInput.CardSelectSingleInput): GenericFormElementInput? =
            if (input.isQuiz) null
            else GenericFormElementInput(
                id = input.elementId,
                value = GenericFormElementValue(singleSelectionFormElementOptionId = Input.fromNullable(input.optionId))
            )
    }

    /**
     * Implementing the function type lets this object be passed straight to mapNotNull.
     */
    private object CardMultipleMapper : (GenericFormInput.CardSelectMultipleInput) -> GenericFormElementInput? {
        override fun invoke(input: GenericFormInput.CardSelectMultipleInput): GenericFormElementInput? =
            if (input.isQuiz) null
            else GenericFormElementInput(
                id = input.elementId,
                value = GenericFormElementValue(multipleSelectionFormElementOptionIds = Input.fromNullable(input.optionIds))
            )
    }

    /**
     * Fills the same single selection field as card single answers.
     */
    private object ListSingleMapper : (GenericFormInput.ListSelectSingleInput) -> GenericFormElementInput? {
        override fun invoke(input: GenericFormInput.ListSelectSingleInput): GenericFormElementInput? =
            if (input.isQuiz) null
            else GenericFormElementInput(
                id = input.elementId,
                value = GenericFormElementValue(singleSelectionFormElementOptionId = Input.fromNullable(input.optionId))
            )
    }

    private object ListMultipleMapper : (GenericFormInput.ListSelectMultipleInput) -> GenericFormElementInput? {
        override fun invoke(input: GenericFormInput.ListSelectMultipleInput): GenericFormElementInput? =
            if (input.isQuiz) null
            else GenericFormElementInput(
                id = input.elementId,
                value = GenericFormElementValue(multipleSelectionFormElementOptionIds = Input.fromNullable(input.optionIds))
            )
    }

    /**
     * Never returns null, which is why mapText uses map rather than mapNotNull.
     */
    private object TextMapper : (GenericFormInput.TextInput) -> GenericFormElementInput {
        override fun invoke(input: GenericFormInput.TextInput): GenericFormElementInput {
            return GenericFormElementInput(
                id = input.elementId,
                value = GenericFormElementValue(textInputFormElementText = Input.fromNullable(input.text))
            )
        }
    }
}
