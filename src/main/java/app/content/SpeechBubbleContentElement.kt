/*
 * Converts a speech-bubble content element between Apollo GraphQL response readers and writers.
 * The outer class reads and writes seven fields in the order of its RESPONSE_FIELDS table, and its
 * two nested wrappers do the same for the link and tracking objects. Each wrapper reads a typename
 * and then passes the same reader to a Fragments holder, which maps the whole object through a
 * shared fragment type. Each read and its marshaller index the same descriptor table, so a change
 * to that table affects both directions.
 */
package app.content

import app.content.TrackingData as TrackingDataFragment
import app.content.Link as LinkFragment
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import de.braletix.app.data.graphql.type.CustomScalar

/**
 * Nullable properties line up with the entries marked optional in RESPONSE_FIELDS. __typename and
 * title are required, and read throws a NullPointerException if the reader returns null for
 * either.
 */
data class SpeechBubbleContentElement(
        val __typename: String,
        val backgroundImage: String?,
        val titleImage: String?,
        val title: String,
        val description: String?,
        val speechBubbleLink: SpeechBubbleLink?,
        val trackingData: TrackingData?
) {
    /**
     * Writes each property against the descriptor at the index that read uses. A null link or
     * tracking object is passed on as a null marshaller, so that field is written as null.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        // The image fields are declared as URL custom scalars, so they need the CustomTypeField
        // cast to reach the custom-type writer, while the property stays a String.
        writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, backgroundImage)
        writer.writeCustom(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField, titleImage)
        writer.writeString(RESPONSE_FIELDS[3], title)
        writer.writeString(RESPONSE_FIELDS[4], description)
        writer.writeObject(RESPONSE_FIELDS[5], speechBubbleLink?.marshaller())
        writer.writeObject(RESPONSE_FIELDS[6], trackingData?.marshaller())
    }

    companion object {
        /**
         * Each entry holds the response key, schema field name, arguments, optional flag and
         * conditions. The link entry reads the schema field link under the response key
         * speechBubbleLink.
         */
        private val RESPONSE_FIELDS: kotlin.Array<ResponseField> = kotlin.arrayOf(
                ResponseField.Companion.forString("__typename", "__typename", null, false, null),
                ResponseField.Companion.forCustomType("backgroundImage", "backgroundImage", null, true, CustomScalar.URL, null),
                ResponseField.Companion.forCustomType("titleImage", "titleImage", null, true, CustomScalar.URL, null),
                ResponseField.Companion.forString("title", "title", null, false, null),
                ResponseField.Companion.forString("description", "description", null, true, null),
                ResponseField.Companion.forObject("speechBubbleLink", "link", null, true, null),
                ResponseField.Companion.forObject("trackingData", "trackingData", null, true, null)
        )

        // Builds the element from the fields of a GraphQL response.
        fun read(reader: ResponseReader): SpeechBubbleContentElement = SpeechBubbleContentElement(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                backgroundImage = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField),
                titleImage = reader.readCustomType<String>(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField),
                title = reader.readString(RESPONSE_FIELDS[3])!!,
                description = reader.readString(RESPONSE_FIELDS[4]),
                speechBubbleLink = reader.readObject<SpeechBubbleLink>(RESPONSE_FIELDS[5]) { reader -> SpeechBubbleLink.read(reader) },
                trackingData = reader.readObject<TrackingData>(RESPONSE_FIELDS[6]) { reader -> TrackingData.read(reader) }
        )
    }

    /**
     * Wraps the link object: the typename is read as a plain field, and the same object is also
     * mapped whole by the Link fragment.
     */
    data class SpeechBubbleLink(
            val __typename: String,
            val fragments: Fragments
    ) {
        /**
         * Writes the typename, then lets the fragment marshaller write into the same writer, so
         * its fields land beside the typename rather than in a nested object.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            fragments.marshaller().marshal(writer)
        }

        companion object {
            private val RESPONSE_FIELDS: kotlin.Array<ResponseField> = kotlin.arrayOf(
                    ResponseField.Companion.forString("__typename", "__typename", null, false, null),
                    ResponseField.Companion.forString("__typename", "__typename", null, false, null)
            )

            /**
             * Fragments.read gets this same reader, so the fragment maps the fields of this
             * object, not of a child.
             */
            fun read(reader: ResponseReader): SpeechBubbleLink = SpeechBubbleLink(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    fragments = Fragments.read(reader)
            )
        }

        data class Fragments(
                val link: LinkFragment
        ) {
            fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
                writer.writeFragment(link.marshaller())
            }

            companion object {
                private val RESPONSE_FIELDS: kotlin.Array<ResponseField> = kotlin.arrayOf(
                        ResponseField.Companion.forFragment("__typename", "__typename", null)
                )

                /**
                 * The !! makes a null fragment result fail with a NullPointerException instead of
                 * building a Fragments with no link.
                 */
                fun read(reader: ResponseReader): Fragments = Fragments(
                        link = reader.readFragment<LinkFragment>(RESPONSE_FIELDS[0]) { reader -> LinkFragment.map(reader) }!!
                )
            }
        }
    }

    /**
     * Same shape as SpeechBubbleLink. Here the object is mapped through the tracking-data
     * fragment, which is imported as TrackingDataFragment so it does not clash with this nested
     * class name.
     */
    data class TrackingData(
            val __typename: String,
            val fragments: Fragments
    ) {
        /**
         * Typename first, then the fragment's own fields, all into one writer.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            fragments.marshaller().marshal(writer)
        }

        companion object {
            private val RESPONSE_FIELDS: kotlin.Array<ResponseField> = kotlin.arrayOf(
                    ResponseField.Companion.forString("__typename", "__typename", null, false, null),
                    ResponseField.Companion.forString("__typename", "__typename", null, false, null)
            )

            /**
             * The typename and fragment are read from the same object, in that order.
             */
            fun read(reader: ResponseReader): TrackingData = TrackingData(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    fragments = Fragments.read(reader)
            )
        }

        data class Fragments(
                val trackingData: TrackingDataFragment
        ) {
            /**
             * Delegates the whole write to the fragment's marshaller.
             */
            fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
                writer.writeFragment(trackingData.marshaller())
            }

            companion object {
                private val RESPONSE_FIELDS: kotlin.Array<ResponseField> = kotlin.arrayOf(
                        ResponseField.Companion.forFragment("__typename", "__typename", null)
                )

                /**
                 * As with the link, a null fragment result makes this read throw.
                 */
                fun read(reader: ResponseReader): Fragments = Fragments(
                        trackingData = reader.readFragment<TrackingDataFragment>(RESPONSE_FIELDS[0]) { reader -> TrackingDataFragment.map(reader) }!!
                )
            }
        }
    }
}
