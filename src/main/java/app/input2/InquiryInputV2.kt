/*
 * Serializes an inquiry into a GraphQL input object. Description, source and issueType are always
 * written, while subject, attachments and appointmentWish are written only when their Input is
 * defined. Attachments become a list of URLPATH custom scalars through AttachmentUrlsWriter.
 */
package app.input2

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter.ListItemWriter
import com.apollographql.apollo.api.internal.InputFieldWriter.ListWriter
import de.braletix.app.data.graphql.type.ContactChannel
import de.braletix.app.data.graphql.type.CustomScalar

data class InquiryInputV2(
    val description: String,
    val subject: Input<String?>,
    val source: String,
    val attachments: Input<List<String>?>,
    val issueType: ContactChannel,
    val appointmentWish: Input<String>
) : InputType {
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
        writer.writeString("description", description)
        // The subject type allows a defined null, which is handed to writeString as is, whereas an
        // absent subject drops the key.
        if (subject.defined) {
            writer.writeString("subject", subject.value)
        }
        writer.writeString("source", source)
        if (attachments.defined) {
            // A defined null list makes let return null, so writeList receives null instead of an
            // AttachmentUrlsWriter.
            writer.writeList("attachments",
                attachments.value?.let { attachments ->
                    AttachmentUrlsWriter(attachments)
                }
            )
        }
        writer.writeString("issueType", issueType.rawValue)
        if (appointmentWish.defined) {
            // The String is written through writeCustom under the DATETIME scalar type rather than
            // as a plain string.
            writer.writeCustom("appointmentWish", CustomScalar.DATETIME, appointmentWish.value)
        }
    }

    class AttachmentUrlsWriter(private val values: List<String>) : ListWriter {
      override fun write(listItemWriter: ListItemWriter) {
         listItemWriter.run {
            values.forEach { value -> writeCustom(CustomScalar.URLPATH, value) }
         }
      }
   }
}
