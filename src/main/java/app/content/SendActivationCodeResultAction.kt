/*
 * Maps a GraphQL object holding a text and an enum-typed actionType to
 * SendActivationCodeResultAction, and writes it back through Apollo's marshaller. The enum is sent
 * as its raw string: map reads a string and converts it with RecoveryAction.fromRawValue, and
 * marshaller writes actionType.rawValue.
 */
package app.content

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import de.braletix.app.data.graphql.type.RecoveryAction

data class SendActivationCodeResultAction(
    val __typename: String,
    val text: String,
    val actionType: RecoveryAction
) {
    fun marshaller(): ResponseFieldMarshaller {
        return ResponseFieldMarshaller {
            it.writeString(FIELDS[0], __typename)
            it.writeString(FIELDS[1], text)
            // Writes the enum's raw string so that the value written matches the string map reads
            // back.
            it.writeString(FIELDS[2], actionType.rawValue)
        }
    }

    companion object {
        private val FIELDS = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forString("text", "text", null, false, null),
            ResponseField.forEnum(
                "actionType", "actionType",
                null, false, null
            )
        )

        /**
         * All three fields are required; any missing one throws a NullPointerException through !!
         * before the object is built.
         */
        fun map(reader: ResponseReader): SendActivationCodeResultAction {
            val __typename = reader.readString(FIELDS[0])!!
            val text = reader.readString(FIELDS[1])!!
            val actionType = reader.readString(FIELDS[2])!!

            return SendActivationCodeResultAction(
                __typename = __typename,
                text = text,
                actionType = RecoveryAction.fromRawValue(actionType)
            )
        }
    }
}
