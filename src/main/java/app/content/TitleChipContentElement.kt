/*
 * Converts one GraphQL response object, made of a title, an optional chip, an optional URL target
 * and optional tracking data, to and from Apollo's reader and writer API. Each level keeps a
 * FIELDS array in its companion object. unmarshal reads those entries by index and marshaller
 * writes the same entries, so the properties, the FIELDS positions and both methods must stay
 * aligned. Chip and TrackingData each read their own __typename and then pass the same reader to a
 * Fragments class, which parses a shared fragment model. A missing required string or fragment
 * makes parsing throw a NullPointerException.
 */
package app.content

import app.content.TrackingData as TrackingDataFragment
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import de.braletix.app.data.graphql.type.CustomScalar

/**
 * The non-null properties match FIELDS entries declared non-optional; chip, target and
 * trackingData are nullable to match the optional flag on their fields.
 */
data class TitleChipContentElement(
    val __typename: String,
    val title: String,
    val chip: Chip?,
    val target: String?,
    val trackingData: TrackingData?
) {
    /**
     * Fields are written in FIELDS order; a null chip or trackingData passes a null marshaller, so
     * the writer records a null object.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeString(
            field = FIELDS[0],
            value = __typename
        )
        writer.writeString(
            field = FIELDS[1],
            value = title
        )
        writer.writeObject(
            field = FIELDS[2],
            marshaller = chip?.marshaller()
        )
        // The cast holds because FIELDS[3] is built with forCustomType; the URL scalar is carried
        // here as a plain String.
        writer.writeCustom(field = FIELDS[3] as ResponseField.CustomTypeField, value = target)
        writer.writeObject(
            field = FIELDS[4],
            marshaller = trackingData?.marshaller()
        )
    }

    /**
     * Inside this class, TrackingData means this nested wrapper, while TrackingDataFragment is the
     * imported app.content.TrackingData model.
     */
    data class TrackingData(
        val __typename: String,
        val fragments: Fragments
    ) {
        data class Fragments(
            val trackingData: TrackingDataFragment
        ) {
            /**
             * Writes only the fragment's own fields; the wrapper's marshaller writes __typename
             * before calling this.
             */
            fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
                writer.writeFragment(trackingData.marshaller())
            }

            companion object {
                val FIELDS = arrayOf(
                    ResponseField.forFragment("__typename", "__typename", null)
                )

                /**
                 * The fragment result is asserted non-null, so if readFragment returns null,
                 * unmarshalling throws here.
                 */
                fun unmarshal(reader: ResponseReader): Fragments {
                    val trackingData =
                        reader.readFragment(FIELDS[0]) { r -> TrackingDataFragment.map(r) }
                    return Fragments(
                        trackingData = trackingData!!
                    )
                }
            }
        }

        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(
                field = FIELDS[0],
                value = __typename
            )
            // The fragment's fields go to the same writer right after __typename, so they are
            // flattened into this object rather than nested.
            fragments.marshaller().marshal(writer)
        }

        companion object {
            val FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("__typename", "__typename", null, false, null)
            )

            /**
             * Reads __typename first and then the fragment from the same reader, in the same order
             * that marshaller writes them.
             */
            fun unmarshal(reader: ResponseReader): TrackingData {
                val __typename = reader.readString(FIELDS[0])!!
                val fragments = Fragments.unmarshal(reader)
                return TrackingData(__typename, fragments)
            }
        }
    }

    data class Chip(
        val __typename: String,
        val fragments: Fragments
    ) {
        data class Fragments(
            val contentChip: ContentChip
        ) {
            fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
                writer.writeFragment(contentChip.marshaller())
            }

            companion object {
                val FIELDS = arrayOf(
                    ResponseField.forFragment("__typename", "__typename", null)
                )

                fun unmarshal(reader: ResponseReader): Fragments {
                    // The ContentChip.parse result is asserted non-null below, so a missing chip
                    // fragment fails the whole Chip parse.
                    val contentChip = reader.readFragment(FIELDS[0]) { r -> ContentChip.parse(r) }
                    return Fragments(
                        contentChip = contentChip!!
                    )
                }
            }
        }

        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(
                field = FIELDS[0],
                value = __typename
            )
            fragments.marshaller().marshal(writer)
        }

        companion object {
            val FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("__typename", "__typename", null, false, null)
            )

            /**
             * Follows the same two steps as TrackingData.unmarshal: it reads __typename with a
             * non-null assertion, then the chip fragment.
             */
            fun unmarshal(reader: ResponseReader): Chip {
                val __typename = reader.readString(FIELDS[0])!!
                val fragments = Fragments.unmarshal(reader)
                return Chip(__typename, fragments)
            }
        }
    }

    companion object {
        /**
         * Both marshaller and unmarshal rely on this index order; inserting a field shifts every
         * later index, and every use must change with it.
         */
        val FIELDS = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forString("title", "title", null, false, null),
            ResponseField.forObject("chip", "chip", null, true, null),
            ResponseField.forCustomType(
                "target",
                "target",
                null,
                true,
                CustomScalar.URL,
                null
            ),
            ResponseField.forObject("trackingData", "trackingData", null, true, null)
        )

        /**
         * Example: a response with title "News" and a null chip gives chip = null and still builds
         * the element; a missing title or __typename throws at its non-null assertion.
         */
        fun unmarshal(reader: ResponseReader): TitleChipContentElement {
            val __typename = reader.readString(FIELDS[0])!!
            val title = reader.readString(FIELDS[1])!!
            val chip = reader.readObject(FIELDS[2]) { r -> Chip.unmarshal(r) }
            val target = reader.readCustomType<String>(FIELDS[3] as ResponseField.CustomTypeField)
            val trackingData = reader.readObject(FIELDS[4]) { r -> TrackingData.unmarshal(r) }
            return TitleChipContentElement(__typename, title, chip, target, trackingData)
        }
    }
}
