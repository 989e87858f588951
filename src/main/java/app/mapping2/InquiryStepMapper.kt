/*
 * Turns an inquiry configuration, the user's entered form data and the step state into a list of
 * item models, one per configured step and in config order. buildSteps walks the steps with their
 * positions and hands each step subtype to a private builder, which pre-fills selections and text
 * from InquiryFormData. Collapse and visibility come from two shared helpers that compare a step's
 * position with the current step in InquiryFormStepState. The only state carried between steps is
 * the most recent multiple choice step, which decides whether a later description step may be
 * shown.
 */
package app.mapping2

import de.braletix.app.data.inquiry.model.InquiryChannel
import de.braletix.app.data.inquiry.model.InquiryStep
import di.CatchViewDrawables
import app.inquiry.form.InquiryConfig
import app.inquiry.form.InquiryFormData
import app.inquiry.form.InquiryFormStepState
import app.inquiry.form.containsValid
import app.gateway.model.InquiryItemModel
import app.di13.ViewIds2
import app.text.TextWrapper

class InquiryStepMapper {

    /**
     * Builds the description item. It is visible only when the answer to the preceding multiple
     * choice step passes isEnabledByConfig and the step itself is active. Without description
     * input, subject and description fall back to empty strings and attachments to an empty list,
     * so the form starts blank.
     */
    private fun createAttachmentStep(
        inquiryData: InquiryFormData,
        index: Int,
        key: InquiryStep.MultipleChoiceStep.TodoType?,
        showSubject: Boolean,
        showAttachments: Boolean,
        state: InquiryFormStepState,
    ): InquiryItemModel.InquiryDescriptionItemModel {
        val input = inquiryData.descriptionInput
        return InquiryItemModel.InquiryDescriptionItemModel(
            title = TextWrapper(ViewIds2.inquiryDescriptionTitle),
            isCollapsed = isStepNotCurrent(index, state),
            isVisible = isEnabledByConfig(key, inquiryData) && isStepActive(index, state),
            attachments = input?.attachments ?: emptyList(),
            description = input?.description ?: "",
            subject = input?.subject ?: "",
            showSubject = showSubject,
            showAttachments = showAttachments,
        )
    }

    private fun createChoiceStep(
        index: Int,
        step: InquiryStep.MultipleChoiceStep,
        inquiryData: InquiryFormData,
        state: InquiryFormStepState,
    ): InquiryItemModel.InquiryMultipleChoiceItemModel {
        val input = inquiryData.getMultipleChoiceInput(step.key)
        return InquiryItemModel.InquiryMultipleChoiceItemModel(
            key = step.key,
            title = TextWrapper(step.title),
            isCollapsed = isStepNotCurrent(index, state),
            isVisible = isStepActive(index, state),
            description = step.description,
            items = step.items.map {
                // An option is selected when its key is in the stored value collection; with no
                // stored input, every option is unselected.
                InquiryItemModel.InquiryMultipleChoiceItemModel.MultipleChoiceItemItemModel(
                    key = it.key,
                    title = it.title,
                    icon = it.icon,
                    isSelected = input?.values?.contains(it.key) ?: false
                )
            }
        )
    }

    private fun createCheckStep(
        index: Int,
        step: InquiryStep.SingleChoiceStep,
        inquiryData: InquiryFormData,
        state: InquiryFormStepState,
    ): InquiryItemModel.InquirySingleChoiceItemModel {
        val input = inquiryData.getSingleChoiceInput(step.key)
        return InquiryItemModel.InquirySingleChoiceItemModel(
            title = TextWrapper(step.title),
            isCollapsed = isStepNotCurrent(index, state),
            isVisible = isStepActive(index, state),
            key = step.key,
            items = step.items.map {
                // Each option is compared with the single stored value, so with distinct keys at
                // most one item is marked selected.
                InquiryItemModel.InquirySingleChoiceItemModel.SingleChoiceItemModel(
                    key = it.key,
                    title = it.title,
                    isSelected = input?.value == it.key,
                )
            }
        )
    }

