/*
 * Works as a function that copies form data with a new step state: stepIndex becomes an
 * IndexedStep, the captured state's current step and progress index carry over, and the last
 * argument is true.
 */
package app.inquiry

import app.inquiry.form.InquiryFormData
import app.inquiry.form.InquiryFormStepState
import kotlin.jvm.internal.Lambda

class InquiryProgressUpdate(private val stepIndex: Int, private val stepState : InquiryFormStepState) : Lambda<InquiryFormData>(1),
    Function1<InquiryFormData, InquiryFormData> {
    override fun invoke(inquiryFormData: InquiryFormData): InquiryFormData {
        val updatedStepState = InquiryFormStepState(
            InquiryFormStepState.InquiryStep.IndexedStep(stepIndex),
            stepState.currentStep,
            stepState.progressIndex,
            true,
        )
        return inquiryFormData.copy(step = updatedStepState)
    }
}
