package app.mapping2

import app.input2.InquiryInputV2
import app.inquiry.form.InquiryFormData
import de.braletix.app.data.attachment.model.UploadedAttachment
import de.braletix.app.data.graphql.type.ContactChannel
import optional.OptionalValue

class InquiryRequestMapper {
    fun mapInquiry(
        data: InquiryFormData,
        attachments: List<UploadedAttachment>,
    ): InquiryInputV2 {
        val descriptionInput = data.descriptionInput
        val timeSlotInput = data.timeSlotInput
        val inquirySource = data.source

        val subject: OptionalValue<String> = OptionalValue.of(descriptionInput?.subject)
        // Description falls back to an empty string, while a missing subject or slot is wrapped as
        // null.
        val description: String = descriptionInput?.description ?: ""
        val issueType: ContactChannel = data.inquiryType.toContactChannel()
        val attachementUrls: List<String> = attachments.map {
            it.remoteFileUrl
        }
        // URLs keep upload order; with no uploads an empty list is still wrapped.
        val attachments: OptionalValue<List<String>> = OptionalValue.of(attachementUrls)
        val slot: OptionalValue<String> = OptionalValue.of(timeSlotInput?.slot?.iso)

        return InquiryInputV2(
            description = description,
            subject = subject,
            source = inquirySource,
            attachments = attachments,
            contactChannel = issueType,
            callbackDate = slot,
        )
    }
}
