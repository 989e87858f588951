/*
 * Converts a GraphQL response object for a content element with quantified product offers into an
 * immutable Kotlin model, and writes that model back out. Reading starts at the companion invoke,
 * which reads the fields in responseFields order and passes nested objects to TextHeader, Offer
 * and TrackingData. Each of these reads its __typename and then builds a Fragments wrapper, which
 * hands the same reader to a fragment mapper. marshaller() follows the same path in reverse, using
 * the same descriptors. Required values are forced with !!, so an absent one throws instead of
 * producing a partial object.
 */
package app.content

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * textHeader, addText, addToCartText and trackingData may be null, while offers is always a list,
 * though possibly an empty one.
 */
data class QuantifiedProductOffersContentElement(
    val __typename: String,
    val textHeader: TextHeader?,
    val addText: String?,
    val addToCartText: String?,
    val offers: List<Offer>,
    val trackingData: TrackingData?
) {
    data class TextHeader(
        val __typename: String,
        val fragments: Fragments
    ) {
        data class Fragments(
            val textContentElementHeader: TextContentElementHeader
        ) {
            companion object {
                /**
                 * This single fragment descriptor is keyed on __typename, and readFragment maps
                 * TextContentElementHeader from the object the enclosing TextHeader is reading.
                 */
                private val responseFields: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment("__typename", "__typename", null)
                )

                operator fun invoke(reader: ResponseReader): Fragments {

                    // The !! turns a missing fragment into a NullPointerException.
                    val textContentElementHeader = reader.readFragment<TextContentElementHeader>(responseFields[0]) { reader ->
                        TextContentElementHeader.map(reader)
                    }!!
                    return Fragments(textContentElementHeader)
                }
            }

            /**
             * This writes only the fragment's fields, because TextHeader.marshaller has already
             * written __typename onto the same writer.
             */
            fun marshaller(): ResponseFieldMarshaller {
                return ResponseFieldMarshaller { writer ->
                    val textContentElementHeader = this.textContentElementHeader
                    writer.writeFragment(textContentElementHeader.marshaller)
                }
            }
        }

        companion object {
            private val responseFields: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("__typename", "__typename", null, false, null)
            )

            operator fun invoke(reader: ResponseReader): TextHeader {

                // __typename is required, and a null value throws here before any fragment is
                // read.
                val __typename = reader.readString(responseFields[0])!!
                // Fragments reads from this same reader rather than from a nested object, so the
                // header's own fields and the fragment's fields come from one response object.
                val fragments = Fragments(reader)
                return TextHeader(__typename, fragments)
            }
        }

        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(responseFields[0], __typename)
                // The fragment marshaller runs on the same writer, so its fields sit beside
                // __typename instead of inside a sub-object.
                fragments.marshaller().marshal(writer)
            }
        }
    }

    /**
     * Offer follows the same two-step read as TextHeader, with QuantifiedProductOffer as the
     * fragment.
     */
    data class Offer(
        val __typename: String,
        val fragments: Fragments
    ) {
        data class Fragments(
            val quantifiedProductOffer: QuantifiedProductOffer
        ) {
            companion object {
                private val responseFields: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment("__typename", "__typename", null)
                )

                operator fun invoke(reader: ResponseReader): Fragments {

                    // A null fragment result throws because of the !!.
                    val quantifiedProductOffer = reader.readFragment<QuantifiedProductOffer>(responseFields[0]) { reader ->
                        QuantifiedProductOffer.map(reader)
                    }!!
                    return Fragments(quantifiedProductOffer)
                }
            }

            fun marshaller(): ResponseFieldMarshaller {
                return ResponseFieldMarshaller { writer ->
                    val quantifiedProductOffer = this.quantifiedProductOffer
                    writer.writeFragment(quantifiedProductOffer.marshaller)
                }
            }
        }

        companion object {
            private val responseFields: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("__typename", "__typename", null, false, null)
            )

            operator fun invoke(reader: ResponseReader): Offer {

                val __typename = reader.readString(responseFields[0])!!
                val fragments = Fragments(reader)
                return Offer(__typename, fragments)
            }
        }

        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(responseFields[0], __typename)
                fragments.marshaller().marshal(writer)
            }
        }
    }

    data class TrackingData(
        val __typename: String,
        val fragments: Fragments
    ) {
        /**
         * The fully qualified type is needed because the simple name TrackingData would resolve to
         * the enclosing nested class.
         */
        data class Fragments(
            val trackingData: app.content.TrackingData
        ) {
            companion object {
                private val responseFields: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment("__typename", "__typename", null)
                )

                operator fun invoke(reader: ResponseReader): Fragments {

                    val trackingData = reader.readFragment<app.content.TrackingData>(responseFields[0]) { reader ->
                        app.content.TrackingData.map(reader)
                    }!!
                    return Fragments(trackingData)
                }
            }

            fun marshaller(): ResponseFieldMarshaller {
                return ResponseFieldMarshaller { writer ->
                    val trackingData = this.trackingData
                    writer.writeFragment(trackingData.marshaller())
                }
            }
        }

        companion object {
            private val responseFields: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("__typename", "__typename", null, false, null)
            )

            operator fun invoke(reader: ResponseReader): TrackingData {

                // The __typename is read first and must not be null.
                val __typename = reader.readString(responseFields[0])!!
                val fragments = Fragments(reader)
                return TrackingData(__typename, fragments)
            }
        }

        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(responseFields[0], __typename)
                fragments.marshaller().marshal(writer)
            }
        }
    }

    companion object {
        /**
         * invoke and marshaller both address these descriptors by index 0 to 5, so adding or
         * reordering a field means updating both. The fourth argument marks a field as optional.
         */
        private val responseFields: Array<ResponseField> = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forObject("textHeader", "textHeader", null, true, null),
            ResponseField.forString("addText", "addText", null, true, null),
            ResponseField.forString("addToCartText", "addToCartText", null, true, null),
            ResponseField.forList("offers", "offers", null, false, null),
            ResponseField.forObject("trackingData", "trackingData", null, true, null)
        )

        operator fun invoke(reader: ResponseReader): QuantifiedProductOffersContentElement {

            val __typename = reader.readString(responseFields[0])!!
            // A null textHeader in the response stays null here, which matches its optional
            // descriptor.
            val textHeader = reader.readObject<TextHeader>(responseFields[1]) { reader ->
                TextHeader.invoke(reader)
            }
            val addText = reader.readString(responseFields[2])
            val addToCartText = reader.readString(responseFields[3])
            // Each list element is read as an Offer object. The outer !! rejects a missing list,
            // and map { it!! } rejects null elements, so a list like [offer, null] throws instead
            // of yielding one offer.
            val offers = reader.readList<Offer>(responseFields[4]) { reader ->
                reader.readObject<Offer> { Offer.invoke(it) }
            }!!.map { it!! }
            val trackingData = reader.readObject<TrackingData>(responseFields[5]) { reader ->
                TrackingData.invoke(reader)
            }
            // These arguments are positional and must follow the constructor's parameter order.
            return QuantifiedProductOffersContentElement(__typename, textHeader, addText, addToCartText, offers, trackingData)
        }
    }

    /**
     * The fields are written in the same order, and through the same descriptors, as invoke reads
     * them.
     */
    fun marshaller(): ResponseFieldMarshaller {
        return ResponseFieldMarshaller { writer ->
            writer.writeString(responseFields[0], __typename)
            // A null textHeader passes a null marshaller, so the field is written as null.
            writer.writeObject(responseFields[1], textHeader?.marshaller())
            writer.writeString(responseFields[2], addText)
            writer.writeString(responseFields[3], addToCartText)
            // Each offer is written as one list item through its own marshaller, and an empty
            // offers list writes an empty list.
            writer.writeList(responseFields[4], offers) { list, listItemWriter ->
                if (list != null) {
                    val iterator = list.iterator()
                    while (iterator.hasNext()) {
                        val offer = iterator.next()
                        listItemWriter.writeObject(offer.marshaller())
                    }
                }
            }
            // trackingData is written like textHeader, as null when absent.
            writer.writeObject(responseFields[5], trackingData?.marshaller())
        }
    }
}
