/*
 * Wraps the app's inquiry and appointment backend calls into Result2 values, mostly as GraphQL
 * requests through Apollo plus one REST call. Each GraphQL method starts with newBuilder, names an
 * InquiryFailure for its errors, runs a query or mutation, and maps the response into domain
 * values. The bath, garden and kitchen send methods pass their responses through toInquiryResult,
 * which picks a status or widget outcome. The class keeps no mutable state beyond its injected
 * clients, so its methods can be called in any order.
 */
package app.data.inquiry

import app.attachment2.AttachmentRequestMapper
import app.content.InquiryDate
import app.content.StatusInfo
import app.content.WidgetStatusInfo
import app.core.result.Result as Result2
import app.country3.CountryCodeProvider
import app.graphql.CancelScheduledCallMutation
import app.graphql.GetInquiryIdsQuery
import app.graphql.GetScheduledCallsQuery
import app.input2.BathSolutionSurveyInput
import app.input2.GardenSolutionSurveyInput
import app.input2.InquiryInputV2
import app.input2.KitchenSolutionSurveyInput
import app.inquiry.form.SendInquiryResult
import app.lifecycle.restResultBuilder
import app.network.graphql.newBuilder
import de.braletix.app.data.inquiry.model.Inquiry
import appointments.AppointmentMapper
import de.braletix.app.data.graphql.type.RoomCategory
import de.braletix.app.data.inquiry.InquiryFailure
import de.braletix.app.data.inquiry.model.Appointment
import com.apollographql.apollo.ApolloClient
import rest.RestService
import app.belletor.CreateInquiryV3Mutation
import app.belletor.GetBelleTorDatesQuery
import app.belletor.GetStoreAdviceDatesQuery
import app.belletor.SendBathSolutionRequestMutation
import app.belletor.SendGardenSolutionRequestMutation
import app.belletor.SendKitchenSolutionRequestMutation

