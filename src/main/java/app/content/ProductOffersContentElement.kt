package app.content

import de.braletix.app.data.graphql.type.CustomScalar
import n7.q_2
import app.cache.request.n_2
import app.cache.request.o_2

/**
 * Every marshaller writes, and every invoke reads, fields by index into its companion's
 * responseFields. The array order, the write order and the constructor order must stay in step.
 */
data class ProductOffersContentElement(
    val __typename: String,
    val productOffersTextHeader: ProductOffersTextHeader,
    val offers: List<Offer>,
    val expiry: String?,
    val productOffersLink: ProductOffersLink?
) {
    /**
     * A null productOffersLink is still handed to the writer as null, so index 4 is written on
     * every call.
     */
    fun marshaller(): n_2 = n_2 {
        it.e(responseFields[0], __typename)
        it.c(responseFields[1], productOffersTextHeader.marshaller())
        // Items are written in list order. A null list writes no items because of the safe call.
        it.f(responseFields[2], offers) { value, listItemWriter -> value?.forEach { listItemWriter.e(it.marshaller()) } }
        // This cast holds only while the entry at index 3 is built with q_2.b. Any other factory
        // there makes it fail at runtime with ClassCastException.
        it.b(responseFields[3] as q_2.d_2, expiry)
        it.c(responseFields[4], productOffersLink?.marshaller())
    }

    data class ProductOffersTextHeader(
        val __typename: String,
        val fragments: Fragments
    ) {
        fun marshaller(): n_2 = n_2 {
            it.e(responseFields[0], __typename)
            // The fragment marshaller is given this same writer, not a new one, so its output goes
            // alongside __typename.
            fragments.marshaller().a(it)
        }

        data class Fragments(
            val textContentElementHeader: TextContentElementHeader
        ) {
            fun marshaller(): n_2 = n_2 {
                it.h(textContentElementHeader.marshaller())
            }

            companion object {
                private val responseFields: Array<q_2> = arrayOf(
                    q_2.e("__typename", "__typename", null)
                )

                /**
                 * This is called with the enclosing class's reader, so the fragment is read from
                 * the same object as that class's __typename.
                 */
                operator fun invoke(reader: o_2): Fragments = reader.run {
                    // A null result here throws NullPointerException, so a Fragments is never
                    // built without its fragment.
                    val textContentElementHeader = g(responseFields[0]) { TextContentElementHeader(it) }!!
                    return Fragments(textContentElementHeader)
                }
            }
        }

        companion object {
            /**
             * The fourth argument is false for each non-null property and true for each nullable
             * one. Keep it matching the `!!` used in invoke.
             */
            private val responseFields: Array<q_2> = arrayOf(
                q_2.i("__typename", "__typename", null, false, null),
                q_2.i("__typename", "__typename", null, false, null)
            )

            operator fun invoke(reader: o_2): ProductOffersTextHeader = reader.run {
                val typename = k(responseFields[0])!!
                // The same reader is passed on, so the fragment fields come from this object
                // rather than a nested one.
                val fragments = Fragments(reader)
                return ProductOffersTextHeader(typename, fragments)
            }
        }
    }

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
        fun marshaller(): n_2 = n_2 {
            it.e(responseFields[0], __typename)
            // The casts at indices 1 and 9 depend on those entries being built with q_2.b and a
            // CustomScalar. Changing the factory breaks them at runtime.
            it.b(responseFields[1] as q_2.d_2, image)
            it.e(responseFields[2], title)
            it.c(responseFields[3], energyEfficiencyLabel?.marshaller())
            it.e(responseFields[4], infoText)
            it.c(responseFields[5], formattedPrice?.marshaller())
            it.e(responseFields[6], priceOld)
            it.e(responseFields[7], priceInfo)
            it.d(responseFields[8], rating)
            it.b(responseFields[9] as q_2.d_2, target)
            it.c(responseFields[10], trackingData?.marshaller())
        }

        companion object {
            /**
             * There are eleven entries, at indices 0 to 10, one per constructor parameter in the
             * same order.
             */
            private val responseFields: Array<q_2> = arrayOf(
                q_2.i("__typename", "__typename", null, false, null),
                q_2.b("image", "image", null, false, CustomScalar.URL, null),
                q_2.i("title", "title", null, false, null),
                q_2.h("energyEfficiencyLabel", "energyEfficiencyLabel", null, true, null),
                q_2.i("infoText", "infoText", null, true, null),
                q_2.h("formattedPrice", "formattedPrice", null, true, null),
                q_2.i("priceOld", "priceOld", null, true, null),
                q_2.i("priceInfo", "priceInfo", null, true, null),
                q_2.c("rating", "rating", null, true, null),
                q_2.b("target", "target", null, true, CustomScalar.URL, null),
                q_2.h("trackingData", "trackingData", null, true, null)
            )

            /**
             * Only __typename, image and title are forced non-null, and a null in any of them
             * throws NullPointerException. The other eight are left null when absent.
             */
            operator fun invoke(reader: o_2): Offer = reader.run {
                val typename = k(responseFields[0])!!
                val image = e<String>(responseFields[1] as q_2.d_2)!!
                val title = k(responseFields[2])!!
                val energyEfficiencyLabel = i(responseFields[3]) { EnergyEfficiencyLabel(it) }
                val infoText = k(responseFields[4])
                val formattedPrice = i(responseFields[5]) { FormattedPrice(it) }
                val priceOld = k(responseFields[6])
                val priceInfo = k(responseFields[7])
                val rating = a(responseFields[8])
                val target = e<String>(responseFields[9] as q_2.d_2)
                val trackingData = i(responseFields[10]) { TrackingData(it) }
                return Offer(typename, image, title, energyEfficiencyLabel, infoText, formattedPrice, priceOld, priceInfo, rating, target, trackingData)
            }
        }
    }

    data class EnergyEfficiencyLabel(
        val __typename: String,
        val fragments: Fragments
    ) {
        fun marshaller(): n_2 = n_2 {
            it.e(responseFields[0], __typename)
            fragments.marshaller().a(it)
        }

        data class Fragments(
            val energyLabel: EnergyLabel
        ) {
            fun marshaller(): n_2 = n_2 {
                it.h(energyLabel.marshaller())
            }

            companion object {
                private val responseFields: Array<q_2> = arrayOf(
                    q_2.e("__typename", "__typename", null)
                )

                operator fun invoke(reader: o_2): Fragments = reader.run {
                    val energyLabel = g(responseFields[0]) { EnergyLabel(it) }!!
                    return Fragments(energyLabel)
                }
            }
        }

        companion object {
            private val responseFields: Array<q_2> = arrayOf(
                q_2.i("__typename", "__typename", null, false, null),
                q_2.i("__typename", "__typename", null, false, null)
            )

            operator fun invoke(reader: o_2): EnergyEfficiencyLabel = reader.run {
                val typename = k(responseFields[0])!!
                val fragments = Fragments(reader)
                return EnergyEfficiencyLabel(typename, fragments)
            }
        }
    }

    data class FormattedPrice(
        val __typename: String,
        val fragments: Fragments
    ) {
        fun marshaller(): n_2 = n_2 {
            it.e(responseFields[0], __typename)
            fragments.marshaller().a(it)
        }

        /**
         * The name is fully qualified because the nested FormattedPrice shadows the top-level
         * app.content.FormattedPrice inside this class.
         */
        data class Fragments(
            val formattedPrice: app.content.FormattedPrice
        ) {
            fun marshaller(): n_2 = n_2 {
                it.h(formattedPrice.marshaller())
            }

            companion object {
                private val responseFields: Array<q_2> = arrayOf(
                    q_2.e("__typename", "__typename", null)
                )

                operator fun invoke(reader: o_2): Fragments = reader.run {
                    val formattedPrice = g(responseFields[0]) { app.content.FormattedPrice(it) }!!
                    return Fragments(formattedPrice)
                }
            }
        }

        companion object {
            private val responseFields: Array<q_2> = arrayOf(
                q_2.i("__typename", "__typename", null, false, null),
                q_2.i("__typename", "__typename", null, false, null)
            )

            operator fun invoke(reader: o_2): FormattedPrice = reader.run {
                val typename = k(responseFields[0])!!
                val fragments = Fragments(reader)
                return FormattedPrice(typename, fragments)
            }
        }
    }

    data class TrackingData(
        val __typename: String,
        val fragments: Fragments
    ) {
        fun marshaller(): n_2 = n_2 {
            it.e(responseFields[0], __typename)
            fragments.marshaller().a(it)
        }

        /**
         * The name is fully qualified because the nested TrackingData shadows the top-level
         * app.content.TrackingData inside this class.
         */
        data class Fragments(
            val trackingData: app.content.TrackingData
        ) {
            fun marshaller(): n_2 = n_2 {
                it.h(trackingData.marshaller())
            }

            companion object {
                private val responseFields: Array<q_2> = arrayOf(
                    q_2.e("__typename", "__typename", null)
                )

                operator fun invoke(reader: o_2): Fragments = reader.run {
                    val trackingData = g(responseFields[0]) { app.content.TrackingData(it) }!!
                    return Fragments(trackingData)
                }
            }
        }

        companion object {
            private val responseFields: Array<q_2> = arrayOf(
                q_2.i("__typename", "__typename", null, false, null),
                q_2.i("__typename", "__typename", null, false, null)
            )

            operator fun invoke(reader: o_2): TrackingData = reader.run {
                val typename = k(responseFields[0])!!
                val fragments = Fragments(reader)
                return TrackingData(typename, fragments)
            }
        }
    }

    data class ProductOffersLink(
        val __typename: String,
        val fragments: Fragments
    ) {
        fun marshaller(): n_2 = n_2 {
            it.e(responseFields[0], __typename)
            fragments.marshaller().a(it)
        }

        data class Fragments(
            val link: Link
        ) {
            fun marshaller(): n_2 = n_2 {
                it.h(link.marshaller())
            }

            companion object {
                private val responseFields: Array<q_2> = arrayOf(
                    q_2.e("__typename", "__typename", null)
                )

                operator fun invoke(reader: o_2): Fragments = reader.run {
                    val link = g(responseFields[0]) { Link(it) }!!
                    return Fragments(link)
                }
            }
        }

        companion object {
            private val responseFields: Array<q_2> = arrayOf(
                q_2.i("__typename", "__typename", null, false, null),
                q_2.i("__typename", "__typename", null, false, null)
            )

            operator fun invoke(reader: o_2): ProductOffersLink = reader.run {
                val typename = k(responseFields[0])!!
                val fragments = Fragments(reader)
                return ProductOffersLink(typename, fragments)
            }
        }
    }

    companion object {
        /**
         * Index 2 is non-null and index 4 nullable, which matches `offers` being a List and
         * productOffersLink being nullable in the constructor.
         */
        private val responseFields: Array<q_2> = arrayOf(
            q_2.i("__typename", "__typename", null, false, null),
            q_2.h("productOffersTextHeader", "textHeader", null, false, null),
            q_2.g("offers", "offers", null, false, null),
            q_2.b("expiry", "expiry", null, true, CustomScalar.DATETIME, null),
            q_2.h("productOffersLink", "link", null, true, null)
        )

        operator fun invoke(reader: o_2): ProductOffersContentElement = reader.run {
            val typename = k(responseFields[0])!!
            val productOffersTextHeader = i(responseFields[1]) { ProductOffersTextHeader(it) }!!
            // The list and every item in it must be non-null. One null item throws
            // NullPointerException inside map, while an empty list gives an empty offers.
            val offers = j(responseFields[2]) { listItemReader -> listItemReader.c { Offer(it) } }!!.map { it!! }
            // This cast relies on index 3 being built with q_2.b and CustomScalar.DATETIME. Expiry
            // stays a raw String and may be null.
            val expiry = e<String>(responseFields[3] as q_2.d_2)
            val productOffersLink = i(responseFields[4]) { ProductOffersLink(it) }
            return ProductOffersContentElement(typename, productOffersTextHeader, offers, expiry, productOffersLink)
        }
    }
}
