package app.content

import de.braletix.app.data.graphql.type.CustomScalar
import n7.q_2
import app.cache.request.n_2
import app.cache.request.o_2

/**
 * The __typename default only applies when built directly, because map always passes the value it
 * reads.
 */
data class StoreSection(
    val __typename: String = "StoreSection",
    val id: String,
    val name: String,
    val image: String,
    val location: Location?,
    val sectionIds: List<String>,
    val isRoot: Boolean,
) {
    fun marshaller(): n_2 = n_2 { writer ->
        writer.e(fields[0], __typename)
        writer.b(fields[1] as q_2.d_2, id)
        writer.e(fields[2], name)
        writer.b(fields[3] as q_2.d_2, image)
        // Location is the one optional field: its fields entry passes true where all others pass
        // false, and a null location is written as null.
        writer.c(fields[4], location?.marshaller())
        writer.f(fields[5], sectionIds) { list, listItemWriter ->
            list?.forEach { listItemWriter.a(CustomScalar.ID, it) }
        }
        writer.g(fields[6], isRoot)
    }

    companion object {
        /**
         * The order of this array is part of the contract, because marshaller and map address
         * entries by index.
         */
        private val fields = arrayOf(
            q_2.i("__typename", "__typename", null, false, null),
            q_2.b("id", "id", null, false, CustomScalar.ID, null),
            q_2.i("name", "name", null, false, null),
            q_2.b("image", "image", null, false, CustomScalar.URL, null),
            q_2.h("location", "location", null, true, null),
            q_2.g("sectionIds", "sectionIds", null, false, null),
            q_2.a("isRoot", "isRoot", null, false, null),
        )

        fun map(reader: o_2): StoreSection = StoreSection(
            reader.k(fields[0])!!,
            reader.e<String>(fields[1] as q_2.d_2)!!,
            reader.k(fields[2])!!,
            reader.e<String>(fields[3] as q_2.d_2)!!,
            reader.i(fields[4]) { Location.map(it) },
            reader.j(fields[5]) { it.d<String>(CustomScalar.ID) }!!.map { it!! },
            reader.b(fields[6])!!,
        )
    }

    data class Location(
        val __typename: String = "InstoreLocation",
        val aisleNumber: Int,
        val floorNumber: Int,
        val text: String,
    ) {
        fun marshaller(): n_2 = n_2 { writer ->
            writer.e(fields[0], __typename)
            writer.a(fields[1], aisleNumber)
            writer.a(fields[2], floorNumber)
            writer.e(fields[3], text)
        }

        companion object {
            private val fields = arrayOf(
                q_2.i("__typename", "__typename", null, false, null),
                q_2.f("aisleNumber", "aisleNumber", null, false, null),
                q_2.f("floorNumber", "floorNumber", null, false, null),
                q_2.i("text", "text", null, false, null),
            )

            fun map(reader: o_2): Location = Location(
                reader.k(fields[0])!!,
                reader.c(fields[1])!!,
                reader.c(fields[2])!!,
                reader.k(fields[3])!!,
            )
        }
    }
}
