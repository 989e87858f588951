/*
 * Submits a filled inquiry form through the repository and picks the route by channel. Message and
 * call forms are mapped together with the uploaded attachments into one request and sent with
 * createCallInquiry. Each planner form is turned into a channel-specific details or summary object
 * and sent with the store id and time slot through the matching update call. Planner routes do not
 * use the attachments. Every route returns a Result of SendInquiryResult.
 */
package app.inquiry6

import app.core.result.Result
import app.data.inquiry.InquiryRepository
import app.inquiry.form.InquiryFormData
import app.inquiry.form.SendInquiryResult
import app.mapping2.InquiryDetailsMapper
import app.mapping2.InquiryRequestMapper
import app.mapping2.InquirySummaryMapper
import app.mapping2.KitchenSolutionSurveyInputMapper
import de.braletix.app.data.attachment.model.UploadedAttachment
import de.braletix.app.data.inquiry.model.InquiryChannel
import de.braletix.app.inquiry.domain.InvalidInquiryFormData

class SendInquiryUseCase(
    private val repository: InquiryRepository,
    private val mapInquiryFormData: InquiryRequestMapper,
    private val bathSolutionSurveyInputMapper: InquiryDetailsMapper,
    private val gardenSolutionSurveyInputMapper: InquirySummaryMapper,
    private val kitchenSolutionSurveyInputMapper: KitchenSolutionSurveyInputMapper,
) {
    suspend fun sendInquiry(
        inquiryFormData: InquiryFormData,
        attachments: List<UploadedAttachment>,
    ): Result<SendInquiryResult> {
        return when (inquiryFormData.inquiryType) {
            InquiryChannel.MESSAGE,
            InquiryChannel.CALL,
            -> sendInquiryWithAttachments(inquiryFormData, attachments)

            InquiryChannel.PLANNER_BATH -> sendBathInquiry(inquiryFormData)

            InquiryChannel.PLANNER_GARDEN -> sendGardenInquiry(inquiryFormData)

            InquiryChannel.PLANNER_KITCHEN -> sendKitchenInquiry(inquiryFormData)
        }
    }

    /**
     * Needs the mapped details, the slot's ISO value and the selected store's id. If any of them
     * is null, it returns InvalidInquiryFormData without calling the repository.
     */
    private suspend fun sendBathInquiry(inquiryFormData: InquiryFormData): Result<SendInquiryResult> {
        val details = bathSolutionSurveyInputMapper.mapDetails(inquiryFormData)
        // The chained safe calls make timeSlot null when the form has no time slot input or that
        // input has no slot.
        val timeSlot = inquiryFormData.timeSlotInput?.slot?.iso
        val storeId = inquiryFormData.storeSelectionInput?.store?.id

        if (details == null || timeSlot == null || storeId == null) {
            return Result.Error(InvalidInquiryFormData.instance)
        }

        return repository.updateBathInquiry(
            storeId,
            details,
            timeSlot,
        )
    }

    /**
     * Makes the same checks as the bath route, but the mapper yields a summary and the garden
     * update is called.
     */
    private suspend fun sendGardenInquiry(inquiryFormData: InquiryFormData): Result<SendInquiryResult> {
        val summary = gardenSolutionSurveyInputMapper.mapSummary(inquiryFormData)
        val timeSlot = inquiryFormData.timeSlotInput?.slot?.iso
        val storeId = inquiryFormData.storeSelectionInput?.store?.id

        if (summary == null || timeSlot == null || storeId == null) {
            return Result.Error(InvalidInquiryFormData.instance)
        }

        return repository.updateGardenInquiry(
            storeId,
            summary,
            timeSlot,
        )
    }

    private suspend fun sendInquiryWithAttachments(
        inquiryFormData: InquiryFormData,
        attachments: List<UploadedAttachment>,
    ): Result<SendInquiryResult> {
        val inquiryRequest = mapInquiryFormData.mapInquiry(inquiryFormData, attachments)
        val inquiryResult = repository.createCallInquiry(inquiryRequest)

        // map turns the repository's result into SendInquiryResult.Success, so this route returns
        // the same type as the planner routes.
        return inquiryResult.map { result ->
            SendInquiryResult.Success(result)
        }
    }

    /**
     * The kitchen summary comes from buildSummary. The rest mirrors the garden route, including
     * the InvalidInquiryFormData result when any value is missing.
     */
    private suspend fun sendKitchenInquiry(inquiryFormData: InquiryFormData): Result<SendInquiryResult> {
        val summary = kitchenSolutionSurveyInputMapper.buildSummary(inquiryFormData)
        val timeSlot = inquiryFormData.timeSlotInput?.slot?.iso
        val storeId = inquiryFormData.storeSelectionInput?.store?.id

        if (summary == null || timeSlot == null || storeId == null) {
            return Result.Error(InvalidInquiryFormData.instance)
        }

        return repository.updateKitchenInquiry(
            storeId,
            summary,
            timeSlot,
        )
    }
}
