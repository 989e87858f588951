package app.di7

import app.data.inquiry.InquiryRepository
import kotlinx.coroutines.flow.Flow

/**
 * The inquiry part of the expert tab's count: upcoming appointments.
 */
class StreamInquiryCountUseCase(
    private val inquiryRepository: InquiryRepository,
) {
    fun stream(): Flow<Int> = inquiryRepository.streamAppointmentsCount()
}
