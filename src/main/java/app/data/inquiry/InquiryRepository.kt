/*
 * Routes inquiry work through one class: form drafts are read, replaced and cleared in the local
 * selection store, while fetches, sends and cancellations suspend and return the remote source's
 * Result2 unchanged. Appointment counts from the remote source are pushed into a shared flow.
 * streamAppointmentsCount combines its own fresh fetch with later pushes into that flow.
 */
package app.data.inquiry

import app.content.InquiryDate
import app.content.WidgetStatusInfo
import app.core.result.FailureException
import app.core.result.Result as Result2
import app.input2.BathSolutionSurveyInput
import app.input2.GardenSolutionSurveyInput
import app.input2.InquiryInputV2
import app.input2.KitchenSolutionSurveyInput
import app.inquiry.form.InquiryFormData
import app.inquiry.form.SendInquiryResult
import de.braletix.app.data.graphql.type.RoomCategory
import de.braletix.app.data.inquiry.model.Appointment
import de.braletix.app.data.inquiry.model.Inquiry
import de.braletix.app.data.inquiry.model.InquiryChannel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow

/**
 * Delegates to [InquiryRemoteSource] and [InquirySelection], and publishes the
 * appointment count of successful fetches to [streamAppointmentsCount].
 */
class InquiryRepository(
    private val local: InquirySelection,
    private val remote: InquiryRemoteSource,
) {
    /**
     * Created with no replay and no buffer, so emit suspends until every current subscriber takes
     * the value, and a value emitted while nobody collects is dropped.
     */
    private val appointmentsCountFlow = MutableSharedFlow<Int>()

    /**
     * The getter asks the local store on each access instead of keeping its own copy.
     */
    val draft: StateFlow<InquiryFormData?>
        get() = local.observeSelected()

    fun currentDraft(): InquiryFormData? = local.getSelected()

    fun getFormData(inquiryType: InquiryChannel): InquiryFormData? = local.getInquiry(inquiryType)

    fun setDraft(data: InquiryFormData) = local.setSelected(data)

    fun resetSelectedInquiryData() = local.clearSelected()

    fun resetAllData() = local.clearAll()

    suspend fun getInquiries(): Result2<List<Inquiry>> = remote.getMailInquiries()

    /**
     * The count pushed is the list size, so fetching three appointments also publishes 3 to count
     * subscribers.
     */
    suspend fun getAppointments(): Result2<List<Appointment>> =
        remote.getAppointments().alsoOnSuccess { appointmentsCountFlow.emit(it.size) }

    suspend fun fetchAppointmentsCount(): Result2<Int> =
        remote.getAppointmentsCount().alsoOnSuccess { appointmentsCountFlow.emit(it) }

    suspend fun getInquiryCount(): Result2<Int> = remote.getInquiriesCount()

    suspend fun createCallInquiry(inputData: InquiryInputV2): Result2<WidgetStatusInfo> =
        remote.sendInquiryV3(inputData)

    suspend fun getCallAppointmentDates(): Result2<List<InquiryDate>> =
        remote.getCallAppointmentDates()

    suspend fun fetchStoreAppointments(
        storeId: String,
        roomCategory: RoomCategory,
    ): Result2<List<InquiryDate>> = remote.getStoreAppointmentDates(storeId, roomCategory)

    suspend fun cancelAppointment(inquiryId: String): Result2<Unit> =
        remote.cancelScheduledCall(inquiryId)

    suspend fun updateKitchenInquiry(
        storeId: String,
        answers: KitchenSolutionSurveyInput,
        startTimeIso: String,
    ): Result2<SendInquiryResult> =
        remote.sendKitchenSolutionInquiry(storeId, answers, startTimeIso)

    suspend fun updateBathInquiry(
        storeId: String,
        answers: BathSolutionSurveyInput,
        startTimeIso: String,
    ): Result2<SendInquiryResult> =
        remote.sendBathSolutionInquiry(storeId, answers, startTimeIso)

    suspend fun updateGardenInquiry(
        storeId: String,
        answers: GardenSolutionSurveyInput,
        startTimeIso: String,
    ): Result2<SendInquiryResult> =
        remote.sendGardenSolutionInquiry(storeId, answers, startTimeIso)

    /** Emits a freshly fetched appointment count, then every later update. Throws if the fetch fails. */
    fun streamAppointmentsCount(): Flow<Int> = flow {
        // The fetch also emits into the shared flow before this collector has subscribed, so this
        // collector gets the value only through the direct emit that follows.
        fetchAppointmentsCount()
            .alsoOnSuccess { emit(it) }
            .onError { throw FailureException(it) }
        // Subscribing happens only after the fetch, and with no replay any count published in
        // between is not seen here.
        emitAll(appointmentsCountFlow)
    }
}