    private fun createTypeStep(
        inquiryType: InquiryChannel,
        state: InquiryFormStepState,
    ): InquiryItemModel.InquiryTypeItemModel {
        // The type item gets no index, so it can never be the current step and is always
        // collapsed; it is hidden while an earlier answer is being changed.
        return InquiryItemModel.InquiryTypeItemModel(
            title = TextWrapper(ViewIds2.inquiryTypeTitle),
            isCollapsed = true,
            isVisible = !state.isChange,
            icon = CatchViewDrawables.inquiryTypeIcon,
            type = when (inquiryType) {
                InquiryChannel.MESSAGE -> TextWrapper(ViewIds2.inquiryTypeMessage)
                InquiryChannel.CALL -> TextWrapper(ViewIds2.inquiryTypeCall)
                InquiryChannel.PLANNER_BATH -> TextWrapper(ViewIds2.inquiryTypePlannerBath)
                InquiryChannel.PLANNER_GARDEN -> TextWrapper(ViewIds2.inquiryTypePlannerGarden)
                InquiryChannel.PLANNER_KITCHEN -> TextWrapper(ViewIds2.inquiryTypePlannerKitchen)
            }
        )
    }

    private fun createPlannerStep(
        index: Int,
        step: InquiryStep.ProjectTypeStep,
        inquiryData: InquiryFormData,
        state: InquiryFormStepState,
    ): InquiryItemModel.InquiryProjectTypeItemModel {
        val projectTypeInput = inquiryData.projectTypeInput
        val description =
            mutableListOf<TextWrapper>()
        // Holds the title of the item matching the chosen main value, or null when nothing is
        // chosen or no item matches.
        val mainSelectedOption =
            step.items.find { it.key == projectTypeInput?.value }?.title
        if (mainSelectedOption != null) description.add(TextWrapper(mainSelectedOption))
        // The summary lists the main title first, then the additional option titles in the order
        // they were stored, and only when a main title was found. Example: main value matches item
        // A and the stored extras are [x, y], with only x defined in step.additionalOptions; the
        // summary is then [A, x]. If the main value matches no item, the summary stays empty.
        projectTypeInput?.additionalOptionValues?.forEach { selectedValue ->
            val option = step.additionalOptions.find { it.key == selectedValue }
            if (option != null && mainSelectedOption != null) {
                description.add(TextWrapper(option.title))
            }
        }
        return InquiryItemModel.InquiryProjectTypeItemModel(
            title = TextWrapper(ViewIds2.inquiryProjectTypeTitle),
            isCollapsed = isStepNotCurrent(index, state),
            isVisible = isStepActive(index, state),
            items = step.items.map {
                InquiryItemModel.InquiryProjectTypeItemModel.ProjectTypeOptionItemModel(
                    key = it.key,
                    icon = it.icon,
                    title = it.title,
                    description = it.description,
                    isSelected = projectTypeInput?.value == it.key,
                )
            },
            additionalOptions = step.additionalOptions.map {
                InquiryItemModel.InquiryProjectTypeItemModel.ProjectTypeAdditionalOptionItemModel(
                    key = it.key,
                    title = it.title,
                    description = it.description,
                    isSelected = projectTypeInput?.additionalOptionValues?.contains(it.key) == true,
                )
            },
            additionalOptionsSummary = description,
        )
    }

    private fun createAddressStep(
        index: Int,
        state: InquiryFormStepState,
        inquiryData: InquiryFormData,
    ): InquiryItemModel.InquiryStoreSelectionItemModel {
        val storeInput = inquiryData.storeSelectionInput
        val store = storeInput?.store
        return InquiryItemModel.InquiryStoreSelectionItemModel(
            title = TextWrapper(ViewIds2.inquiryStoreSelectionTitle),
            isCollapsed = isStepNotCurrent(index, state),
            isVisible = isStepActive(index, state),
            name = store?.name ?: "",
            street = store?.street ?: "",
            address = "${store?.zip ?: ""} ${store?.city ?: ""}".trim()

        )
    }

