/*
 * Maps a GraphQL product offer between a response reader and a typed object, and writes it back
 * out through a marshaller. The companion's FIELDS array sets the field order, and both map and
 * marshaller address fields by their position in it. Three nested types (energy label, price,
 * tracking) each read their own __typename and then hand the same reader to a Fragments holder.
 * That holder reads a single fragment through an app.content mapper. Writing follows the same
 * route in reverse: each nested marshaller writes __typename and then the fragment's fields into
 * the same writer.
 */
package app.content

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * The non-null properties __typename, image and title match the entries flagged non-nullable in
 * FIELDS; all the others may be null.
 */
data class QuantifiedProductOffer(
    val __typename: String,
    val productId: String?,
    val quantity: Int?,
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
     * This getter builds a new marshaller on every access, writing the fields in FIELDS order;
     * each index must stay aligned with the companion array.
     */
    val marshaller: ResponseFieldMarshaller get() = ResponseFieldMarshaller { writer ->
      writer.writeString(FIELDS[0], __typename)
      // The cast only succeeds because FIELDS[1] was built with forCustomType; reordering FIELDS
      // would turn this into a ClassCastException.
      writer.writeCustom(FIELDS[1] as ResponseField.CustomTypeField, productId)
      writer.writeInt(FIELDS[2], quantity)
      writer.writeCustom(FIELDS[3] as ResponseField.CustomTypeField, image)
      writer.writeString(FIELDS[4], title)
      // A null nested object passes a null marshaller, so only the field's value is written for
      // it.
      writer.writeObject(FIELDS[5], energyEfficiencyLabel?.marshaller)
      writer.writeString(FIELDS[6], infoText)
      writer.writeObject(FIELDS[7], formattedPrice?.marshaller)
      writer.writeString(FIELDS[8], priceOld)
      writer.writeString(FIELDS[9], priceInfo)
      writer.writeDouble(FIELDS[10], rating)
      writer.writeCustom(FIELDS[11] as ResponseField.CustomTypeField, target)
      writer.writeObject(FIELDS[12], trackingData?.marshaller)
    }

    /**
     * Holds the server's type name plus the energy label fragment, which is read from the same
     * object rather than from a child field.
     */
    data class EnergyEfficiencyLabel(
        val __typename: String,
        val fragments: Fragments
    ) {
        /**
         * The fragment is written into the same writer after __typename, so its fields sit beside
         * __typename in one object.
         */
        val marshaller: ResponseFieldMarshaller get() = ResponseFieldMarshaller { writer ->
          writer.writeString(FIELDS[0], __typename)
          fragments.marshaller.marshal(writer)
        }

        /**
         * This wrapper exists so that other fragment types could sit beside energyLabel, although
         * only one is declared here.
         */
        data class Fragments(
            val energyLabel: EnergyLabel
        ) {
            val marshaller: ResponseFieldMarshaller get() = ResponseFieldMarshaller { writer ->
              writer.writeFragment(energyLabel.marshaller())
            }

            companion object {
                /**
                 * The single fragment entry is keyed on __typename.
                 */
                private val FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment("__typename", "__typename", null)
                )

                /**
                 * Receives the reader already positioned on the label object, passed down from
                 * EnergyEfficiencyLabel.map.
                 */
                fun map(reader: ResponseReader): Fragments {
                    // The !! makes a missing fragment fail with a NullPointerException instead of
                    // producing a label without data.
                    val energyLabel = reader.readFragment(FIELDS[0]){
                        EnergyLabel.map(it) 
                    }!!
                    return Fragments(
                        energyLabel = energyLabel
                    )
                }
            }
        }

        companion object {
            private val FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("__typename", "__typename", null, false, null)
            )

            /**
             * __typename is read first, and then Fragments.map reuses the same reader on the same
             * object.
             */
            fun map(reader: ResponseReader): EnergyEfficiencyLabel {
                val __typename = reader.readString(FIELDS[0])!!
                val fragments = EnergyEfficiencyLabel.Fragments.map(reader)
                return EnergyEfficiencyLabel(
                    __typename = __typename,
                    fragments = fragments
                )
            }
        }
    }

    /**
     * Inside this class the plain name FormattedPrice refers to this nested type, which is why the
     * fragment type below is written fully qualified.
     */
    data class FormattedPrice(
        val __typename: String,
        val fragments: Fragments
    ) {
        val marshaller: ResponseFieldMarshaller get() = ResponseFieldMarshaller { writer ->
          writer.writeString(FIELDS[0], __typename)
          fragments.marshaller.marshal(writer)
        }

        /**
         * This class carries the shared app.content.FormattedPrice fragment and is reached only
         * through the nested FormattedPrice wrapper.
         */
        data class Fragments(
            val formattedPrice: app.content.FormattedPrice
        ) {
            val marshaller: ResponseFieldMarshaller get() = ResponseFieldMarshaller { writer ->
              writer.writeFragment(formattedPrice.marshaller())
            }

            companion object {
                private val FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment("__typename", "__typename", null)
                )

                fun map(reader: ResponseReader): Fragments {
                    // The fragment is built with parse, not map, and a null result fails at the !!
                    // that follows.
                    val formattedPrice = reader.readFragment(FIELDS[0]){
                        app.content.FormattedPrice.parse(it) 
                    }!!
                    return Fragments(
                        formattedPrice = formattedPrice
                    )
                }
            }
        }

        companion object {
            private val FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("__typename", "__typename", null, false, null)
            )

            /**
             * The result is reached through readObject for FIELDS[7], so this method runs only
             * when the price object is present.
             */
            fun map(reader: ResponseReader): FormattedPrice {
                val __typename = reader.readString(FIELDS[0])!!
                val fragments = FormattedPrice.Fragments.map(reader)
                return FormattedPrice(
                    __typename = __typename,
                    fragments = fragments
                )
            }
        }
    }

    /**
     * Like FormattedPrice, this name shadows app.content.TrackingData, so the fragment type must
     * be qualified.
     */
    data class TrackingData(
        val __typename: String,
        val fragments: Fragments
    ) {
        val marshaller: ResponseFieldMarshaller get() = ResponseFieldMarshaller { writer ->
          writer.writeString(FIELDS[0], __typename)
          fragments.marshaller.marshal(writer)
        }

        /**
         * Wraps the shared tracking fragment, which is read from the tracking object's own fields.
         */
        data class Fragments(
            val trackingData: app.content.TrackingData
        ) {
            val marshaller: ResponseFieldMarshaller get() = ResponseFieldMarshaller { writer ->
              writer.writeFragment(trackingData.marshaller())
            }

            companion object {
                private val FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment("__typename", "__typename", null)
                )

                fun map(reader: ResponseReader): Fragments {
                    // A null fragment result throws here through !!, even though trackingData
                    // itself is nullable on the parent.
                    val trackingData = reader.readFragment(FIELDS[0]){
                        app.content.TrackingData.map(it) 
                    }!!
                    return Fragments(
                        trackingData = trackingData
                    )
                }
            }
        }

        companion object {
            private val FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("__typename", "__typename", null, false, null)
            )

            /**
             * Reads __typename with !!, so a tracking object without a type name throws instead of
             * returning null.
             */
            fun map(reader: ResponseReader): TrackingData {
                val __typename = reader.readString(FIELDS[0])!!
                val fragments = TrackingData.Fragments.map(reader)
                return TrackingData(
                    __typename = __typename,
                    fragments = fragments
                )
            }
        }
    }

    companion object {
        /**
         * The index of each entry is its contract: marshaller and map both use these positions,
         * and the nullable flag (false only for __typename, image and title) decides which reads
         * use !!.
         */
        private val FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forCustomType("productId", "productId", null, true, de.braletix.app.data.graphql.type.CustomScalar.ID, null),
            ResponseField.forInt("quantity", "quantity", null, true, null),
            ResponseField.forCustomType("image", "image", null, false, de.braletix.app.data.graphql.type.CustomScalar.URL, null),
            ResponseField.forString("title", "title", null, false, null),
            ResponseField.forObject("energyEfficiencyLabel", "energyEfficiencyLabel", null, true, null),
            ResponseField.forString("infoText", "infoText", null, true, null),
            ResponseField.forObject("formattedPrice", "formattedPrice", null, true, null),
            ResponseField.forString("priceOld", "priceOld", null, true, null),
            ResponseField.forString("priceInfo", "priceInfo", null, true, null),
            ResponseField.forDouble("rating", "rating", null, true, null),
            ResponseField.forCustomType("target", "target", null, true, de.braletix.app.data.graphql.type.CustomScalar.URL, null),
            ResponseField.forObject("trackingData", "trackingData", null, true, null)
        )

        /**
         * Reads every field in FIELDS order and throws a NullPointerException if any of the three
         * required values is missing.
         */
        fun map(reader: ResponseReader): QuantifiedProductOffer {
            val __typename = reader.readString(FIELDS[0])!!
            // The ID custom scalar is read as a Kotlin String here and may be null, since its
            // entry is nullable.
            val productId = reader.readCustomType<kotlin.String>(FIELDS[1] as ResponseField.CustomTypeField)
            val quantity = reader.readInt(FIELDS[2])
            // image uses the URL scalar and is required, so an absent image makes the whole offer
            // fail to map.
            val image = reader.readCustomType<kotlin.String>(FIELDS[3] as ResponseField.CustomTypeField)!!
            val title = reader.readString(FIELDS[4])!!
            // readObject calls the lambda only for a present object, so a null label leaves
            // energyEfficiencyLabel null without entering EnergyEfficiencyLabel.map.
            val energyEfficiencyLabel = reader.readObject(FIELDS[5]){ r -> 
                EnergyEfficiencyLabel.map(r)
            }
            val infoText = reader.readString(FIELDS[6])
            val formattedPrice = reader.readObject(FIELDS[7]){ r -> 
                FormattedPrice.map(r)
            }
            val priceOld = reader.readString(FIELDS[8])
            val priceInfo = reader.readString(FIELDS[9])
            // The rating arrives as a nullable Double with no range enforced here.
            val rating = reader.readDouble(FIELDS[10])
            // target shares the URL scalar with image but is nullable, so it has no !!.
            val target = reader.readCustomType<kotlin.String>(FIELDS[11] as ResponseField.CustomTypeField)
            val trackingData = reader.readObject(FIELDS[12]){ r -> 
                TrackingData.map(r)
            }
            // The named arguments decouple the constructor order from the read order, although
            // both currently follow FIELDS.
            return QuantifiedProductOffer(
                __typename = __typename,
                productId = productId,
                quantity = quantity,
                image = image,
                title = title,
                energyEfficiencyLabel = energyEfficiencyLabel,
                infoText = infoText,
                formattedPrice = formattedPrice,
                priceOld = priceOld,
                priceInfo = priceInfo,
                rating = rating,
                target = target,
                trackingData = trackingData
            )
        }
    }
}
