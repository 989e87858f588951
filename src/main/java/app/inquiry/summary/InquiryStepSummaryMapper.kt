/*
 * Turns the current inquiry draft's answer for a given step into tracking details. The draft is
 * read from the repository on each call, and the step type decides how stored answer keys are
 * matched to the step's items. Item titles hold string resource ids as text, which are resolved
 * through the Context.
 */
package app.inquiry.summary

import android.content.Context
import app.data.inquiry.InquiryRepository
import app.extensions.isNotNullOrEmpty
import de.braletix.app.data.inquiry.model.InquiryStep
import tracking.TrackingDetail

class InquiryStepSummaryMapper(
    private val repository: InquiryRepository,
    private val context: Context
) {
    fun toSummaryItems(
        configStep: InquiryStep
    ): List<TrackingDetail> {
        // A null draft does not fail: each branch then interpolates null, so the detail value
        // becomes the text "null".
        val draft = repository.currentDraft()
        return when (configStep) {
            is InquiryStep.DescriptionStep -> listOf(
                TrackingDetail(
                    key = SUMMARY_KEY,
                    value = "Anzahl Attachment ${draft?.descriptionInput?.attachments?.size}"
                )
            )
            is InquiryStep.MultipleChoiceStep -> {
                val multipleChoiceInput = draft?.getMultipleChoiceInput(configStep.key)
                // Answer keys with no matching item are dropped, and titles are parsed with toInt,
                // so a non-numeric title throws NumberFormatException.
                val values = multipleChoiceInput?.values?.mapNotNull { value ->
                    configStep.items.find { it.key == value }?.title?.let { context.getString(it.toInt()) }
                }
                listOf(TrackingDetail(key = SUMMARY_KEY, value = "${values?.joinToString()}"))
            }
            is InquiryStep.ProjectTypeStep -> {
                val projectTypeInput = draft?.projectTypeInput
                val value = configStep.items.find { it.key == projectTypeInput?.value }
                    ?.title?.let { context.getString(it.toInt()) }
                val additionalValues = projectTypeInput?.additionalOptionValues?.mapNotNull { optionValue ->
                    configStep.additionalOptions.find { it.key == optionValue }
                        ?.title?.let { context.getString(it.toInt()) }
                }
                // A project type titled A with extra options B and C gives the value "A, B, C";
                // with no extras it is just "A".
                val suffix = if (additionalValues.isNotNullOrEmpty()) ", ${additionalValues?.joinToString()}" else ""
                listOf(TrackingDetail(key = SUMMARY_KEY, value = "$value$suffix"))
            }
            is InquiryStep.SingleChoiceStep -> {
                val singleChoiceInput = draft?.getSingleChoiceInput(configStep.key)
                val title = configStep.items.find { it.key == singleChoiceInput?.value }
                    ?.title?.let { context.getString(it.toInt()) }
                listOf(TrackingDetail(key = SUMMARY_KEY, value = "$title"))
            }
            else -> {
                // Any other step type adds no tracking details.
                emptyList()
            }
        }
    }

    companion object {
        private const val SUMMARY_KEY = "9"
    }
}
