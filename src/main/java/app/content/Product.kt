/*
 * Converts one GraphQL Product object between an Apollo response and Kotlin values, in both
 * directions. Each class pairs a marshaller with a companion parse. The marshaller writes the
 * properties into a writer in the order of the companion's responseFields table. Parse reads the
 * same table by index and rebuilds the object. Stock, each Location and the optional
 * EnergyEfficiencyLabel are handled by their own marshaller and parse, so data moves down the
 * nesting in both directions. The energy label is not a nested object: EnergyLabel.map builds it
 * from a fragment that is read off the label's own reader.
 */
package app.content

import de.braletix.app.data.graphql.type.CustomScalar
import de.braletix.app.data.graphql.type.FillLevel
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * parse always overwrites the __typename default with the value it reads, so the default only
 * applies when constructing by hand.
 */
data class Product(
    val __typename: String = "Product",
    val id: String,
    val name: String,
    val image: String,
    val shopUrl: String?,
    val stock: Stock,
    val locations: List<Location>,
    val energyEfficiencyLabel: EnergyEfficiencyLabel?,
    val infoText: String?
) {
    /**
     * The lambda captures this instance and writes nothing until a caller invokes marshal with a
     * writer. It then emits fields 0 to 8 in table order, the same order in which parse reads
     * them.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeString(responseFields[0], __typename)
        // Indices 1, 3 and 4 are the entries built with a CustomScalar; if reordering puts another
        // entry there, this cast throws ClassCastException.
        writer.writeCustom(responseFields[1] as ResponseField.CustomTypeField, id)
        // name is a plain string field, so it skips the CustomScalar adapter that id and image
        // use.
        writer.writeString(responseFields[2], name)
        writer.writeCustom(responseFields[3] as ResponseField.CustomTypeField, image)
        // shopUrl is the one custom-scalar property that may be null here, and its table entry at
        // index 4 is the one of the three flagged as optional.
        writer.writeCustom(responseFields[4] as ResponseField.CustomTypeField, shopUrl)
        // stock is non-null, so Stock's marshaller is always passed and writes its three fields
        // under the stock key.
        writer.writeObject(responseFields[5], stock.marshaller())
        // Each Location is written as one list item through its own marshaller, in list order. An
        // empty locations list writes no items. The safe call only guards the lambda's nullable
        // parameter, because locations itself is non-null.
        writer.writeList(responseFields[6], locations) { list, listItemWriter ->
            list?.forEach { listItemWriter.writeObject(it.marshaller()) }
        }
        // When energyEfficiencyLabel is null, the call gets a null marshaller instead of an
        // object.
        writer.writeObject(responseFields[7], energyEfficiencyLabel?.marshaller())
        // infoText is nullable and is written as a plain string, like name.
        writer.writeString(responseFields[8], infoText)
    }

    // Reports the GraphQL type name "Product" rather than the Kotlin class name.
    override fun toString(): String =
        "Product(__typename=${__typename}, id=$id, name=$name, image=$image, shopUrl=$shopUrl, stock=$stock, locations=$locations, energyEfficiencyLabel=$energyEfficiencyLabel, infoText=$infoText)"

    /**
     * Holds the field table shared by the marshaller and parse. Nested classes are reached by
     * name, as in Stock.StockCompanion.parse.
     */
    companion object ProductCompanion {
        /**
         * Each index here is used by both createMarshaller and parse, so reordering entries
         * changes which field every call reads and writes. The flag after null is true only for
         * shopUrl, energyEfficiencyLabel and infoText, which are exactly the nullable properties.
         */
        private val responseFields = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forCustomType("id", "id", null, false, CustomScalar.PRODUCTID, null),
            ResponseField.forString("name", "name", null, false, null),
            ResponseField.forCustomType("image", "image", null, false, CustomScalar.URL, null),
            ResponseField.forCustomType("shopUrl", "shopUrl", null, true, CustomScalar.URL, null),
            ResponseField.forObject("stock", "stock", null, false, null),
            ResponseField.forList("locations", "locations", null, false, null),
            ResponseField.forObject("energyEfficiencyLabel", "energyEfficiencyLabel", null, true, null),
            ResponseField.forString("infoText", "infoText", null, true, null)
        )

        /**
         * Every non-null property is read with !!, so a missing required field throws
         * NullPointerException instead of producing a partial Product.
         */
        fun parse(reader: ResponseReader): Product {
            // Fields are read in the same index order as the marshaller writes them. For example,
            // "locations": [] gives an empty list, while a null entry inside locations fails the
            // map { it!! } step. A missing energyEfficiencyLabel or infoText stays null because
            // neither is read with !!.
            return Product(
                __typename = reader.readString(responseFields[0])!!,
                id = reader.readCustomType<String>(responseFields[1] as ResponseField.CustomTypeField)!!,
                name = reader.readString(responseFields[2])!!,
                image = reader.readCustomType<String>(responseFields[3] as ResponseField.CustomTypeField)!!,
                shopUrl = reader.readCustomType<String>(responseFields[4] as ResponseField.CustomTypeField),
                stock = reader.readObject(responseFields[5]) { Stock.StockCompanion.parse(it) }!!,
                locations = reader.readList(responseFields[6]) { listItemReader -> listItemReader.readObject { Location.LocationCompanion.parse(it) } }!!.map { it!! },
                energyEfficiencyLabel = reader.readObject(responseFields[7]) { EnergyEfficiencyLabel.EnergyEfficiencyLabelCompanion.parse(it) },
                infoText = reader.readString(responseFields[8])
            )
        }
    }

    /**
     * The product's availability: a display text plus a FillLevel status.
     */
    data class Stock(
        val __typename: String = "ProductStock",
        val text: String,
        val status: FillLevel
    ) {
        /**
         * Writes __typename, text and status in the order of the StockCompanion table.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(responseFields[0], __typename)
            writer.writeString(responseFields[1], text)
            // status is written as its raw value so that parse can rebuild it with
            // FillLevel.fromRawValue.
            writer.writeString(responseFields[2], status.rawValue)
        }

        /**
         * Stock's own table. It is separate from Product's, so the indices here restart at 0.
         */
        companion object StockCompanion {
            /**
             * Index 2 is declared with forEnum, but both directions move it as a string: the
             * marshaller writes the raw value and parse reads a string.
             */
            private val responseFields = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("text", "text", null, false, null),
                ResponseField.forEnum("status", "status", null, false, null)
            )

            /**
             * A missing status fails at !! before FillLevel.fromRawValue is called, and a missing
             * text or __typename fails the same way.
             */
            fun parse(reader: ResponseReader): Stock {
                return Stock(
                    __typename = reader.readString(responseFields[0])!!,
                    text = reader.readString(responseFields[1])!!,
                    status = FillLevel.fromRawValue(reader.readString(responseFields[2])!!)
                )
            }
        }
    }

    /**
     * An in-store position of the product: floor and aisle numbers plus a text.
     */
    data class Location(
        val __typename: String = "InstoreLocation",
        val floorNumber: Int,
        val aisleNumber: Int,
        val text: String
    ) {
        /**
         * Writes the four fields in the order of the LocationCompanion table.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(responseFields[0], __typename)
            // Both numbers are written as ints, matching the forInt entries that parse reads.
            writer.writeInt(responseFields[1], floorNumber)
            writer.writeInt(responseFields[2], aisleNumber)
            writer.writeString(responseFields[3], text)
        }

        /**
         * Location's own table and parser, indexed from 0.
         */
        companion object LocationCompanion {
            private val responseFields = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forInt("floorNumber", "floorNumber", null, false, null),
                ResponseField.forInt("aisleNumber", "aisleNumber", null, false, null),
                ResponseField.forString("text", "text", null, false, null)
            )

            /**
             * All four fields are required. For example, floorNumber 2 and aisleNumber 14 come
             * back as Ints 2 and 14, but an absent aisleNumber throws NullPointerException at its
             * !!.
             */
            fun parse(reader: ResponseReader): Location {
                return Location(
                    __typename = reader.readString(responseFields[0])!!,
                    floorNumber = reader.readInt(responseFields[1])!!,
                    aisleNumber = reader.readInt(responseFields[2])!!,
                    text = reader.readString(responseFields[3])!!
                )
            }
        }
    }

    /**
     * Wraps the label's __typename together with the EnergyLabel built from the fragment.
     */
    data class EnergyEfficiencyLabel(
        val __typename: String = "EnergyEfficiencyLabel",
        val fragments: Fragments
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(responseFields[0], __typename)
            // The fragment is marshalled into this same writer, so its fields sit at the same
            // level as __typename rather than under a nested key.
            fragments.marshaller().marshal(writer)
        }

        /**
         * The marshaller and parse both use index 0 of this table for __typename.
         */
        companion object EnergyEfficiencyLabelCompanion {
            private val responseFields = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("__typename", "__typename", null, false, null)
            )

            /**
             * Reads __typename first, then hands the same reader to Fragments' parse, so the
             * fragment's fields are taken from this object and not from a child object.
             */
            fun parse(reader: ResponseReader): EnergyEfficiencyLabel {
                return EnergyEfficiencyLabel(
                    __typename = reader.readString(responseFields[0])!!,
                    fragments = Fragments.FragmentsCompanion.parse(reader)
                )
            }
        }

        /**
         * Holds the EnergyLabel read from the fragment spread on the label object.
         */
        data class Fragments(
            val energyLabel: EnergyLabel
        ) {
            /**
             * writeFragment passes the label's own marshaller, which writes the fragment's fields
             * at the current level.
             */
            fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer -> writer.writeFragment(energyLabel.marshaller()) }

            companion object FragmentsCompanion {
                /**
                 * The fragment entry is keyed by __typename, which matches the forFragment call in
                 * ContentPageQuery.
                 */
                private val responseFields = arrayOf(
                    ResponseField.forFragment("__typename", "__typename", null)
                )

                /**
                 * EnergyLabel.map turns the fragment reader into the label. This is where parsing
                 * leaves this file.
                 */
                fun parse(reader: ResponseReader): Fragments {
                    // A label that cannot be parsed throws here, because energyLabel is non-null.
                    val energyLabel = reader.readFragment(responseFields[0]) { EnergyLabel.map(it) }!!
                    return Fragments(energyLabel = energyLabel)
                }
            }
        }
    }
}
