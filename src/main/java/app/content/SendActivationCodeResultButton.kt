/*
 * Maps a response object whose content comes from one of two fragments, a
 * SendActivationCodeResultAction or a Link, and writes it back. map reads __typename and then
 * passes the same reader to Fragments.map, which tries both type-conditioned fragments. marshaller
 * writes __typename first and then delegates to Fragments in the same order.
 */
package app.content

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

data class SendActivationCodeResultButton(
    val __typename: String,
    val fragments: Fragments
) {
    companion object {
        val fields = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forString("__typename", "__typename", null, false, null)
        )

        fun map(reader: ResponseReader) = SendActivationCodeResultButton(
            __typename = reader.readString(fields[0])!!,
            fragments = Fragments.map(reader)
        )
    }

    data class Fragments(
        val sendActivationCodeResultAction: SendActivationCodeResultAction?,
        val link: Link?,
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            // Each fragment is written in the order it is read, and null is passed for whichever
            // fragment is absent.
            return ResponseFieldMarshaller.invoke { writer ->
                writer.writeFragment(sendActivationCodeResultAction?.marshaller())
                writer.writeFragment(link?.marshaller())
            }
        }

        companion object {
            /**
             * Each entry carries a type condition that names one GraphQL type, so which fragment
             * applies depends on the object's __typename.
             */
            val fields = arrayOf(
                ResponseField.forFragment(
                    "__typename",
                    "__typename",
                    listOf(
                        ResponseField.Condition.typeCondition(
                            arrayOf("SendActivationCodeResultAction"),
                        ),
                    ),
                ),
                ResponseField.forFragment(
                    "__typename",
                    "__typename",
                    listOf(
                        ResponseField.Condition.typeCondition(
                            arrayOf("Link"),
                        ),
                    ),
                )
            )

            fun map(reader: ResponseReader): Fragments {
                // Neither result is unwrapped, so a fragment that comes back null stays null in
                // Fragments instead of throwing.
                val sendActivationCodeResultAction = reader.readFragment<SendActivationCodeResultAction>(fields[0]) { r ->
                    SendActivationCodeResultAction.map(r) }

                val link = reader.readFragment<Link>(fields[1]) { r ->
                    Link.map(r) }

                return Fragments(
                    sendActivationCodeResultAction = sendActivationCodeResultAction,
                    link = link
                )
            }
        }
    }

    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeString(fields[0], this@SendActivationCodeResultButton.__typename)

        // fragments
        fragments.marshaller().marshal(writer)
    }
}
