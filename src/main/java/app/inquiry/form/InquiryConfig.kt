/*
 * Wraps the list of inquiry steps that defines a form.
 */
package app.inquiry.form

import de.braletix.app.data.inquiry.model.InquiryStep

data class InquiryConfig(
    val steps: List<InquiryStep>
)
