/*
 * Maps a response object holding a text and a ConfirmAction enum, and writes it back with the same
 * three fields in the same order.
 */
package app.content

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import de.braletix.app.data.graphql.type.ConfirmAction

data class SendLegacyLoyaltyCardInfoResultAction(
    val __typename: String,
    val text: String,
    val actionType: ConfirmAction
) {
    companion object {
        val fields = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forString("text", "text", null, false, null),
            ResponseField.forEnum("actionType", "actionType", null, false, null)
        )

        fun map(reader: ResponseReader) = SendLegacyLoyaltyCardInfoResultAction(
            __typename = reader.readString(fields[0])!!,
            text = reader.readString(fields[1])!!,
            actionType = reader.readString(fields[2])!!.let { ConfirmAction.fromRawValue(it) }
        )
    }

    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeString(fields[0], this@SendLegacyLoyaltyCardInfoResultAction.__typename)
        writer.writeString(fields[1], this@SendLegacyLoyaltyCardInfoResultAction.text)
        // The enum is written back as its rawValue string, matching how map reads index 2 as a
        // string.
        writer.writeString(fields[2], this@SendLegacyLoyaltyCardInfoResultAction.actionType.rawValue)
    }
}
