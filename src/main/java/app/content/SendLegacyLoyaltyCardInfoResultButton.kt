/*
 * Turns a GraphQL response object into its typename plus up to two fragment views, and writes it
 * back out. The companion map reads the non-null __typename first, then Fragments.map reads each
 * type-conditioned fragment from the same reader. Each marshaller writes in that same order.
 */
package app.content

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

data class SendLegacyLoyaltyCardInfoResultButton(
    val __typename: String,
    val fragments: Fragments,
) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeString(fields[0], __typename)
        // Fragment fields are written into the same object as the typename, not nested under their
        // own key.
        fragments.marshaller().marshal(writer)
    }

    data class Fragments(
        val sendLegacyLoyaltyCardInfoResultAction: app.content.SendLegacyLoyaltyCardInfoResultAction?,
        val link: app.content.Link?,
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeFragment(sendLegacyLoyaltyCardInfoResultAction?.marshaller())
            writer.writeFragment(link?.marshaller())
        }

        companion object {
            /**
             * Each entry has a type condition, so a fragment is read only when the object's
             * __typename matches. For example, a Link object sets link and leaves the action null.
             */
            private val fields: Array<ResponseField> = arrayOf(
                ResponseField.forFragment("__typename", "__typename", listOf(
                    ResponseField.Condition.typeCondition(arrayOf("SendLegacyLoyaltyCardInfoResultAction"))
                )),
                ResponseField.forFragment("__typename", "__typename", listOf(
                    ResponseField.Condition.typeCondition(arrayOf("Link"))
                )),
            )

            fun map(reader: ResponseReader): Fragments {
                val sendLegacyLoyaltyCardInfoResultAction =
                    reader.readFragment<app.content.SendLegacyLoyaltyCardInfoResultAction>(fields[0]) { r ->
                        app.content.SendLegacyLoyaltyCardInfoResultAction.map(r)
                    }
                val link = reader.readFragment<app.content.Link>(fields[1]) { r -> app.content.Link.map(r) }
                return Fragments(
                    sendLegacyLoyaltyCardInfoResultAction,
                    link,
                )
            }
        }
    }

    companion object {
        private val fields: Array<ResponseField> = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forString("__typename", "__typename", null, false, null),
        )

        fun map(reader: ResponseReader): SendLegacyLoyaltyCardInfoResultButton {
            // The !! throws if the response has no __typename, because the field is declared
            // non-null.
            val __typename = reader.readString(fields[0])!!

            val fragments = Fragments.map(reader)
            return SendLegacyLoyaltyCardInfoResultButton(
                __typename,
                fragments,
            )
        }
    }
}
