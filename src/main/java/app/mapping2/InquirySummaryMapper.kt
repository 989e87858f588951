package app.mapping2

import app.input2.GardenSolutionSurveyInput
import app.inquiry.form.InquiryFormData
import de.braletix.app.data.inquiry.model.InquiryStep
import com.apollographql.apollo.api.Input

class InquirySummaryMapper {
    fun mapSummary(data: InquiryFormData): GardenSolutionSurveyInput? {
        val todos = data.input
            .filterIsInstance<InquiryFormData.InquiryInput.MultipleChoiceInput>()
            .flatMap { it.values }
            .filterIsInstance<InquiryStep.MultipleChoiceStep.MultipleChoiceKey.GardenTodo>()
            .map { it.gardenType }

        val description = data.descriptionInput?.description.orEmpty()

        val gardenBudget = data.input
            .filterIsInstance<InquiryFormData.InquiryInput.SingleChoiceInput>()
            .map { it.value }
            .filterIsInstance<InquiryStep.SingleChoiceStep.SingleChoiceKey.GardenBudgetType>()
            .firstOrNull()
            ?.gardenBudget

        val gardenAssistance = data.input
            .filterIsInstance<InquiryFormData.InquiryInput.SingleChoiceInput>()
            .map { it.value }
            .filterIsInstance<InquiryStep.SingleChoiceStep.SingleChoiceKey.GardenAssistanceType>()
            .firstOrNull()
            ?.gardenAssistance

        // Only budget and assistance are required; without either the summary is null, while a
        // missing description becomes an empty string.
        return if (gardenBudget != null && gardenAssistance != null) {
            GardenSolutionSurveyInput(
                todos = todos,
                description = Input.optional(description),
                budget = gardenBudget,
                assistance = gardenAssistance,
            )
        } else {
            null
        }
    }
}
