/*
 * Describes one form step transition: the current and next step, each either a numbered step or
 * the final EndStep, plus progress and change flags.
 */
package app.inquiry.form

data class InquiryFormStepState(
        val currentStep: InquiryStep,
        val nextStep: InquiryStep,
        val progressIndex: Int,
        val isChange: Boolean
) {

    sealed class InquiryStep {
        data class IndexedStep(val index: Int) : InquiryStep()
        object EndStep : InquiryStep()
    }
}
