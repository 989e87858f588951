package app.inquiry6

import app.data.inquiry.InquiryRepository

/**
 * Clears the current inquiry data.
 */
class ClearInquiryUseCase(
    private val inquiryRepository: InquiryRepository,
) {
    /**
     * Clears the current inquiry data.
     */
    fun clearInquiry() {
        // Delegates entirely to the repository; this class keeps no state of its own.
        inquiryRepository.resetSelectedInquiryData()
    }
}
