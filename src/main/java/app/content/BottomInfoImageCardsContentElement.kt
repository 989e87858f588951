/*
 * Converts one GraphQL response object into Kotlin data classes and writes it back with Apollo's
 * `ResponseReader` and `ResponseFieldMarshaller`. The object holds a text header and a list of
 * image cards. Each class pairs a companion `invoke(reader)` with a `marshaller()`; both use the
 * indices of the class's private `fields` array, so read and write order match. Reading goes from
 * the element into its header and each card, and from those into `Fragments` wrappers that hand
 * off to `TextContentElementHeader` and `app.content.TrackingData`. Required values are forced
 * with `!!`, so a missing one throws while reading.
 */
package app.content

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import de.braletix.app.data.graphql.type.CustomScalar

data class BottomInfoImageCardsContentElement(
    val __typename: String,
    val bottomInfoImageCardsTextHeader: BottomInfoImageCardsTextHeader,
    val bottomInfoImageCards: List<BottomInfoImageCard>
) {
    /**
     * Writes the typename, header and cards in the same index order that `invoke` reads them. Each
     * card is written through its own marshaller as a list item.
     */
    fun marshaller(): ResponseFieldMarshaller {
        return ResponseFieldMarshaller { writer ->
            writer.writeString(fields[0], __typename)
            writer.writeObject(fields[1], bottomInfoImageCardsTextHeader.marshaller())
            // `value?.forEach` writes no items when the list value is null.
            writer.writeList(fields[2], bottomInfoImageCards) { value, listItemWriter ->
                value?.forEach { item ->
                    listItemWriter.writeObject(item.marshaller())
                }
            }
        }
    }

    companion object {
        /**
         * Each descriptor's first argument is the response key and its second is the schema field
         * name. For example, `cards` in the schema comes back under the key
         * `bottomInfoImageCards`. All three are marked non-optional.
         */
        private val fields: Array<ResponseField> = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forObject(
                "bottomInfoImageCardsTextHeader",
                "textHeader",
                null,
                false,
                null
            ),
            ResponseField.forList(
                "bottomInfoImageCards",
                "cards",
                null,
                false,
                null
            )
        )

        /**
         * A missing header or card list throws NullPointerException. `.map { it!! }` turns
         * `List<BottomInfoImageCard?>` into a non-null list. A list such as `[card, null]` throws
         * on its second entry.
         */
        operator fun invoke(reader: ResponseReader): BottomInfoImageCardsContentElement {
            return BottomInfoImageCardsContentElement(
                reader.readString(fields[0])!!,
                reader.readObject(fields[1]) { reader -> BottomInfoImageCardsTextHeader.invoke(reader) }!!,
                reader.readList(fields[2]) { reader ->
                    reader.readObject { reader -> BottomInfoImageCard.invoke(reader) }
                }!!.map { it!! }
            )
        }

    }

    /**
     * Carries its header content as fragment data rather than as plain fields.
     */
    data class BottomInfoImageCardsTextHeader(
        val __typename: String,
        val fragments: Fragments
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(fields[0], __typename)
                // The fragment marshaller writes into the same writer, so its fields sit at this
                // object's level, not in a nested object.
                fragments.marshaller().marshal(writer)
            }
        }

        companion object {
            private val fields: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("__typename", "__typename", null, false, null)
            )

            /**
             * `Fragments.invoke` gets the same reader, so the fragment is read from this header
             * object itself.
             */
            operator fun invoke(reader: ResponseReader): BottomInfoImageCardsTextHeader {
                return BottomInfoImageCardsTextHeader(reader.readString(fields[0])!!,
                    Fragments.invoke(reader))
            }

        }

        data class Fragments(
            val textContentElementHeader: TextContentElementHeader
        ) {
            fun marshaller(): ResponseFieldMarshaller {
                return ResponseFieldMarshaller { writer ->
                    writer.writeFragment(textContentElementHeader.marshaller)
                }
            }

            companion object {
                operator fun invoke(reader: ResponseReader): Fragments {
                    // If `readFragment` returns null, the `!!` throws.
                    val textContentElementHeader = reader.readFragment(fields[0]) { reader ->
                        TextContentElementHeader.map(reader)
                    }!!
                    return Fragments(
                        textContentElementHeader
                    )
                }                    

                /**
                 * This is initialized with the companion object, before any `invoke` call can use
                 * `fields[0]`.
                 */
                private val fields: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment("__typename", "__typename", null)
                )
            }
        }
    }

    /**
     * Wraps the `trackingData` object of a card. It follows the same typename-plus-fragment layout
     * as the header.
     */
    data class TrackingData(
        val __typename: String,
        val fragments: Fragments
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(fields[0], __typename)
                fragments.marshaller().marshal(writer)
            }
        }

        companion object {
            private val fields: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("__typename", "__typename", null, false, null)
            )

            operator fun invoke(reader: ResponseReader): TrackingData {
                return TrackingData(reader.readString(fields[0])!!,
                    Fragments.invoke(reader))
            }

        }

        /**
         * The fully qualified name is needed because the enclosing nested `TrackingData` hides the
         * top-level class of the same name in this scope.
         */
        data class Fragments(
            val trackingData: app.content.TrackingData
        ) {
            fun marshaller(): ResponseFieldMarshaller {
                return ResponseFieldMarshaller { writer ->
                    writer.writeFragment(trackingData.marshaller())
                }
            }

            companion object {
                operator fun invoke(reader: ResponseReader): Fragments {
                    val trackingData = reader.readFragment(fields[0]) { reader ->
                        app.content.TrackingData.map(reader)
                    }!!
                    return Fragments(
                        trackingData
                    )
                }                    

                private val fields: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment("__typename", "__typename", null)
                )
            }
        }
    }

    /**
     * Only `__typename` and `image` are required. The other card properties may be absent from the
     * response.
     */
    data class BottomInfoImageCard(
        val __typename: String,
        val image: String,
        val title: String?,
        val bottomImage: String?,
        val bottomTitle: String?,
        val bottomSubtitle: String?,
        val target: String?,
        val trackingData: TrackingData?,
        val favorizationContentId: String?
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(fields[0], __typename)
                // The casts work only because indices 1, 3, 6 and 8 hold `forCustomType`
                // descriptors. Reordering `fields` would cause a ClassCastException here and in
                // `invoke`.
                writer.writeCustom(fields[1] as ResponseField.CustomTypeField, image)
                writer.writeString(fields[2], title)
                writer.writeCustom(fields[3] as ResponseField.CustomTypeField, bottomImage)
                writer.writeString(fields[4], bottomTitle)
                writer.writeString(fields[5], bottomSubtitle)
                writer.writeCustom(fields[6] as ResponseField.CustomTypeField, target)
                // A null `trackingData` passes a null marshaller, so a null object is written.
                writer.writeObject(fields[7], trackingData?.marshaller())
                writer.writeCustom(fields[8] as ResponseField.CustomTypeField, favorizationContentId)
            }
        }

        companion object {
            /**
             * The optional flag matches the Kotlin nullability: `false` for `__typename` and
             * `image`, `true` for the rest. `image`, `bottomImage` and `target` use the URL
             * scalar, and `favorizationContentId` uses the ID scalar.
             */
            private val fields: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forCustomType("image", "image", null, false, CustomScalar.URL, null),
                ResponseField.forString("title", "title", null, true, null),
                ResponseField.forCustomType("bottomImage", "bottomImage", null, true, CustomScalar.URL, null),
                ResponseField.forString("bottomTitle", "bottomTitle", null, true, null),
                ResponseField.forString("bottomSubtitle", "bottomSubtitle", null, true, null),
                ResponseField.forCustomType("target", "target", null, true, CustomScalar.URL, null),
                ResponseField.forObject("trackingData", "trackingData", null, true, null),
                ResponseField.forCustomType("favorizationContentId", "favorizationContentId", null, true, CustomScalar.ID, null)
            )

            /**
             * Reads use the same indices as `marshaller()`, and custom scalars are read as String.
             * Only indices 0 and 1 are forced with `!!`. `trackingData` is parsed through the
             * nested `TrackingData` only when the object is present.
             */
            operator fun invoke(reader: ResponseReader): BottomInfoImageCard {
                return BottomInfoImageCard(
                    reader.readString(fields[0])!!,
                    reader.readCustomType<String>(fields[1] as ResponseField.CustomTypeField)!!,
                    reader.readString(fields[2]),
                    reader.readCustomType<String>(fields[3] as ResponseField.CustomTypeField),
                    reader.readString(fields[4]),
                    reader.readString(fields[5]),
                    reader.readCustomType<String>(fields[6] as ResponseField.CustomTypeField),
                    reader.readObject(fields[7]) { reader -> TrackingData.invoke(reader) },
                    reader.readCustomType<String>(fields[8] as ResponseField.CustomTypeField)
                )
            }

        }
    }
}
