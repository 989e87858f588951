/*
 * Converts a GraphQL content element between Apollo's ResponseReader input and
 * ResponseFieldMarshaller output, modelled as an optional headline plus a list of image cards,
 * where each card may carry a chip and tracking data. Each class reads and writes through a
 * private fields array in its companion, so read and marshaller must use the same index for the
 * same field. Reading starts at TopImageCardsContentElement.read, which calls TopImageCard.read
 * for each list item. Chip and TrackingData read their own __typename and then pass the same
 * reader to their Fragments.read, which hands off to ContentChip.parse or
 * app.content.TrackingData.map. Writing follows the same path through the nested marshallers.
 */
package app.content

import de.braletix.app.data.graphql.type.CustomScalar
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

// Response model of a content element with an optional headline and a list of image cards.
data class TopImageCardsContentElement(
        val __typename: String,
        val headline: String?,
        val topImageCards: List<TopImageCard>
) {
    /**
     * Writes the fields in the same order that read consumes them, and writes each card as a
     * nested object through that card's own marshaller.
     */
    fun marshaller() = ResponseFieldMarshaller {
        writer ->
        writer.writeString(fields[0], __typename)
        writer.writeString(fields[1], headline)
        writer.writeList(fields[2], topImageCards) { value, listItemWriter ->
            if (value != null) {
                // The writer's callback types the list as nullable, so a null list writes no
                // items.
                value.forEach { listItemWriter.writeObject(it.marshaller()) }
            }
        }
    }

    companion object {
        /**
         * For the list, the first argument is the response key and the second is the schema field,
         * so the JSON key is topImageCards while the queried field is cards; headline is the only
         * optional entry here.
         */
        private val fields: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null,
                        false, null),
                ResponseField.forString("headline", "headline", null, true,
                        null),
                ResponseField.forList("topImageCards", "cards", null, false,
                        null)
        )

        /**
         * The !! on required fields means that a missing __typename or a missing card list throws
         * NullPointerException instead of producing a partial element.
         */
        fun read(reader: ResponseReader) = TopImageCardsContentElement(
                __typename = reader.readString(fields[0])!!,
                headline = reader.readString(fields[1]),
                topImageCards = reader.readList<TopImageCard>(fields[2]) { listItemReader ->
                listItemReader.readObject { it -> TopImageCard.read(it) }
             }!!.map {
               // Every list entry must be present: with three entries and the second one null,
               // this throws NullPointerException and no element is built.
               it!!
             }
        )
    }

    // A single image card of the element.
    data class TopImageCard(
            val __typename: String,
            val image: String?,
            val title: String,
            val target: String?,
            val teaserText: String,
            val centerImage: String?,
            val icon: String?,
            val chip: Chip?,
            val trackingData: TrackingData?,
            val favorizationContentId: String?
    ) {
        /**
         * Custom-scalar fields go through writeCustom with the CustomTypeField cast, so Apollo
         * applies the adapter for URL or ID; null values such as a missing image are written as
         * null.
         */
        fun marshaller() = ResponseFieldMarshaller {
            writer ->
            writer.writeString(fields[0], __typename)
            writer.writeCustom(fields[1] as ResponseField.CustomTypeField,
                    image)
            writer.writeString(fields[2], title)
            writer.writeCustom(fields[3] as ResponseField.CustomTypeField,
                    target)
            writer.writeString(fields[4], teaserText)
            writer.writeCustom(fields[5] as ResponseField.CustomTypeField,
                    centerImage)
            writer.writeCustom(fields[6] as ResponseField.CustomTypeField,
                    icon)
            // A null chip or trackingData gives a null marshaller, and the object field is written
            // as absent.
            writer.writeObject(fields[7], chip?.marshaller())
            writer.writeObject(fields[8], trackingData?.marshaller())
            writer.writeCustom(fields[9] as ResponseField.CustomTypeField,
                    favorizationContentId)
        }

        companion object {
            /**
             * The entries built with forCustomType carry a custom scalar type. Indexes 1, 3, 5, 6 and 9 are
             * cast to ResponseField.CustomTypeField below, so reordering these entries makes those casts throw
             * ClassCastException.
             */
            private val fields: Array<ResponseField> = arrayOf(
                    ResponseField.forString("__typename", "__typename", null,
                            false, null),
                    ResponseField.forCustomType("image", "image", null, true,
                            CustomScalar.URL, null),
                    ResponseField.forString("title", "title", null, false,
                            null),
                    ResponseField.forCustomType("target", "target", null, true,
                            CustomScalar.URL, null),
                    ResponseField.forString("teaserText", "teaserText", null,
                            false, null),
                    ResponseField.forCustomType("centerImage", "centerImage", null,
                            true, CustomScalar.URL, null),
                    ResponseField.forCustomType("icon", "icon", null, true, CustomScalar.URL,
                            null),
                    ResponseField.forObject("chip", "chip", null, true, null),
                    ResponseField.forObject("trackingData", "trackingData", null, true,
                            null),
                    ResponseField.forCustomType("favorizationContentId", "favorizationContentId",
                            null, true, CustomScalar.ID, null)
            )

            /**
             * Only __typename, title and teaserText are asserted with !!, so a response without
             * them throws NullPointerException. Every URL, ID and object field can come back null
             * without failing the card.
             */
            fun read(reader: ResponseReader) = TopImageCard(
                    __typename = reader.readString(fields[0])!!,
                    image = reader.readCustomType(fields[1] as ResponseField.CustomTypeField),
                    title = reader.readString(fields[2])!!,
                    target = reader.readCustomType(fields[3] as ResponseField.CustomTypeField),
                    teaserText = reader.readString(fields[4])!!,
                    centerImage = reader.readCustomType(fields[5] as ResponseField.CustomTypeField),
                    icon = reader.readCustomType(fields[6] as ResponseField.CustomTypeField),
                    chip = reader.readObject(fields[7]) { obj -> Chip.read(obj) },
                    trackingData = reader.readObject(fields[8]) { obj -> TrackingData.read(obj) },
                    favorizationContentId = reader.readCustomType(fields[9] as ResponseField.CustomTypeField)
            )
        }
    }

    // Tracking data of an image card, carried as a fragment.
    data class TrackingData(
            val __typename: String,
            val fragments: Fragments
    ) {
        /**
         * Writes this object's __typename first, then lets the fragment marshaller write on the
         * same writer, so the fragment's fields land in this object instead of a nested one.
         */
        fun marshaller() = ResponseFieldMarshaller {
            writer ->
            writer.writeString(fields[0], __typename)
            fragments.marshaller().marshal(writer)
        }

        companion object {
            private val fields: Array<ResponseField> = arrayOf(
                    ResponseField.forString("__typename", "__typename", null,
                            false, null),
                    ResponseField.forString("__typename", "__typename", null,
                            false, null)
            )

            /**
             * Fragments.read receives the same reader, so the fragment's fields are read from this
             * object next to __typename.
             */
            fun read(reader: ResponseReader) = TrackingData(
                    __typename = reader.readString(fields[0])!!,
                    fragments = Fragments.read(reader)
            )
        }

        /**
         * Wraps the tracking-data fragment model, whose own fields are read by
         * app.content.TrackingData.map and written by its marshaller.
         */
        data class Fragments(
                val trackingData: app.content.TrackingData
        ) {
            @Suppress("unused_parameter")
            fun marshaller() = ResponseFieldMarshaller {
                writer ->
                writer.writeFragment(trackingData.marshaller())
            }

            companion object {
                private val fields: Array<ResponseField> = arrayOf(
                        ResponseField.forFragment("__typename", "__typename", null)
                )

                /**
                 * The !! makes a null fragment result throw NullPointerException, which stops the
                 * read of the enclosing card and of the whole element.
                 */
                fun read(reader: ResponseReader) = Fragments(
                        trackingData = reader.readFragment(fields[0]) { reader ->
                        app.content.TrackingData.map(reader)
                    }!!
                )
            }
        }
    }

    // Chip of an image card, carried as a fragment.
    data class Chip(
            val __typename: String,
            val fragments: Fragments
    ) {
        /**
         * Writes in the same order as TrackingData: __typename first, then the ContentChip
         * fragment into the same object.
         */
        fun marshaller() = ResponseFieldMarshaller {
            writer ->
            writer.writeString(fields[0], __typename)
            fragments.marshaller().marshal(writer)
        }

        companion object {
            private val fields: Array<ResponseField> = arrayOf(
                    ResponseField.forString("__typename", "__typename", null,
                            false, null),
                    ResponseField.forString("__typename", "__typename", null,
                            false, null)
            )

            /**
             * Works like TrackingData.read: the shared reader lets Fragments.read pick up the chip
             * fragment from this object's fields.
             */
            fun read(reader: ResponseReader) = Chip(
                    __typename = reader.readString(fields[0])!!,
                    fragments = Fragments.read(reader)
            )
        }

        data class Fragments(
                val contentChip: ContentChip
        ) {
            @Suppress("unused_parameter")
            fun marshaller() = ResponseFieldMarshaller {
                writer ->
                writer.writeFragment(contentChip.marshaller())
            }

            companion object {
                private val fields: Array<ResponseField> = arrayOf(
                        ResponseField.forFragment("__typename", "__typename", null)
                )

                /**
                 * ContentChip.parse builds the fragment from the reader, and a null result from
                 * readFragment throws NullPointerException through !!.
                 */
                fun read(reader: ResponseReader) = Fragments(
                        contentChip = reader.readFragment(fields[0]) { reader ->
                        ContentChip.parse(reader)
                    }!!
                )
            }
        }
    }
}