    private fun createContactStep(
        index: Int,
        step: InquiryStep.TimeSlotStep,
        inquiryData: InquiryFormData,
        state: InquiryFormStepState,
    ): InquiryItemModel.InquiryTimeSlotItemModel {
        // isTimeSlotSelected only checks for a slot. A slot with a null time therefore still
        // counts as selected but shows the empty-slot text, while a non-null time is passed as the
        // argument of the value text.
        val slot = inquiryData.timeSlotInput?.slot
        val time = slot?.time
        return InquiryItemModel.InquiryTimeSlotItemModel(
            title = TextWrapper(ViewIds2.inquiryTimeSlotTitle),
            isCollapsed = isStepNotCurrent(index, state),
            isVisible = isStepActive(index, state),
            description = step.description,
            isTimeSlotSelected = slot != null,
            selectedTime = if (time == null) TextWrapper(ViewIds2.inquiryTimeSlotEmpty) else TextWrapper(
                ViewIds2.inquiryTimeSlotValue,
                time
            )
        )
    }

    /**
     * Returns true, meaning collapsed, when the current step is not an indexed step (for example
     * the end step) or has a different index. Example: with the current index 2, step 2 is
     * expanded and steps 0, 1 and 3 are collapsed.
     */
    private fun isStepNotCurrent(index: Int, state: InquiryFormStepState): Boolean {
        return state.currentStep !is InquiryFormStepState.InquiryStep.IndexedStep || state.currentStep.index != index
    }

    // The current step is always active; earlier steps only while no step is being changed.
    private fun isStepActive(index: Int, state: InquiryFormStepState): Boolean {
        // Once the end step is reached, every indexed step is shown again.
        if (state.currentStep is InquiryFormStepState.InquiryStep.EndStep) {
            return true
        }
        if (state.currentStep !is InquiryFormStepState.InquiryStep.IndexedStep) {
            return false
        }
        // Steps after the current one stay hidden until they are reached. Example: current index 2
        // with isChange false shows steps 0 to 2; with isChange true only step 2 shows.
        if (state.currentStep.index < index) {
            return false
        }
        if (state.currentStep.index != index && state.isChange) {
            return false
        }

        return true
    }

    /**
     * A null key means no multiple choice step precedes the description, so it is enabled. A
     * missing input or a null value collection also counts as enabled; otherwise the result of
     * containsValid on the selected values decides.
     */
    private fun isEnabledByConfig(key: InquiryStep.MultipleChoiceStep.TodoType?, inquiryData: InquiryFormData): Boolean {
        if(key == null) {
            return true
        }
        return inquiryData.getMultipleChoiceInput(key)?.values?.containsValid() ?: true
    }

    fun buildSteps(
        inquiryConfig: InquiryConfig,
        inquiryFormData: InquiryFormData,
        inquiryFormStepState: InquiryFormStepState,
    ): List<InquiryItemModel> {
        // The description step depends on the last multiple choice step that precedes it.
        var lastMultipleChoiceStep: InquiryStep.MultipleChoiceStep? = null
        // mapIndexed supplies the position in inquiryConfig.steps, and the helpers compare it with
        // state.currentStep.index, so both must count steps the same way. The when is an
        // expression, so every InquiryStep subtype needs a branch.
        return inquiryConfig.steps.mapIndexed { index, step ->
            when (step) {

                is InquiryStep.MultipleChoiceStep -> {
                    // Steps are mapped in order, so a description step sees the nearest multiple
                    // choice step before it, or null if none precedes it; a multiple choice step
                    // placed after it has no effect.
                    lastMultipleChoiceStep = step
                    createChoiceStep(index, step, inquiryFormData, inquiryFormStepState)
                }

                is InquiryStep.SingleChoiceStep -> {
                    createCheckStep(index, step, inquiryFormData, inquiryFormStepState)
                }

                is InquiryStep.TypeStep -> {
                    createTypeStep(step.inquiryType, inquiryFormStepState)
                }

                is InquiryStep.ProjectTypeStep -> {
                    createPlannerStep(index, step, inquiryFormData, inquiryFormStepState)
                }

                is InquiryStep.StoreSelectionStep -> {
                    createAddressStep(index, inquiryFormStepState, inquiryFormData)
                }

                is InquiryStep.DescriptionStep -> {
                    createAttachmentStep(
                        inquiryFormData,
                        index,
                        lastMultipleChoiceStep?.key,
                        step.showSubject,
                        step.showAttachments,
                        inquiryFormStepState,
                    )
                }

                is InquiryStep.TimeSlotStep -> {
                    createContactStep(index, step, inquiryFormData, inquiryFormStepState)
                }
            }
        }
    }

}
