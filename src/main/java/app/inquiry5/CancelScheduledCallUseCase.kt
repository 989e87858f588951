package app.inquiry5

import app.core.result.Result as Result2
import app.data.inquiry.InquiryRepository

class CancelScheduledCallUseCase(private val repository: InquiryRepository) {
    /**
     * The Unit result reports only whether the cancellation succeeded.
     */
    suspend fun cancel(inquiryId: String): Result2<Unit> = repository.cancelAppointment(inquiryId)
}
