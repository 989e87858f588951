/*
 * Exposes the repository's current draft form data, which may be null, and fetches it again on
 * every read of the property.
 */
package app.inquiry6

import app.data.inquiry.InquiryRepository
import app.inquiry.form.InquiryFormData

class GetCurrentInquiryUseCase(
    private val repository: InquiryRepository,
) {
    val currentInquiry: InquiryFormData?
        get() = repository.currentDraft()
}
