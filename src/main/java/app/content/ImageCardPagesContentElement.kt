/*
 * Maps a GraphQL response object into a typed content element holding a text header, a list of
 * image pages and a boolean flag, and writes that element back out in the same field layout. Each
 * class pairs a companion `invoke(reader)`, which reads fields by the descriptors in its private
 * `responseFields` array, with a `marshaller()` that writes those descriptors by the same indices.
 * The top-level reader descends into the header and into each page, and each page descends into
 * its optional chip and tracking data. The header, chip and tracking data each hold a `Fragments`
 * wrapper whose contents are read from the same object as the wrapper's `__typename`, not from a
 * nested one.
 */
package app.content

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import de.braletix.app.data.graphql.type.CustomScalar

/**
 * Every property is required, so reading throws a NullPointerException when the response lacks the
 * typename, the header, the page list or the flag, or when it holds a null page.
 */
data class ImageCardPagesContentElement (
    val __typename: kotlin.String,
    val imageCardPagesTextHeader: ImageCardPagesTextHeader,
    val pages: List<Page>,
    val unlimitedText: kotlin.Boolean
)  {
    data class ImageCardPagesTextHeader (
        val __typename: kotlin.String,
        val fragments: Fragments
    )  {
        /**
         * Its marshaller writes the fragment into the writer it is given, so the fragment's fields
         * land beside the parent's `__typename` rather than under a new key.
         */
        data class Fragments (
            val textContentElementHeader: TextContentElementHeader
        )  {
            fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
                writer.writeFragment(textContentElementHeader.marshaller)
            }

            companion object {
                private val responseFields: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment("__typename", "__typename", null)
                )

                operator fun invoke(reader: ResponseReader): Fragments = reader.run {
                    // The fragment descriptor is keyed on `__typename`, and the lambda maps the
                    // current object through `TextContentElementHeader.map`; `!!` turns a null
                    // fragment result into a NullPointerException.
                    val textContentElementHeader = readFragment(responseFields[0]) { reader ->
                        TextContentElementHeader.map(reader)
                    }!!
                    Fragments(
                        textContentElementHeader = textContentElementHeader
                    )
                }
            }
        }

        /**
         * Writes the typename first and then runs the fragments marshaller on the same writer, so
         * the output object stays flat: the typename plus the fragment's own fields.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(responseFields[0], __typename)
            fragments.marshaller().marshal(writer)
        }

        companion object {
            private val responseFields: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("__typename", "__typename", null, false, null)
            )

            operator fun invoke(reader: ResponseReader): ImageCardPagesTextHeader = reader.run {
                val __typename = readString(responseFields[0])!!
                // The fragments are built from this same reader rather than a nested one, so the
                // fragment mapper sees the header object's own fields.
                val fragments = Fragments(reader)
                ImageCardPagesTextHeader(
                    __typename = __typename,
                    fragments = fragments
                )
            }
        }
    }

    /**
     * An optional chip on a page, built on the same typename-plus-fragment pattern as the header
     * but delegating to `ContentChip`.
     */
    data class Chip (
        val __typename: kotlin.String,
        val fragments: Fragments
    )  {
        data class Fragments (
            val contentChip: ContentChip
        )  {
            fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
                writer.writeFragment(contentChip.marshaller())
            }

            companion object {
                private val responseFields: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment("__typename", "__typename", null)
                )

                operator fun invoke(reader: ResponseReader): Fragments = reader.run {
                    // `ContentChip.parse` maps the same object the chip's typename came from, and
                    // a null result throws through `!!`.
                    val contentChip = readFragment(responseFields[0]) { reader ->
                        ContentChip.parse(reader)
                    }!!
                    Fragments(
                        contentChip = contentChip
                    )
                }
            }
        }

        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(responseFields[0], __typename)
            fragments.marshaller().marshal(writer)
        }

        companion object {
            private val responseFields: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("__typename", "__typename", null, false, null)
            )

            operator fun invoke(reader: ResponseReader): Chip = reader.run {
                val __typename = readString(responseFields[0])!!
                val fragments = Fragments(reader)
                Chip(
                    __typename = __typename,
                    fragments = fragments
                )
            }
        }
    }

    /**
     * Inside this nested class the bare name `TrackingData` means the class itself, so the inner
     * property needs the full `app.content.TrackingData` name to reach the separate fragment type.
     */
    data class TrackingData (
        val __typename: kotlin.String,
        val fragments: Fragments
    )  {
        data class Fragments (
            val trackingData: app.content.TrackingData
        )  {
            fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
                writer.writeFragment(trackingData.marshaller())
            }

            companion object {
                private val responseFields: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment("__typename", "__typename", null)
                )

                operator fun invoke(reader: ResponseReader): Fragments = reader.run {
                    val trackingData = readFragment(responseFields[0]) { reader ->
                        app.content.TrackingData.map(reader)
                    }!!
                    Fragments(
                        trackingData = trackingData
                    )
                }
            }
        }

        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(responseFields[0], __typename)
            fragments.marshaller().marshal(writer)
        }

        companion object {
            private val responseFields: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("__typename", "__typename", null, false, null)
            )

            operator fun invoke(reader: ResponseReader): TrackingData = reader.run {
                val __typename = readString(responseFields[0])!!
                // As with the header, the fragments read the tracking object's own fields from
                // this reader.
                val fragments = Fragments(reader)
                TrackingData(
                    __typename = __typename,
                    fragments = fragments
                )
            }
        }
    }

    /**
     * Only `__typename` and `image` are required; the other six properties are nullable and stay
     * null when the response omits them or sends null.
     */
    data class Page (
        val __typename: kotlin.String,
        val image: kotlin.String,
        val title: kotlin.String?,
        val description: kotlin.String?,
        val chip: Chip?,
        val favorizationContentId: kotlin.String?,
        val target: kotlin.String?,
        val trackingData: TrackingData?
    )  {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(responseFields[0], __typename)
            // `image`, `favorizationContentId` and `target` are custom scalars, so their
            // descriptors are cast to `CustomTypeField` to reach the writer's custom-scalar path;
            // each cast depends on the entry at that index being built with `forCustomType`.
            writer.writeCustom(responseFields[1] as ResponseField.CustomTypeField, image)
            writer.writeString(responseFields[2], title)
            writer.writeString(responseFields[3], description)
            // With no chip the marshaller argument is null, so the field is written as null
            // instead of as an object; tracking data below is handled the same way.
            writer.writeObject(responseFields[4], marshaller = chip?.marshaller())
            writer.writeCustom(responseFields[5] as ResponseField.CustomTypeField, favorizationContentId)
            writer.writeCustom(responseFields[6] as ResponseField.CustomTypeField, target)
            writer.writeObject(responseFields[7], trackingData?.marshaller())
        }

        companion object {
            /**
             * The order of these entries fixes the indices used by both `invoke` and `marshaller`:
             * index 1 is the URL scalar `image`, 5 the ID scalar and 6 the URL scalar `target`, so
             * inserting or reordering an entry shifts every index after it.
             */
            private val responseFields: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forCustomType("image", "image", null, false, CustomScalar.URL, null),
                ResponseField.forString("title", "title", null, true, null),
                ResponseField.forString("description", "description", null, true, null),
                ResponseField.forObject("chip", "chip", null, true, null),
                ResponseField.forCustomType("favorizationContentId", "favorizationContentId", null, true, CustomScalar.ID, null),
                ResponseField.forCustomType("target", "target", null, true, CustomScalar.URL, null),
                ResponseField.forObject("trackingData", "trackingData", null, true, null)
            )

            operator fun invoke(reader: ResponseReader): Page = reader.run {
                val __typename = readString(responseFields[0])!!
                // `image` is the only required custom scalar, so a missing value throws here,
                // while `target` and the content id below pass null through.
                val image = readCustomType<kotlin.String>(responseFields[1] as ResponseField.CustomTypeField)!!
                val title = readString(responseFields[2])
                val description = readString(responseFields[3])
                // The lambda receives a reader positioned on the chip object, and a null chip in
                // the response yields a null `chip`.
                val chip = readObject<Chip>(responseFields[4]) { reader ->
                    Chip(reader)
                }
                val favorizationContentId = readCustomType<kotlin.String>(responseFields[5] as ResponseField.CustomTypeField)
                val target = readCustomType<kotlin.String>(responseFields[6] as ResponseField.CustomTypeField)
                val trackingData = readObject<TrackingData>(responseFields[7]) { reader ->
                    TrackingData(reader)
                }
                Page(
                    __typename = __typename,
                    image = image,
                    title = title,
                    description = description,
                    chip = chip,
                    favorizationContentId = favorizationContentId,
                    target = target,
                    trackingData = trackingData
                )
            }
        }
    }

    /**
     * Writes the four top-level fields in descriptor order; the header goes out as a nested
     * object, and each page goes out as one list item through its own marshaller.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeString(responseFields[0], __typename)
        writer.writeObject(responseFields[1], marshaller = imageCardPagesTextHeader.marshaller())
        // The list writer's callback types the list as nullable, hence `value?.forEach`; because
        // `pages` itself is non-null, every page is written.
        writer.writeList(responseFields[2], pages) { value, listItemWriter -> 
            value?.forEach { value -> listItemWriter.writeObject(value.marshaller()) }
        }
        writer.writeBoolean(responseFields[3], unlimitedText)
    }

    companion object {
        /**
         * The header descriptor pairs the response name `imageCardPagesTextHeader` with the schema
         * field `textHeader`, so the reader looks for the aliased key in the response.
         */
        private val responseFields: Array<ResponseField> = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forObject("imageCardPagesTextHeader", "textHeader", null, false, null),
            ResponseField.forList("pages", "pages", null, false, null),
            ResponseField.forBoolean("unlimitedText", "unlimitedText", null, false, null)
        )

        operator fun invoke(reader: ResponseReader): ImageCardPagesContentElement = reader.run {
            val __typename = readString(responseFields[0])!!
            // The header is required, so a missing or null header object fails the `!!`.
            val imageCardPagesTextHeader = readObject<ImageCardPagesTextHeader>(responseFields[1]) { reader ->
                ImageCardPagesTextHeader(reader)
            }!!
            // Each list item is read as an object and mapped through `Page`. The outer `!!`
            // rejects a missing list, and `map { it!! }` rejects any null item: a list of three
            // pages whose second is null throws instead of yielding two pages. An empty list
            // passes and gives an empty `pages`.
            val pages = readList<Page>(responseFields[2]) { reader ->
                reader.readObject<Page> { reader ->
                    Page(reader)
                }
            }!!.map { it!! }
            // `readBoolean` returns a nullable value, and `!!` makes a missing flag throw rather
            // than fall back to false.
            val unlimitedText = readBoolean(responseFields[3])!!
            ImageCardPagesContentElement(
                __typename = __typename,
                imageCardPagesTextHeader = imageCardPagesTextHeader,
                pages = pages,
                unlimitedText = unlimitedText
            )
        }
    }
}
