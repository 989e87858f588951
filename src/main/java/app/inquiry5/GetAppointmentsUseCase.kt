/*
 * Fetches appointments by delegating to the inquiry repository and returns its result unchanged,
 * success or failure alike.
 */
package app.inquiry5

import app.core.result.Result as Result2
import app.data.inquiry.InquiryRepository
import de.braletix.app.data.inquiry.model.Appointment

class GetAppointmentsUseCase(private val repository: InquiryRepository) {
    suspend fun fetchAppointments(): Result2<List<Appointment>> = repository.getAppointments()
}
