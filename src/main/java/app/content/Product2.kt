package app.content

import de.braletix.app.data.graphql.type.CustomScalar
import de.braletix.app.data.graphql.type.FillLevel
import n7.q_2
import app.cache.request.n_2
import app.cache.request.o_2

/**
 * parse always overwrites the __typename default with the value it reads, so the default only
 * applies when constructing by hand.
 */
data class Product2(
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
    fun createMarshaller(): n_2 = n_2 { writer ->
        writer.e(responseFields[0], __typename)
        // Indices 1, 3 and 4 are the entries built with a CustomScalar; if reordering puts another
        // entry there, this cast throws ClassCastException.
        writer.b(responseFields[1] as q_2.d_2, id)
        writer.e(responseFields[2], name)
        writer.b(responseFields[3] as q_2.d_2, image)
        writer.b(responseFields[4] as q_2.d_2, shopUrl)
        writer.c(responseFields[5], stock.createMarshaller())
        writer.f(responseFields[6], locations) { list, listItemWriter ->
            list?.forEach { listItemWriter.e(it.createMarshaller()) }
        }
        writer.c(responseFields[7], energyEfficiencyLabel?.createMarshaller())
        writer.e(responseFields[8], infoText)
    }

    // Reports the GraphQL type name "Product" rather than the Kotlin class name.
    override fun toString(): String =
        "Product(__typename=${__typename}, id=$id, name=$name, image=$image, shopUrl=$shopUrl, stock=$stock, locations=$locations, energyEfficiencyLabel=$energyEfficiencyLabel, infoText=$infoText)"

    companion object ProductCompanion {
        /**
         * Each index here is used by both createMarshaller and parse, so reordering entries
         * changes which field every call reads and writes. The flag after null is true only for
         * shopUrl, energyEfficiencyLabel and infoText, which are exactly the nullable properties.
         */
        private val responseFields = arrayOf(
            q_2.g.i("__typename", "__typename", null, false, null),
            q_2.g.b("id", "id", null, false, CustomScalar.PRODUCTID, null),
            q_2.g.i("name", "name", null, false, null),
            q_2.g.b("image", "image", null, false, CustomScalar.URL, null),
            q_2.g.b("shopUrl", "shopUrl", null, true, CustomScalar.URL, null),
            q_2.g.h("stock", "stock", null, false, null),
            q_2.g.g("locations", "locations", null, false, null),
            q_2.g.h("energyEfficiencyLabel", "energyEfficiencyLabel", null, true, null),
            q_2.g.i("infoText", "infoText", null, true, null)
        )

        /**
         * Every non-null property is read with !!, so a missing required field throws
         * NullPointerException instead of producing a partial Product2.
         */
        fun parse(reader: o_2): Product2 {
            return Product2(
                __typename = reader.k(responseFields[0])!!,
                id = reader.e(responseFields[1] as q_2.d_2)!! as String,
                name = reader.k(responseFields[2])!!,
                image = reader.e(responseFields[3] as q_2.d_2)!! as String,
                shopUrl = reader.e(responseFields[4] as q_2.d_2) as String?,
                stock = reader.i(responseFields[5]) { Stock.StockCompanion.parse(it) }!!,
                locations = reader.j(responseFields[6]) { listItemReader -> listItemReader.c { Location.LocationCompanion.parse(it) } }!!.map { it!! },
                energyEfficiencyLabel = reader.i(responseFields[7]) { EnergyEfficiencyLabel.EnergyEfficiencyLabelCompanion.parse(it) },
                infoText = reader.k(responseFields[8])
            )
        }
    }

    data class Stock(
        val __typename: String = "ProductStock",
        val text: String,
        val status: FillLevel
    ) {
        fun createMarshaller(): n_2 = n_2 { writer ->
            writer.e(responseFields[0], __typename)
            writer.e(responseFields[1], text)
            // status is written as its raw value so that parse can rebuild it with
            // FillLevel.fromRawValue.
            writer.e(responseFields[2], status.rawValue)
        }

        companion object StockCompanion {
            private val responseFields = arrayOf(
                q_2.g.i("__typename", "__typename", null, false, null),
                q_2.g.i("text", "text", null, false, null),
                q_2.g.d("status", "status", null, false, null)
            )

            fun parse(reader: o_2): Stock {
                return Stock(
                    __typename = reader.k(responseFields[0])!!,
                    text = reader.k(responseFields[1])!!,
                    status = FillLevel.fromRawValue(reader.k(responseFields[2])!!)
                )
            }
        }
    }

    data class Location(
        val __typename: String = "InstoreLocation",
        val floorNumber: Int,
        val aisleNumber: Int,
        val text: String
    ) {
        fun createMarshaller(): n_2 = n_2 { writer ->
            writer.e(responseFields[0], __typename)
            writer.a(responseFields[1], floorNumber)
            writer.a(responseFields[2], aisleNumber)
            writer.e(responseFields[3], text)
        }

        companion object LocationCompanion {
            private val responseFields = arrayOf(
                q_2.g.i("__typename", "__typename", null, false, null),
                q_2.g.f("floorNumber", "floorNumber", null, false, null),
                q_2.g.f("aisleNumber", "aisleNumber", null, false, null),
                q_2.g.i("text", "text", null, false, null)
            )

            fun parse(reader: o_2): Location {
                return Location(
                    __typename = reader.k(responseFields[0])!!,
                    floorNumber = reader.c(responseFields[1])!!,
                    aisleNumber = reader.c(responseFields[2])!!,
                    text = reader.k(responseFields[3])!!
                )
            }
        }
    }

    data class EnergyEfficiencyLabel(
        val __typename: String = "EnergyEfficiencyLabel",
        val fragments: Fragments
    ) {
        fun createMarshaller(): n_2 = n_2 { writer ->
            writer.e(responseFields[0], __typename)
            // The fragment is marshalled into this same writer, so its fields sit at the same
            // level as __typename rather than under a nested key.
            fragments.createMarshaller().a(writer)
        }

        companion object EnergyEfficiencyLabelCompanion {
            private val responseFields = arrayOf(
                q_2.g.i("__typename", "__typename", null, false, null),
                q_2.g.i("__typename", "__typename", null, false, null)
            )

            fun parse(reader: o_2): EnergyEfficiencyLabel {
                return EnergyEfficiencyLabel(
                    __typename = reader.k(responseFields[0])!!,
                    fragments = Fragments.FragmentsCompanion.parse(reader)
                )
            }
        }

        data class Fragments(
            val energyLabel: EnergyLabel
        ) {
            fun createMarshaller(): n_2 = n_2 { writer -> writer.h(energyLabel.marshaller()) }

            companion object FragmentsCompanion {
                private val responseFields = arrayOf(
                    q_2.g.e("__typename", "__typename", null)
                )

                fun parse(reader: o_2): Fragments {
                    // A label that cannot be parsed throws here, because energyLabel is non-null.
                    val energyLabel = reader.g(responseFields[0]) { EnergyLabel.parse(it) }!!
                    return Fragments(energyLabel = energyLabel)
                }
            }
        }
    }
}
