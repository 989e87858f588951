/*
 * Holds one selected inquiry as observable state and remembers the last inquiry set for each
 * channel.
 */
package app.data.inquiry

import app.inquiry.form.InquiryFormData
import de.braletix.app.data.inquiry.model.InquiryChannel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class InquirySelection {
    // Last inquiry kept for each channel
    private var inquiriesByType = mutableMapOf<InquiryChannel, InquiryFormData>()
    private val selectedInquiry = MutableStateFlow<InquiryFormData?>(null)

    fun clearAll() {
        inquiriesByType.clear()
        selectedInquiry.value = null
    }

    fun clearSelected() {
        // The channel entry is removed before the selection is nulled, because the channel is read
        // from the selection.
        selectedInquiry.value?.inquiryType?.let { inquiriesByType.remove(it) }
        selectedInquiry.value = null
    }

    fun getInquiry(inquiryType: InquiryChannel): InquiryFormData? = inquiriesByType[inquiryType]

    fun getSelected(): InquiryFormData? {
        return selectedInquiry.value
    }

    fun setSelected(inquiry: InquiryFormData?) {
        selectedInquiry.value = inquiry
        // Passing null clears only the selection and leaves every per-channel entry in place.
        if (inquiry != null) inquiriesByType[inquiry.inquiryType] = inquiry
    }

    fun observeSelected(): StateFlow<InquiryFormData?> {
        return selectedInquiry.asStateFlow()
    }
}
