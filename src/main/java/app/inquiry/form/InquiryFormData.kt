/*
 * Holds an immutable snapshot of an inquiry form: the channel, a source tag, the user's answers
 * and the navigation step state. Answers are kept as one flat list of sealed InquiryInput
 * variants. Readers look an answer up by variant type, and for choice answers also by key, and
 * take the first match. Writers return a new instance through updateInput and leave every other
 * field alone. By default the form starts at indexed step 1, and the next step is EndStep for the
 * MESSAGE channel or indexed step 2 for any other channel.
 */
package app.inquiry.form

import app.content.TimeSlot
import app.extensions.mutateList
import app.inquiry.form.InquiryFormData.InquiryInput.DescriptionInput
import app.inquiry.form.InquiryFormData.InquiryInput.MultipleChoiceInput
import app.inquiry.form.InquiryFormData.InquiryInput.ProjectTypeInput
import app.inquiry.form.InquiryFormData.InquiryInput.SingleChoiceInput
import app.inquiry.form.InquiryFormData.InquiryInput.StoreSelectionInput
import app.inquiry.form.InquiryFormData.InquiryInput.TimeSlotInput
import de.braletix.app.data.attachment.model.Attachment
import de.braletix.app.data.inquiry.model.InquiryChannel
import de.braletix.app.data.inquiry.model.InquiryStep.MultipleChoiceStep.MultipleChoiceKey
import de.braletix.app.data.inquiry.model.InquiryStep.MultipleChoiceStep.TodoType
import de.braletix.app.data.inquiry.model.InquiryStep.ProjectTypeStep.ProjectType
import de.braletix.app.data.inquiry.model.InquiryStep.ProjectTypeStep.ProjectTypeStepKey
import de.braletix.app.data.inquiry.model.InquiryStep.SingleChoiceStep.SingleChoiceKey
import de.braletix.app.data.inquiry.model.InquiryStep.SingleChoiceStep.SingleChoiceOption

/**
 * Holds all input the user made until now, together with the current navigation step.
 */
data class InquiryFormData(
    val inquiryType: InquiryChannel,
    val source: String = "default",
    val input: List<InquiryInput> = listOf(),
    val step: InquiryFormStepState = InquiryFormStepState(
        currentStep = InquiryFormStepState.InquiryStep.IndexedStep(1),
        nextStep = if (inquiryType == InquiryChannel.MESSAGE)
            InquiryFormStepState.InquiryStep.EndStep
        else InquiryFormStepState.InquiryStep.IndexedStep(2),
        progressIndex = 1,
        isChange = false,
    )
) {

    /**
     * An input provided by the user in any inquiry step.
     *
     */
    sealed class InquiryInput {

        /**
         * Holds everything the user wrote in the description step.
         */
        data class DescriptionInput(
            val subject: String? = null,
            val description: String = "",
            val attachments: List<Attachment> = emptyList()
        ) : InquiryInput()

        /**
         * Holds the users selected project and the possible additional project options.
         */
        data class ProjectTypeInput(
            val value: ProjectTypeStepKey?,
            val additionalOptionValues: Set<ProjectType>
        ) : InquiryInput()

        /**
         * Holds the selected things to do for this inquiry.
         */
        data class MultipleChoiceInput(val key: TodoType, val values: Set<MultipleChoiceKey>) :
            InquiryInput()

        /**
         * Holds the selected things a single choice option
         */
        data class SingleChoiceInput(val key: SingleChoiceOption, val value: SingleChoiceKey) :
            InquiryInput()

        /**
         * Holds the store selected.
         */
        data class StoreSelectionInput(val store: InquiryStore? = null) :
            InquiryInput()

        /**
         * Holds the time slot selected
         */
        data class TimeSlotInput(val slot: TimeSlot? = null) : InquiryInput()
    }

    /**
     * Gives the first DescriptionInput in the list, or null if there is none; any later duplicates
     * are ignored.
     */
    val descriptionInput: DescriptionInput?
        get() = input.filterIsInstance<DescriptionInput>().firstOrNull()

    fun getMultipleChoiceInput(key: TodoType): MultipleChoiceInput? {
        return input.filterIsInstance<MultipleChoiceInput>().firstOrNull { it.key == key }
    }

    /**
     * Gives the first ProjectTypeInput, or null when the project step has no answer yet.
     */
    val projectTypeInput: ProjectTypeInput?
        get() = input.filterIsInstance<ProjectTypeInput>().firstOrNull()

    /**
     * Works like getMultipleChoiceInput, matching on SingleChoiceOption; the first entry with an
     * equal key is returned, or null.
     */
    fun getSingleChoiceInput(key: SingleChoiceOption): SingleChoiceInput? {
        return input.filterIsInstance<SingleChoiceInput>().firstOrNull { it.key == key }
    }

    val storeSelectionInput: StoreSelectionInput?
        get() = input.filterIsInstance<StoreSelectionInput>().firstOrNull()

    /**
     * Is null both when there is no StoreSelectionInput and when one exists whose store is null.
     */
    val store: InquiryStore?
        get() = storeSelectionInput?.store

    /**
     * Gives the first TimeSlotInput, or null if none has been recorded.
     */
    val timeSlotInput: TimeSlotInput?
        get() = input.filterIsInstance<TimeSlotInput>().firstOrNull()


    /**
     * Removes every TimeSlotInput entry and keeps all other answers, so timeSlotInput then gives
     * null.
     */
    fun clearTimeSlot(): InquiryFormData {
        return updateInput { removeAll { it is TimeSlotInput } }
    }

    /**
     * Removing every old StoreSelectionInput before adding keeps one entry per call. For example,
     * [Description, Store(A)] becomes [Description, Store(B)], with the store moved to the end.
     */
    fun withStore(inquiryStore: InquiryStore): InquiryFormData {
        return updateInput {
            removeAll { it is StoreSelectionInput }
            add(StoreSelectionInput(inquiryStore))
        }
    }

    /**
     * Uses the same replace-then-append pattern as withStore. For example, [Slot(X), Description]
     * becomes [Description, Slot(Y)].
     */
    fun withTimeSlot(timeSlot: TimeSlot): InquiryFormData {
        return updateInput {
            removeAll { it is TimeSlotInput }
            add(TimeSlotInput(timeSlot))
        }
    }

    /**
     * Serves as the shared write path: block edits a mutable list built by mutateList, and copy
     * keeps inquiryType, source and step unchanged.
     */
    private fun updateInput(block: MutableList<InquiryInput>.() -> Unit): InquiryFormData {
        return copy(input = input.mutateList(block))
    }

    companion object
}