class InquiryRemoteSource(
    private val apollo: ApolloClient,
    attachmentRequestMapper: AttachmentRequestMapper,
    countryProvider: CountryCodeProvider,
    private val mapScheduledCalls: AppointmentMapper,
    private val restService: RestService
) {

    /**
     * The mutation's response data is dropped, so success only signals that the call went through
     * without an error result.
     */
    suspend fun cancelScheduledCall(inquiryId: String): Result2<Unit> = newBuilder()
        .setFailureProvider { InquiryFailure.CancelScheduledCall }
        .mutate { apollo.mutate(CancelScheduledCallMutation(inquiryId)) }
        .map { }

    suspend fun getAppointments(): Result2<List<Appointment>> = newBuilder()
        .setFailureProvider { InquiryFailure.GetScheduledCalls }
        .query { apollo.query(GetScheduledCallsQuery()) }
        .map { mapScheduledCalls.toAppointments(it.scheduledCalls) }

    /**
     * Runs the full scheduled-calls query and mapping just to count them. A failure there comes
     * back as the GetScheduledCalls error rather than a count of zero.
     */
    suspend fun getAppointmentsCount(): Result2<Int> = getAppointments()
        .map { it.size }

    /**
     * Each returned date is reduced to its shared inquiryDate fragment, so call dates and store
     * dates from getStoreAppointmentDates have the same type.
     */
    suspend fun getCallAppointmentDates(): Result2<List<InquiryDate>> = newBuilder()
        .setFailureProvider { InquiryFailure.GetBelleTorDates }
        .query { apollo.query(GetBelleTorDatesQuery()) }
        .map { it.belleTorDates.map { it.fragments.inquiryDate } }

    /**
     * Only the fetched ids are counted. An empty list gives a successful 0, not an error.
     */
    suspend fun getInquiriesCount(): Result2<Int> = newBuilder()
        .setFailureProvider { InquiryFailure.GetInquiriesCount }
        .query { apollo.query(GetInquiryIdsQuery()) }
        .map { it.inquiries.size }

    // A failed request yields an empty list instead of an error.
    suspend fun getMailInquiries(): Result2<List<Inquiry>> = restResultBuilder()
        .call { restService.getMailInquiries() }
        .let { if (it is Result2.Error) Result2.Success(emptyList()) else it }

    /**
     * The store and room category are both passed into the query, so dates depend on the pair. For
     * example, the same store can return different dates for a bath and a kitchen.
     */
    suspend fun getStoreAppointmentDates(
        storeId: String,
        solution: RoomCategory,
    ): Result2<List<InquiryDate>> = newBuilder()
        .setFailureProvider { InquiryFailure.GetStoreAdviceDates }
        .query { apollo.query(GetStoreAdviceDatesQuery(storeId, solution)) }
        .map { it.storeAdviceDates.map { it.fragments.inquiryDate } }

    /**
     * A successful mutation can still end in an InquiryFailure.SendInquiry error if the response
     * carries neither status fragment.
     */
    suspend fun sendBathSolutionInquiry(
        storeId: String,
        survey: BathSolutionSurveyInput,
        startTimeIso: String,
    ): Result2<SendInquiryResult> = newBuilder()
        .setFailureProvider { InquiryFailure.SendInquiry }
        .mutate {
            apollo.mutate(
                SendBathSolutionRequestMutation(
                    storeId = storeId,
                    survey = survey,
                    startTimeIso = startTimeIso
                )
            )
        }
        .flatMap {
            toInquiryResult(
                it.sendBathSolutionRequest.fragments.statusInfo,
                it.sendBathSolutionRequest.fragments.widgetStatusInfo
            )
        }

    /**
     * Same flow as sendBathSolutionInquiry, but with the garden survey input and response field.
     */
    suspend fun sendGardenSolutionInquiry(
        storeId: String,
        survey: GardenSolutionSurveyInput,
        startTimeIso: String,
    ): Result2<SendInquiryResult> = newBuilder()
        .setFailureProvider { InquiryFailure.SendInquiry }
        .mutate {
            apollo.mutate(
                SendGardenSolutionRequestMutation(
                    storeId = storeId,
                    survey = survey,
                    startTimeIso = startTimeIso
                )
            )
        }
        .flatMap {
            toInquiryResult(
                it.sendGardenSolutionRequest.fragments.statusInfo,
                it.sendGardenSolutionRequest.fragments.widgetStatusInfo
            )
        }

    suspend fun sendInquiryV3(input: InquiryInputV2): Result2<WidgetStatusInfo> = newBuilder()
        .setFailureProvider { InquiryFailure.SendInquiry }
        .mutate {
            apollo.mutate(CreateInquiryV3Mutation(input))
        }
        .flatMap {
            // The checks run in order. A response flagged as a missing-push-token error yields
            // NoPushToken even if it also carries widget data. A response with neither yields
            // SendInquiry, even though the transport call succeeded.
            when {
                it.createInquiry.asMissingPushTokenError != null -> Result2.Error(InquiryFailure.NoPushToken)
                it.createInquiry.fragments.widgetStatusInfo != null -> Result2.Success(it.createInquiry.fragments.widgetStatusInfo)
                else -> Result2.Error(InquiryFailure.SendInquiry)
            }
        }

    /**
     * Same flow as sendBathSolutionInquiry, but with the kitchen survey input and response field.
     */
    suspend fun sendKitchenSolutionInquiry(
        storeId: String,
        survey: KitchenSolutionSurveyInput,
        startTimeIso: String,
    ): Result2<SendInquiryResult> = newBuilder()
        .setFailureProvider { InquiryFailure.SendInquiry }
        .mutate {
            apollo.mutate(
                SendKitchenSolutionRequestMutation(
                    storeId = storeId,
                    survey = survey,
                    startTimeIso = startTimeIso
                )
            )
        }
        .flatMap {
            toInquiryResult(
                it.sendKitchenSolutionRequest.fragments.statusInfo,
                it.sendKitchenSolutionRequest.fragments.widgetStatusInfo
            )
        }

    /**
     * statusInfo takes priority. If both fragments are non-null, only the Status variant is
     * returned and the widget info is ignored. If both are null, the result is a SendInquiry
     * error.
     */
    private fun toInquiryResult(
        statusInfo: StatusInfo?,
        widgetStatusInfo: WidgetStatusInfo?,
    ): Result2<SendInquiryResult> = if (statusInfo != null) {
        Result2.Success(SendInquiryResult.Status(statusInfo))
    } else if (widgetStatusInfo != null) {
        Result2.Success(SendInquiryResult.Widget(widgetStatusInfo))
    } else {
        Result2.Error(InquiryFailure.SendInquiry)
    }
}
