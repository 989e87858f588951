/*
 * Converts one GraphQL response object, a content element holding an image URL, a list of calendar
 * cards and optional tracking data, between Apollo's reader and writer interfaces and immutable
 * Kotlin data classes. Each class keeps a private responseFields array in its companion, and its
 * map and marshaller both address fields by the same index, so reading and writing stay aligned.
 * Cards and tracking data each carry a Fragments holder. For a card, its typename decides which
 * fragment reader yields a value, while tracking data delegates to the shared TrackingData
 * fragment type.
 */
package app.content

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import de.braletix.app.data.graphql.type.CustomScalar
import app.content.InfiniteAttributedCalendarCard as AttributedCalendarCard
import app.content.InfiniteCalendarListCard as CalendarListCard

/**
 * Built by map from a response reader; marshaller writes the same four fields back in the order of
 * responseFields.
 */
data class InfiniteCalendarCardContentElement(
    val __typename: String,
    val image: String,
    val infiniteCalendarCards: List<InfiniteCalendarCard>,
    val trackingData: TrackingData?,
) {
    /**
     * Indices 0 to 3 here must match the entries of responseFields and the order in which map
     * reads them.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeString(responseFields[0], __typename)
        // The image is a URL custom scalar, so the field is cast to CustomTypeField to let the
        // adapter for that scalar serialize the string.
        writer.writeCustom(responseFields[1] as ResponseField.CustomTypeField, image)
        // Each card writes itself as a nested object through its own marshaller; the null-safe
        // call covers the writer lambda's nullable list parameter.
        writer.writeList(responseFields[2], infiniteCalendarCards) { value, listItemWriter -> value?.forEach { value -> listItemWriter.writeObject(value.marshaller()) } }
        // When trackingData is null the writer receives a null marshaller, which records the
        // optional field as null.
        writer.writeObject(responseFields[3], trackingData?.marshaller())
    }

    companion object {
        /**
         * The list entry has response name infiniteCalendarCards but schema field name cards, so
         * the query aliases the field and the reader looks up the aliased key.
         */
        private val responseFields: Array<ResponseField> = arrayOf(
            ResponseField.forString(
                responseName = "__typename",
                fieldName = "__typename",
                arguments = null,
                optional = false,
                conditions = null
            ),
            ResponseField.forCustomType(
                responseName = "image",
                fieldName = "image",
                arguments = null,
                optional = false,
                scalarType = CustomScalar.URL,
                conditions = null
            ),
            ResponseField.forList(
                responseName = "infiniteCalendarCards",
                fieldName = "cards",
                arguments = null,
                optional = false,
                conditions = null
            ),
            ResponseField.forObject(
                responseName = "trackingData",
                fieldName = "trackingData",
                arguments = null,
                optional = true,
                conditions = null
            )
        )

        fun map(reader: ResponseReader): InfiniteCalendarCardContentElement {
            // The first three fields are non-optional, so the not-null assertions throw if the
            // response lacks them instead of building a partial object.
            val __typename = reader.readString(responseFields[0])!!
            val image = reader.readCustomType<String>(responseFields[1] as ResponseField.CustomTypeField)!!
            // Every list item is read as an object through InfiniteCalendarCard.map; the final map
            // asserts each item is non-null, so a list such as [card, null] throws while an empty
            // list gives an empty card list.
            val infiniteCalendarCards = reader.readList(responseFields[2]) { listItemReader ->
                listItemReader.readObject { reader ->
                    InfiniteCalendarCard.map(reader)
                }
            }!!.map { value -> value!! }
            // Optional, so a missing or null trackingData yields null rather than throwing.
            val trackingData: TrackingData? = reader.readObject(responseFields[3]) { reader ->
                TrackingData.map(reader)
            }
            return InfiniteCalendarCardContentElement(
                __typename = __typename,
                image = image,
                infiniteCalendarCards = infiniteCalendarCards,
                trackingData = trackingData
            )
        }
    }

    /**
     * Wrapper for one card: the concrete content lives in fragments, which holds whichever
     * fragment type matches the card's typename.
     */
    data class InfiniteCalendarCard(
        val __typename: String,
        val fragments: Fragments,
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(responseFields[0], __typename)
            // The fragment marshaller writes into the same writer, so fragment fields are merged
            // into this card's object rather than nested under a key.
            fragments.marshaller().marshal(writer)
        }

        companion object {
            private val responseFields: Array<ResponseField> = arrayOf(
                ResponseField.forString(
                    responseName = "__typename",
                    fieldName = "__typename",
                    arguments = null,
                    optional = false,
                    conditions = null
                ),
                ResponseField.forString(
                    responseName = "__typename",
                    fieldName = "__typename",
                    arguments = null,
                    optional = false,
                    conditions = null
                )
            )

            fun map(reader: ResponseReader): InfiniteCalendarCard {
                val __typename = reader.readString(responseFields[0])!!
                // Fragments are read from the same reader as the typename, since fragment fields
                // sit at the same level of the card object.
                val fragments = Fragments.map(reader)
                return InfiniteCalendarCard(
                    __typename = __typename,
                    fragments = fragments
                )
            }
        }

        /**
         * Which of the two fields is set for a given card is decided by the type conditions in its
         * companion.
         */
        data class Fragments(
            val infiniteAttributedCalendarCard: AttributedCalendarCard?,
            val infiniteCalendarListCard: CalendarListCard?,
        ) {
            /**
             * Fragments are written in the same order as map reads them.
             */
            fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
                writer.writeFragment(this@Fragments.infiniteAttributedCalendarCard?.marshaller())
                writer.writeFragment(this@Fragments.infiniteCalendarListCard?.marshaller)
            }

            companion object {
                /**
                 * Type conditions select by __typename: a card whose typename is CalendarListCard
                 * matches only the second entry, so readFragment for the first returns null and
                 * Fragments ends up holding only a list card.
                 */
                private val responseFields: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment(
                        responseName = "__typename",
                        fieldName = "__typename",
                        conditions = listOf(ResponseField.Condition.typeCondition(arrayOf("AttributedCalendarCard")))
                    ),
                    ResponseField.forFragment(
                        responseName = "__typename",
                        fieldName = "__typename",
                        conditions = listOf(ResponseField.Condition.typeCondition(arrayOf("CalendarListCard")))
                    )
                )

                /**
                 * Each readFragment runs its lambda only when the card's typename satisfies that
                 * entry's condition.
                 */
                fun map(reader: ResponseReader): Fragments {
                    val infiniteAttributedCalendarCard = reader.readFragment(responseFields[0]) { reader ->
                        AttributedCalendarCard.map(reader)
                    }
                    val infiniteCalendarListCard = reader.readFragment(responseFields[1]) { reader ->
                        CalendarListCard(reader)
                    }
                    return Fragments(
                        infiniteAttributedCalendarCard = infiniteAttributedCalendarCard,
                        infiniteCalendarListCard = infiniteCalendarListCard
                    )
                }
            }
        }
    }

    /**
     * Shaped like InfiniteCalendarCard: a typename plus a Fragments holder that delegates to the
     * top-level TrackingData fragment type in this package.
     */
    data class TrackingData(
        val __typename: String,
        val fragments: Fragments,
    ) {
        /**
         * As with cards, the fragment writes its fields into the same object after the typename.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(responseFields[0], __typename)
            fragments.marshaller().marshal(writer)
        }

        companion object {
            private val responseFields: Array<ResponseField> = arrayOf(
                ResponseField.forString(
                    responseName = "__typename",
                    fieldName = "__typename",
                    arguments = null,
                    optional = false,
                    conditions = null
                ),
                ResponseField.forString(
                    responseName = "__typename",
                    fieldName = "__typename",
                    arguments = null,
                    optional = false,
                    conditions = null
                )
            )

            fun map(reader: ResponseReader): TrackingData {
                val __typename = reader.readString(responseFields[0])!!
                // Reads from the same reader, so the tracking fragment's fields come from the
                // tracking object itself.
                val fragments = Fragments.map(reader)
                return TrackingData(
                    __typename = __typename,
                    fragments = fragments
                )
            }
        }

        /**
         * Unlike the card fragments, this holds a single required fragment of the top-level
         * app.content.TrackingData type, named in full to tell it apart from the enclosing nested
         * class.
         */
        data class Fragments(
            val trackingData: app.content.TrackingData,
        ) {
            fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer -> writer.writeFragment(this@Fragments.trackingData.marshaller()) }

            companion object {
                /**
                 * The fragment entry has no type condition, so it applies to every tracking object
                 * regardless of typename.
                 */
                private val responseFields: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment(
                        responseName = "__typename",
                        fieldName = "__typename",
                        conditions = null
                    )
                )

                fun map(reader: ResponseReader): Fragments {
                    // Because the fragment is unconditional, its result is asserted non-null; a
                    // null result throws instead of leaving trackingData empty.
                    val trackingData =
                        reader.readFragment(responseFields[0]) { reader -> app.content.TrackingData.map(reader) }!!
                    return Fragments(
                        trackingData = trackingData
                    )
                }
            }
        }
    }
}
