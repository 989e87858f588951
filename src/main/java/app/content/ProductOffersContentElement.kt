/*
 * Maps one product-offers content element between a GraphQL response and Kotlin data classes, in
 * both directions. Each class keeps a private responseFields array in its companion. The companion
 * invoke reads fields from a ResponseReader by index, and marshaller() writes the same indices
 * back, so read order, write order and array order must stay aligned. The top-level element holds
 * a text header, a list of offers and an optional link, and each offer holds optional label, price
 * and tracking objects. Each of those nested wrappers reads __typename itself, then hands the same
 * object to a Fragments holder that maps a shared fragment type.
 */
package app.content

import de.braletix.app.data.graphql.type.CustomScalar
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Properties without ? are required. invoke applies !! to them, so a response that lacks one
 * throws NullPointerException instead of building a partial instance.
 */
data class ProductOffersContentElement(
    val __typename: String,
    val productOffersTextHeader: ProductOffersTextHeader,
    val offers: List<Offer>,
    val expiry: String?,
    val productOffersLink: ProductOffersLink?
) {
    /**
     * Writes the five fields in the order of the companion's responseFields and lets each nested
     * object write itself through its own marshaller. When productOffersLink is null, a null
     * marshaller is passed, so the link is written as null.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
        it.writeString(responseFields[0], __typename)
        it.writeObject(responseFields[1], productOffersTextHeader.marshaller())
        // Each offer writes itself as one list item. The null check on value only satisfies the
        // callback's nullable parameter, because offers itself is non-null.
        it.writeList(responseFields[2], offers) { value, listItemWriter -> value?.forEach { listItemWriter.writeObject(it.marshaller()) } }
        // This cast holds only while the entry at index 3 is built with ResponseField.forCustomType. Any other factory
        // there makes it fail at runtime with ClassCastException.
        it.writeCustom(responseFields[3] as ResponseField.CustomTypeField, expiry)
        it.writeObject(responseFields[4], productOffersLink?.marshaller())
    }

    /**
     * A wrapper whose only own field is __typename. The header content comes from a fragment read
     * on this same JSON object, not from a child object.
     */
    data class ProductOffersTextHeader(
        val __typename: String,
        val fragments: Fragments
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
            it.writeString(responseFields[0], __typename)
            // The fragment's fields go into the same writer as __typename, so both land in one
            // object, which mirrors how invoke reads them.
            fragments.marshaller().marshal(it)
        }

        data class Fragments(
            val textContentElementHeader: TextContentElementHeader
        ) {
            fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
                // Writes the header fragment's fields straight into the enclosing object.
                it.writeFragment(textContentElementHeader.marshaller)
            }

            companion object {
                /**
                 * The single fragment entry is the handle that readFragment takes. The fragment's
                 * own fields are read by TextContentElementHeader.map.
                 */
                private val responseFields: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment("__typename", "__typename", null)
                )

                operator fun invoke(reader: ResponseReader): Fragments = reader.run {
                    // A fragment that does not map fails here through !!, so Fragments always
                    // holds a header.
                    val textContentElementHeader = readFragment(responseFields[0]) { TextContentElementHeader.map(it) }!!
                    return Fragments(textContentElementHeader)
                }
            }
        }

        companion object {
            /**
             * Only index 0 is used by invoke and marshaller in this class, and it backs
             * __typename.
             */
            private val responseFields: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("__typename", "__typename", null, false, null)
            )

            operator fun invoke(reader: ResponseReader): ProductOffersTextHeader = reader.run {
                val typename = readString(responseFields[0])!!
                // Fragments(reader) reuses this reader rather than a child reader, so the fragment
                // fields are taken from the header object itself.
                val fragments = Fragments(reader)
                return ProductOffersTextHeader(typename, fragments)
            }
        }
    }

    /**
     * One offer card. image and title are required. Every other property stays null when the
     * response leaves it out.
     */
    data class Offer(
        val __typename: String,
        val image: String,
        val title: String,
        val energyEfficiencyLabel: EnergyEfficiencyLabel?,
        val infoText: String?,
        val formattedPrice: FormattedPrice?,
        val priceOld: String?,
        val priceInfo: String?,
        val rating: Double?,
        val target: String?,
        val trackingData: TrackingData?
    ) {
        /**
         * Writes all eleven fields in array order. Absent nested objects pass a null marshaller,
         * and a null rating is still handed to writeDouble.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
            it.writeString(responseFields[0], __typename)
            // The casts at indices 1 and 9 depend on those entries being built with ResponseField.forCustomType and a
            // CustomScalar. Changing the factory breaks them at runtime.
            it.writeCustom(responseFields[1] as ResponseField.CustomTypeField, image)
            it.writeString(responseFields[2], title)
            it.writeObject(responseFields[3], energyEfficiencyLabel?.marshaller())
            it.writeString(responseFields[4], infoText)
            it.writeObject(responseFields[5], formattedPrice?.marshaller())
            it.writeString(responseFields[6], priceOld)
            it.writeString(responseFields[7], priceInfo)
            it.writeDouble(responseFields[8], rating)
            it.writeCustom(responseFields[9] as ResponseField.CustomTypeField, target)
            it.writeObject(responseFields[10], trackingData?.marshaller())
        }

        companion object {
            /**
             * Index map used by both invoke and marshaller: 0 typename, 1 image, 2 title, 3 energy
             * label, 4 infoText, 5 price, 6 priceOld, 7 priceInfo, 8 rating, 9 target, 10
             * tracking. The fourth argument marks the field as optional and matches the
             * nullability of each property.
             */
            private val responseFields: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forCustomType("image", "image", null, false, CustomScalar.URL, null),
                ResponseField.forString("title", "title", null, false, null),
                ResponseField.forObject("energyEfficiencyLabel", "energyEfficiencyLabel", null, true, null),
                ResponseField.forString("infoText", "infoText", null, true, null),
                ResponseField.forObject("formattedPrice", "formattedPrice", null, true, null),
                ResponseField.forString("priceOld", "priceOld", null, true, null),
                ResponseField.forString("priceInfo", "priceInfo", null, true, null),
                ResponseField.forDouble("rating", "rating", null, true, null),
                ResponseField.forCustomType("target", "target", null, true, CustomScalar.URL, null),
                ResponseField.forObject("trackingData", "trackingData", null, true, null)
            )

            operator fun invoke(reader: ResponseReader): Offer = reader.run {
                val typename = readString(responseFields[0])!!
                // image and target are both URL custom scalars kept as a raw String. Only image
                // gets !!, so a missing image fails the whole offer, while a missing target just
                // yields null.
                val image = readCustomType<String>(responseFields[1] as ResponseField.CustomTypeField)!!
                val title = readString(responseFields[2])!!
                // Each optional nested object is built by its own companion invoke only when the
                // response contains it. Otherwise the value is null.
                val energyEfficiencyLabel = readObject(responseFields[3]) { EnergyEfficiencyLabel(it) }
                val infoText = readString(responseFields[4])
                val formattedPrice = readObject(responseFields[5]) { FormattedPrice(it) }
                val priceOld = readString(responseFields[6])
                val priceInfo = readString(responseFields[7])
                val rating = readDouble(responseFields[8])
                val target = readCustomType<String>(responseFields[9] as ResponseField.CustomTypeField)
                val trackingData = readObject(responseFields[10]) { TrackingData(it) }
                // Arguments are positional and must follow the constructor order, which here is
                // also the field order.
                return Offer(typename, image, title, energyEfficiencyLabel, infoText, formattedPrice, priceOld, priceInfo, rating, target, trackingData)
            }
        }
    }

    /**
     * Same wrapper shape as ProductOffersTextHeader: __typename, plus an energy label fragment
     * read from the same object.
     */
    data class EnergyEfficiencyLabel(
        val __typename: String,
        val fragments: Fragments
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
            it.writeString(responseFields[0], __typename)
            fragments.marshaller().marshal(it)
        }

        data class Fragments(
            val energyLabel: EnergyLabel
        ) {
            fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
                it.writeFragment(energyLabel.marshaller())
            }

            companion object {
                private val responseFields: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment("__typename", "__typename", null)
                )

                operator fun invoke(reader: ResponseReader): Fragments = reader.run {
                    // EnergyLabel.map builds the fragment. A null result throws through !!.
                    val energyLabel = readFragment(responseFields[0]) { EnergyLabel.map(it) }!!
                    return Fragments(energyLabel)
                }
            }
        }

        companion object {
            private val responseFields: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("__typename", "__typename", null, false, null)
            )

            operator fun invoke(reader: ResponseReader): EnergyEfficiencyLabel = reader.run {
                val typename = readString(responseFields[0])!!
                val fragments = Fragments(reader)
                return EnergyEfficiencyLabel(typename, fragments)
            }
        }
    }

    /**
     * Inside this nested class the simple name FormattedPrice refers to the class itself. That is
     * why its fragment type is spelled app.content.FormattedPrice.
     */
    data class FormattedPrice(
        val __typename: String,
        val fragments: Fragments
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
            it.writeString(responseFields[0], __typename)
            fragments.marshaller().marshal(it)
        }

        data class Fragments(
            val formattedPrice: app.content.FormattedPrice
        ) {
            fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
                it.writeFragment(formattedPrice.marshaller())
            }

            companion object {
                private val responseFields: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment("__typename", "__typename", null)
                )

                operator fun invoke(reader: ResponseReader): Fragments = reader.run {
                    // This fragment type is built with parse, while the other fragments in this
                    // element use map.
                    val formattedPrice = readFragment(responseFields[0]) { app.content.FormattedPrice.parse(it) }!!
                    return Fragments(formattedPrice)
                }
            }
        }

        companion object {
            private val responseFields: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("__typename", "__typename", null, false, null)
            )

            operator fun invoke(reader: ResponseReader): FormattedPrice = reader.run {
                val typename = readString(responseFields[0])!!
                val fragments = Fragments(reader)
                return FormattedPrice(typename, fragments)
            }
        }
    }

    /**
     * The same name shadowing applies here, so the fragment type is written as
     * app.content.TrackingData.
     */
    data class TrackingData(
        val __typename: String,
        val fragments: Fragments
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
            it.writeString(responseFields[0], __typename)
            fragments.marshaller().marshal(it)
        }

        data class Fragments(
            val trackingData: app.content.TrackingData
        ) {
            fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
                it.writeFragment(trackingData.marshaller())
            }

            companion object {
                private val responseFields: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment("__typename", "__typename", null)
                )

                operator fun invoke(reader: ResponseReader): Fragments = reader.run {
                    // A tracking object that is present but does not map throws through !!.
                    val trackingData = readFragment(responseFields[0]) { app.content.TrackingData.map(it) }!!
                    return Fragments(trackingData)
                }
            }
        }

        companion object {
            private val responseFields: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("__typename", "__typename", null, false, null)
            )

            operator fun invoke(reader: ResponseReader): TrackingData = reader.run {
                val typename = readString(responseFields[0])!!
                val fragments = Fragments(reader)
                return TrackingData(typename, fragments)
            }
        }
    }

    /**
     * The optional link wrapper. Its Fragments holder carries a Link fragment read from the same
     * object.
     */
    data class ProductOffersLink(
        val __typename: String,
        val fragments: Fragments
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
            it.writeString(responseFields[0], __typename)
            fragments.marshaller().marshal(it)
        }

        data class Fragments(
            val link: Link
        ) {
            fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
                it.writeFragment(link.marshaller())
            }

            companion object {
                private val responseFields: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment("__typename", "__typename", null)
                )

                operator fun invoke(reader: ResponseReader): Fragments = reader.run {
                    // Link.map builds the fragment, and !! rejects a null mapping result.
                    val link = readFragment(responseFields[0]) { Link.map(it) }!!
                    return Fragments(link)
                }
            }
        }

        companion object {
            private val responseFields: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("__typename", "__typename", null, false, null)
            )

            operator fun invoke(reader: ResponseReader): ProductOffersLink = reader.run {
                val typename = readString(responseFields[0])!!
                val fragments = Fragments(reader)
                return ProductOffersLink(typename, fragments)
            }
        }
    }

    companion object {
        /**
         * Indices 1 and 4 use response names that differ from the schema field names. Their JSON
         * keys are productOffersTextHeader and productOffersLink, which alias textHeader and link.
         */
        private val responseFields: Array<ResponseField> = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forObject("productOffersTextHeader", "textHeader", null, false, null),
            ResponseField.forList("offers", "offers", null, false, null),
            ResponseField.forCustomType("expiry", "expiry", null, true, CustomScalar.DATETIME, null),
            ResponseField.forObject("productOffersLink", "link", null, true, null)
        )

        /**
         * Reads the fields in array order and builds the element. A missing header or offers list
         * throws through !!.
         */
        operator fun invoke(reader: ResponseReader): ProductOffersContentElement = reader.run {
            val typename = readString(responseFields[0])!!
            val productOffersTextHeader = readObject(responseFields[1]) { ProductOffersTextHeader(it) }!!
            // Both the list and every item in it must be present. Because of the two !! checks,
            // one null offer fails the whole element: a list like [offerA, null] throws rather
            // than yielding a single offer.
            val offers = readList(responseFields[2]) { listItemReader -> listItemReader.readObject { Offer(it) } }!!.map { it!! }
            // This cast relies on index 3 being built with ResponseField.forCustomType and CustomScalar.DATETIME. Expiry
            // stays a raw String and may be null.
            val expiry = readCustomType<String>(responseFields[3] as ResponseField.CustomTypeField)
            // The link is optional. When it is absent the result is null, and marshaller later
            // writes it back as null.
            val productOffersLink = readObject(responseFields[4]) { ProductOffersLink(it) }
            return ProductOffersContentElement(typename, productOffersTextHeader, offers, expiry, productOffersLink)
        }
    }
}
