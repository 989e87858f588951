package app.mapping2

import app.input2.BathSolutionSurveyInput
import app.inquiry.form.InquiryFormData
import de.braletix.app.data.inquiry.model.InquiryStep
import com.apollographql.apollo.api.Input

class InquiryDetailsMapper {
    fun mapDetails(data: InquiryFormData): BathSolutionSurveyInput? {
        val meta = data.projectTypeInput
        // Only a Bath project type key yields a bath type; any other key or a missing input leaves
        // it null.
        val projectType = ((meta?.value) as? InquiryStep.ProjectTypeStep.ProjectTypeStepKey.Bath)
            ?.bathType

        // Null when either the input or its additional options are missing, which makes the whole
        // result null; otherwise true or false depending on whether the barrier-free option was
        // picked.
        val isBarrierFree = meta?.additionalOptionValues?.contains(
            InquiryStep.ProjectTypeStep.ProjectType.BATH_BARRIER_FREE
        )

        val todos = data.input
            .filterIsInstance<InquiryFormData.InquiryInput.MultipleChoiceInput>()
            .flatMap { it.values }
            .filterIsInstance<InquiryStep.MultipleChoiceStep.MultipleChoiceKey.BathTodo>()
            .map { it.bathType }

        val description = data.descriptionInput?.description.orEmpty()

        // If several single-choice answers match a type, the first in input order is used.
        val bathSize = data.input
            .filterIsInstance<InquiryFormData.InquiryInput.SingleChoiceInput>()
            .map { it.value }
            .filterIsInstance<InquiryStep.SingleChoiceStep.SingleChoiceKey.BathSizeType>()
            .firstOrNull()
            ?.bathSize

        val bathBudget = data.input
            .filterIsInstance<InquiryFormData.InquiryInput.SingleChoiceInput>()
            .map { it.value }
            .filterIsInstance<InquiryStep.SingleChoiceStep.SingleChoiceKey.BathBudgetType>()
            .firstOrNull()
            ?.bathBudget

        val bathAssistance = data.input
            .filterIsInstance<InquiryFormData.InquiryInput.SingleChoiceInput>()
            .map { it.value }
            .filterIsInstance<InquiryStep.SingleChoiceStep.SingleChoiceKey.BathAssistanceType>()
            .firstOrNull()
            ?.bathAssistance

        return if (
            projectType != null &&
            isBarrierFree != null &&
            bathSize != null &&
            bathBudget != null &&
            bathAssistance != null
        ) {
            BathSolutionSurveyInput(
                projectType = projectType,
                barrierFree = isBarrierFree,
                todos = todos,
                description = Input.optional(description),
                bathSize = bathSize,
                budget = bathBudget,
                assistance = bathAssistance,
            )
        } else {
            null
        }
    }
}
