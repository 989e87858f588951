/*
 * Converts one content page in an Apollo GraphQL response into Kotlin objects and writes it back
 * out in the same shape. `ContentPage.map` reads the top-level fields through a `ResponseReader`
 * and hands each nested object to the `map` of `Header`, `Element` or `TrackingData`. Each of
 * those reads `__typename`, then lets its `Fragments` class build the fragment model from the same
 * reader. `marshaller()` follows the same path in reverse with a `ResponseFieldMarshaller`, so the
 * field order and `FIELDS` indices used for reading must match those used for writing.
 */
package app.content

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import de.braletix.app.data.graphql.type.CustomScalar

data class ContentPage(
    val __typename: String,
    val favorizationContentId: String?,
    val header: Header,
    val elements: List<Element>,
    val trackingData: TrackingData?
) {
    companion object {
        /**
         * Each entry is (response key, schema field name, arguments, optional, conditions), so the
         * response key `elements` holds the server field `elementsV3`. `map` and `marshaller` both
         * look these entries up by index, so adding or moving an entry means updating both.
         */
        private val FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forCustomType(
                "favorizationContentId",
                "favorizationContentId",
                null,
                true,
                CustomScalar.ID,
                null
            ),
            ResponseField.forObject("header", "header", null, false, null),
            ResponseField.forList("elements", "elementsV3", null, false, null),
            ResponseField.forObject("trackingData", "trackingData", null, true, null)
        )

        /**
         * Fields declared non-optional are forced with `!!`, so a null `__typename`, `header` or
         * `elements` throws `NullPointerException` rather than producing a partial page.
         * `favorizationContentId` and `trackingData` may stay null.
         */
        fun map(reader: ResponseReader) = ContentPage(
            __typename = reader.readString(FIELDS[0])!!,
            favorizationContentId = reader.readCustomType<String>(FIELDS[1] as ResponseField.CustomTypeField),
            header = reader.readObject(FIELDS[2]) { reader -> Header.map(reader) }!!,
            elements = reader.readList(FIELDS[3]) { reader ->
                reader.readObject { reader -> Element.map(reader) }
            }!!.map { it!! },
            trackingData = reader.readObject(FIELDS[4]) { reader -> TrackingData.map(reader) }
        )
    }

    /**
     * The write order (typename, id, header, elements, tracking) matches the read order in `map`.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeString(FIELDS[0], __typename)
        writer.writeCustom(FIELDS[1] as ResponseField.CustomTypeField, favorizationContentId)
        writer.writeObject(FIELDS[2], header.marshaller())
        // Each `Element` is written as a nested object through its own marshaller. The `list?.`
        // guard only matters because the callback type allows a null list.
        writer.writeList(FIELDS[3], elements) { list, listItemWriter ->
            list?.forEach { listItemWriter.writeObject(it.marshaller()) }
        }
        // A null `trackingData` writes a null object, which mirrors the optional flag on
        // `FIELDS[4]`.
        writer.writeObject(FIELDS[4], trackingData?.marshaller())
    }

    /**
     * Wraps the header object: its `__typename` plus a typed view of that same object supplied by
     * its fragment.
     */
    data class Header(
        val __typename: String,
        val fragments: Fragments
    ) {
        companion object {
            private val FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("__typename", "__typename", null, false, null)
            )

            /**
             * `Fragments.map` gets the same reader as `__typename`, so the fragment's fields are
             * read from the header object itself, not from a child object.
             */
            fun map(reader: ResponseReader) = Header(
                __typename = reader.readString(FIELDS[0])!!,
                fragments = Fragments.map(reader)
            )
        }

        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(FIELDS[0], __typename)
            // Calling `marshal(writer)` directly writes the fragment's fields into this object
            // next to `__typename`, not nested under a separate key.
            fragments.marshaller().marshal(writer)
        }

        data class Fragments(
            val contentHeader: ContentHeader
        ) {
            companion object {
                private val FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment(
                        "__typename", "__typename",
                        null
                    )
                )

                /**
                 * `readFragment` passes this object's reader to `ContentHeader.read`. A null
                 * result is forced with `!!` and throws.
                 */
                fun map(reader: ResponseReader) = Fragments(
                    contentHeader = reader.readFragment(FIELDS[0]) { reader ->
                        ContentHeader.read(reader)
                    }!!
                )
            }

            fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
                writer.writeFragment(contentHeader.marshaller)
            }

        }
    }

    /**
     * Page elements use the same typename-plus-fragment layout as `Header`, with `ContentElement`
     * as the fragment model.
     */
    data class Element(
        val __typename: String,
        val fragments: Fragments
    ) {
        companion object {
            private val FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("__typename", "__typename", null, false, null)
            )

            fun map(reader: ResponseReader) = Element(
                __typename = reader.readString(FIELDS[0])!!,
                fragments = Fragments.map(reader)
            )
        }

        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(FIELDS[0], __typename)
            fragments.marshaller().marshal(writer)
        }

        data class Fragments(
            val contentElement: ContentElement
        ) {
            companion object {
                private val FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment("__typename", "__typename", null)
                )

                /**
                 * `ContentElement.invoke(reader)` builds the element from the current object's
                 * reader. A null result throws at `!!`.
                 */
                fun map(reader: ResponseReader) = Fragments(
                    contentElement = reader.readFragment(FIELDS[0]) { reader ->
                        ContentElement.invoke(
                            reader
                        )
                    }!!
                )
            }

            fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
                writer.writeFragment(contentElement.marshaller())
            }

        }
    }

    /**
     * This nested `TrackingData` shadows the top-level `app.content.TrackingData` inside
     * `ContentPage`, which is why the fragment code below uses the fully qualified name.
     */
    data class TrackingData(
        val __typename: String,
        val fragments: Fragments
    ) {
        companion object {
            private val FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("__typename", "__typename", null, false, null)
            )

            fun map(reader: ResponseReader) = TrackingData(
                __typename = reader.readString(FIELDS[0])!!,
                fragments = Fragments.map(reader)
            )
        }

        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(FIELDS[0], __typename)
            fragments.marshaller().marshal(writer)
        }

        /**
         * The qualified type is required here: an unqualified `TrackingData` would resolve to the
         * enclosing nested class, not the fragment model.
         */
        data class Fragments(
            val trackingData: app.content.TrackingData
        ) {
            companion object {
                private val FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment("__typename", "__typename", null)
                )

                fun map(reader: ResponseReader) = Fragments(
                    trackingData = reader.readFragment(FIELDS[0]) { reader ->
                        app.content.TrackingData.map(
                            reader
                        )
                    }!!
                )
            }

            /**
             * Writes the fragment model's fields into the tracking object opened by the outer
             * `writeObject`.
             */
            fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
                writer.writeFragment(trackingData.marshaller())
            }

        }
    }
}
