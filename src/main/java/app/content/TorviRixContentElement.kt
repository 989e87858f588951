/*
 * Reads and writes a GraphQL content element holding two image URLs, a title, a point count, a
 * subtitle and a nested link. map walks responseFields in index order and builds the element,
 * handing the link object to TorviRixContentElementLink.map, which passes the same reader on to
 * Fragments.map so the StyledLink fragment is read from the link's own fields. The marshaller
 * getters mirror this path: they write the element fields, then the link as a nested object, then
 * the fragment into that object.
 */
package app.content

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import de.braletix.app.data.graphql.type.CustomScalar

data class TorviRixContentElement(
    val __typename: String,
    val topImage: String,
    val bottomImage: String,
    val torviRixContentElementTitle: String,
    val points: Int,
    val subtitle: String,
    val torviRixContentElementLink: TorviRixContentElementLink
) {
    /**
     * Field writes follow responseFields indexes 0 to 6; reordering the array without updating
     * these indexes would write values under the wrong keys.
     */
    val marshaller: ResponseFieldMarshaller
        get() = ResponseFieldMarshaller { writer ->
            writer.writeString(responseFields[0], __typename)
            writer.writeCustom(responseFields[1] as ResponseField.CustomTypeField, topImage)
            writer.writeCustom(responseFields[2] as ResponseField.CustomTypeField, bottomImage)
            writer.writeString(responseFields[3], torviRixContentElementTitle)
            writer.writeInt(responseFields[4], points)
            writer.writeString(responseFields[5], subtitle)
            // The link is written as a nested object by its own marshaller rather than flattened
            // into this element's fields.
            writer.writeObject(responseFields[6], torviRixContentElementLink.marshaller)
        }

    companion object {
        /**
         * The title and link entries use different response and schema names. Their JSON keys are
         * "torviRixContentElementTitle" and "torviRixContentElementLink", while the query
         * fields are "title" and "link".
         */
        private val responseFields: Array<ResponseField> = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forCustomType("topImage", "topImage", null, false, CustomScalar.URL, null),
            ResponseField.forCustomType("bottomImage", "bottomImage", null, false, CustomScalar.URL, null),
            ResponseField.forString("torviRixContentElementTitle", "title", null, false, null),
            ResponseField.forInt("points", "points", null, false, null),
            ResponseField.forString("subtitle", "subtitle", null, false, null),
            ResponseField.forObject(
                "torviRixContentElementLink",
                "link",
                null,
                false,
                null
            )
        )

        /**
         * Each read uses the same index as the marshaller, and every !! throws
         * NullPointerException when the reader yields null, so a missing non-nullable field fails
         * the whole map instead of producing a partial element.
         */
        fun map(reader: ResponseReader): TorviRixContentElement {
            val typename = reader.readString(responseFields[0])!!
            val topImage = reader.readCustomType<String>(responseFields[1] as ResponseField.CustomTypeField)!!
            val bottomImage = reader.readCustomType<String>(responseFields[2] as ResponseField.CustomTypeField)!!
            val title = reader.readString(responseFields[3])!!
            val points = reader.readInt(responseFields[4])!!
            val subtitle = reader.readString(responseFields[5])!!
            // readObject opens a reader scoped to the link object and passes it to
            // TorviRixContentElementLink.map.
            val link = reader.readObject(responseFields[6]) { linkReader ->
                TorviRixContentElementLink.map(linkReader)
            }!!
            return TorviRixContentElement(
                typename, topImage,
                bottomImage, title, points, subtitle, link
            )
        }
    }

    data class TorviRixContentElementLink(
        val __typename: String,
        val fragments: Fragments
    ) {
        val marshaller: ResponseFieldMarshaller
            get() = ResponseFieldMarshaller { writer ->
                writer.writeString(responseFields[0], __typename)
                // The fragment marshaller writes into the same writer, so the fragment's fields
                // land beside __typename inside the link object.
                fragments.marshaller.marshal(writer)
            }

        companion object {
            private val responseFields: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("__typename", "__typename", null, false, null)
            )

            fun map(reader: ResponseReader): TorviRixContentElementLink {
                val typename = reader.readString(responseFields[0])!!
                // with(reader) passes this same reader on, so the fragment is read from the link
                // object's fields rather than from a nested one.
                val fragments = with(reader) { Fragments.map(this) }
                return TorviRixContentElementLink(
                    typename,
                    fragments
                )
            }
        }

        data class Fragments(
            val styledLink: StyledLink
        ) {
            val marshaller: ResponseFieldMarshaller
                get() = ResponseFieldMarshaller { writer ->
                    writer.writeFragment(styledLink.marshaller)
                }

            companion object {
                private val responseFields: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment("__typename", "__typename", null)
                )

                fun map(reader: ResponseReader): Fragments {
                    // readFragment hands a fragment reader to StyledLink.read; the !! rejects a
                    // null result, so a link lacking the fragment throws NullPointerException.
                    val styledLink = reader.readFragment(
                        responseFields[0]
                    ) { fragmentReader ->
                        StyledLink.read(fragmentReader)
                    }!!
                    return Fragments(
                        styledLink
                    )
                }
            }
        }
    }
}
