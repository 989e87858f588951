/*
 * Derives the next inquiry form state from the form data, the inquiry configuration and the step
 * state. updateState copies the previous state and replaces five fields, each computed by one
 * private helper. Step items, progress and type labels come from the injected mappers, and the
 * notification checker affects ctaText at the end of CALL inquiries. Progress also reads the
 * previous state, so the state passed in should be the latest one.
 */
package app.inquiry6

import app.di13.ViewIds2
import app.extensions.isNotBlank as isNotNullOrBlank
import app.inquiry.InquiryFormState
import app.inquiry.form.InquiryConfig
import app.inquiry.form.InquiryFormData
import app.inquiry.form.InquiryFormStepState
import app.inquiry2.InquiryProgress
import app.mapping2.InquiryStepMapper
import app.mapping2.InquiryTypeLabelMapper
import app.mapping2.ProgressCalculator
import app.push.NotificationChannelChecker
import app.text.TextWrapper
import de.braletix.app.data.common.CallMode
import de.braletix.app.data.inquiry.model.InquiryChannel
import de.braletix.app.data.inquiry.model.InquiryStep

class InquiryStateFactory(
    private val mapInquiryFormItems: InquiryStepMapper,
    private val mapInquiryProgressStep: ProgressCalculator,
    private val mapInquiryToolbarTitle: InquiryTypeLabelMapper,
    private val notificationChannelChecker: NotificationChannelChecker,
) {

    /**
     * Chooses the ctaText id: an indexed step always gets PROGRESS_STEP, and the end step gets
     * PROGRESS_CALL unless the inquiry is a CALL and the call channel is disabled.
     */
    private fun computeNextProgressStep(
        formData: InquiryFormData,
        inquiryFormState: InquiryFormStepState,
    ): TextWrapper {
        return TextWrapper(
            when (inquiryFormState.currentStep) {
                is InquiryFormStepState.InquiryStep.EndStep -> {
                    if (formData.inquiryType == InquiryChannel.CALL) {
                        if (isCallChannelEnabled()) ViewIds2.PROGRESS_CALL else ViewIds2.PROGRESS_STEP
                    } else ViewIds2.PROGRESS_CALL
                }

                is InquiryFormStepState.InquiryStep.IndexedStep -> ViewIds2.PROGRESS_STEP
            },
        )
    }

    // The shown progress never moves backwards.
    private fun resolveCurrentStep(
        inquiryConfig: InquiryConfig,
        state: InquiryFormState,
        stepState: InquiryFormStepState,
    ): InquiryProgress {
        val computeProgress = mapInquiryProgressStep.computeProgress(inquiryConfig, stepState)
        val inquiryProgress = state.inquiryProgress

        // A tie keeps the stored progress object, so an unchanged step returns the same instance
        // that is already in state.
        return if (computeProgress.compareEnd(inquiryProgress) <= 0) inquiryProgress
        else computeProgress
    }

    private fun resolveToolbarTitle(
        formData: InquiryFormData,
        inquiryConfig: InquiryConfig,
        stepState: InquiryFormStepState,
    ): TextWrapper {
        // Shows PROGRESS_FINAL at the end step or when progressIndex equals the step count, for
        // example 4 with four configured steps; otherwise shows the label for the inquiry type.
        return if (stepState.currentStep == InquiryFormStepState.InquiryStep.EndStep || stepState.progressIndex == inquiryConfig.steps.size) TextWrapper(
                ViewIds2.PROGRESS_FINAL) else mapInquiryToolbarTitle.getTypeLabel(formData.inquiryType)
    }

    /**
     * The channel is queried on every call with no caching, so a changed channel setting shows on
     * the next updateState.
     */
    private fun isCallChannelEnabled() =
        notificationChannelChecker.isChannelEnabled(CallMode.CALL)

    /**
     * Decides isCtaEnabled: the end step always passes, a TypeStep never does, and every other
     * step needs its matching input filled in.
     */
    private fun isStepComplete(
        formData: InquiryFormData,
        inquiryConfig: InquiryConfig,
        stepState: InquiryFormStepState,
    ): Boolean {
        return when (val step = stepState.currentStep) {
            InquiryFormStepState.InquiryStep.EndStep -> true
            is InquiryFormStepState.InquiryStep.IndexedStep -> when (val currentStep =
                inquiryConfig.steps[step.index]) {
                is InquiryStep.DescriptionStep -> {
                    var isComplete = formData.descriptionInput?.run {
                        // A missing descriptionInput yields null, which the == true check turns
                        // into false; the subject is checked only when the step sets showSubject.
                        description.isNotBlank() && if (currentStep.showSubject) subject.isNotNullOrBlank() else true
                    } == true
                    isComplete
                }

                is InquiryStep.MultipleChoiceStep -> formData.getMultipleChoiceInput(
                    currentStep.key).let {
                    // Null input or an empty values collection leaves the step incomplete.
                    it?.values?.isNotEmpty() == true
                }

                is InquiryStep.SingleChoiceStep -> formData.getSingleChoiceInput(currentStep.key).let {
                    // A stored input whose value is null still counts as incomplete.
                    it?.value != null
                }

                is InquiryStep.StoreSelectionStep -> formData.storeSelectionInput?.store != null
                is InquiryStep.TimeSlotStep -> formData.timeSlotInput?.slot != null
                is InquiryStep.ProjectTypeStep -> formData.projectTypeInput?.value != null
                is InquiryStep.TypeStep -> false
            }
        }
    }

    fun updateState(
        formData: InquiryFormData,
        inquiryConfig: InquiryConfig,
        state: InquiryFormState,
        stepState: InquiryFormStepState,
    ): InquiryFormState {
        // Fields not named here keep their values from state.
        return state.copy(
            ctaText = computeNextProgressStep(formData, stepState),
            inquiryProgress = resolveCurrentStep(inquiryConfig, state, stepState),
            toolbarTitle = resolveToolbarTitle(formData, inquiryConfig, stepState),
            formItems = mapInquiryFormItems.buildSteps(inquiryConfig, formData, stepState),
            isCtaEnabled = isStepComplete(formData, inquiryConfig, stepState),
        )
    }
}
