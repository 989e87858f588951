/*
 * Rewrites the repository's current draft by applying a caller-given transformation and storing
 * the result.
 */
package app.inquiry6

import app.data.inquiry.InquiryRepository
import app.inquiry.form.InquiryFormData

class InquiryStateUpdater(
    private val repository: InquiryRepository,
    ) {


        fun updateFormData(update: (InquiryFormData) -> InquiryFormData) {
            // With no draft, update is never called and nothing is stored.
            repository.currentDraft()?.let { formData ->
                val updatedFormData = update(formData)
                repository.setDraft(updatedFormData)
            }
        }
}
