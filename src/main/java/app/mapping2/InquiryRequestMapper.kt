/*
 * Builds the inquiry request input from form data and already uploaded attachments. Subject and
 * description come from the description input, the appointment wish from the chosen time slot, and
 * the contact channel from the inquiry type.
 */
package app.mapping2

import app.input2.InquiryInputV2
import app.inquiry.form.InquiryFormData
import de.braletix.app.data.attachment.model.UploadedAttachment
import de.braletix.app.data.graphql.type.ContactChannel
import com.apollographql.apollo.api.Input

class InquiryRequestMapper {
    fun mapInquiry(
        data: InquiryFormData,
        attachments: List<UploadedAttachment>,
    ): InquiryInputV2 {
        val descriptionInput = data.descriptionInput
        val timeSlotInput = data.timeSlotInput
        val inquirySource = data.source

        val subject: Input<String?> = Input.optional(descriptionInput?.subject)
        // A missing description input gives an empty description rather than null.
        val description: String = descriptionInput?.description ?: ""
        val issueType: ContactChannel = data.inquiryType.toContactChannel()
        // Attachments contribute only their remote URLs, in the order given.
        val attachementUrls: List<String> = attachments.map {
            it.remoteFileUrl
        }
        val attachments: Input<List<String>?> = Input.optional(attachementUrls)
        val slot: Input<String> = Input.optional(timeSlotInput?.slot?.iso)

        return InquiryInputV2(
            description = description,
            subject = subject,
            source = inquirySource,
            attachments = attachments,
            issueType = issueType,
            appointmentWish = slot,
        )
    }
}
