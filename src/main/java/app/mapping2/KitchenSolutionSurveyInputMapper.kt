/*
 * Collects a kitchen survey from the form data: the layout from the project type key, whether the
 * island option was chosen, and the budget and start time from single choice answers. It returns
 * null unless all four are found.
 */
package app.mapping2

import de.braletix.app.data.inquiry.model.InquiryStep
import app.inquiry.form.InquiryFormData
import app.input2.KitchenSolutionSurveyInput

class KitchenSolutionSurveyInputMapper() {

    fun buildSummary(
        data: InquiryFormData,
    ): KitchenSolutionSurveyInput? {
        val projectTypeInput = data.projectTypeInput
        // Null when the chosen project type is not a Kitchen key, for example no project chosen,
        // which makes the whole result null.
        val kitchenType =
            (projectTypeInput?.value as? InquiryStep.ProjectTypeStep.ProjectTypeStepKey.Kitchen)?.kitchenType
        // Null only when there is no project type input or it has no extras list; an empty list
        // gives false, which still counts as found.
        val isKitchenIsland =
            projectTypeInput?.additionalOptionValues?.contains(InquiryStep.ProjectTypeStep.ProjectType.KITCHEN_ISLAND)
        // Budget and start time each take the first single choice input whose value has the
        // matching key type, so any later input of that type is ignored.
        val budget =
            (data.input.filterIsInstance<InquiryFormData.InquiryInput.SingleChoiceInput>()
                .firstOrNull { it.value is InquiryStep.SingleChoiceStep.SingleChoiceKey.KitchenBudgetType }?.value as? InquiryStep.SingleChoiceStep.SingleChoiceKey.KitchenBudgetType)?.kitchenBudget
        val startTime =
            (data.input.filterIsInstance<InquiryFormData.InquiryInput.SingleChoiceInput>()
                .firstOrNull { it.value is InquiryStep.SingleChoiceStep.SingleChoiceKey.KitchenStartTimeType }?.value as? InquiryStep.SingleChoiceStep.SingleChoiceKey.KitchenStartTimeType)?.kitchenStartTime
        if (kitchenType == null || isKitchenIsland == null || budget == null || startTime == null) return null

        return KitchenSolutionSurveyInput(
            layout = kitchenType,
            kitchenIsland = isKitchenIsland,
            budget = budget,
            startTime = startTime
        )
    }
}
