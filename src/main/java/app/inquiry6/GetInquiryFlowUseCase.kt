/*
 * Exposes the repository's draft property unchanged and reads it again on each access.
 */
package app.inquiry6

import app.data.inquiry.InquiryRepository

class GetInquiryFlowUseCase(
    private val repository: InquiryRepository,
) {
    val inquiryFlow
        get() = repository.draft
}
