/*
 * Converts one StoreSection GraphQL object, with an optional nested Location, between an Apollo
 * response and Kotlin values. The companion's fields array is shared by both directions. map reads
 * entries 0 to 6 positionally into the constructor, and marshaller writes the same entries in the
 * same order. Any reorder must therefore match in the array, both methods and the constructor.
 * Location repeats this pattern with its own fields array.
 */
package app.content

import de.braletix.app.data.graphql.type.CustomScalar
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * The __typename default applies only when code builds an instance directly; map always passes the
 * value it read.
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
    /**
     * The id and image values go through writeCustom, so the CustomScalar.ID and CustomScalar.URL
     * types set on fields[1] and fields[3] handle them.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeString(fields[0], __typename)
        writer.writeCustom(fields[1] as ResponseField.CustomTypeField, id)
        writer.writeString(fields[2], name)
        writer.writeCustom(fields[3] as ResponseField.CustomTypeField, image)
        // A null location writes a null object, matching the optional flag (true) on fields[4];
        // otherwise the nested Location marshaller fills it.
        writer.writeObject(fields[4], location?.marshaller())
        // Each section ID is written as a CustomScalar.ID item, in list order.
        writer.writeList(fields[5], sectionIds) { list, listItemWriter ->
            list?.forEach { listItemWriter.writeCustom(CustomScalar.ID, it) }
        }
        writer.writeBoolean(fields[6], isRoot)
    }

    companion object {
        private val fields = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forCustomType("id", "id", null, false, CustomScalar.ID, null),
            ResponseField.forString("name", "name", null, false, null),
            ResponseField.forCustomType("image", "image", null, false, CustomScalar.URL, null),
            ResponseField.forObject("location", "location", null, true, null),
            ResponseField.forList("sectionIds", "sectionIds", null, false, null),
            ResponseField.forBoolean("isRoot", "isRoot", null, false, null),
        )

        /**
         * Every required value is forced with !!, so a missing field or a null item in sectionIds
         * throws NullPointerException instead of building a partial object; only location may be
         * null.
         */
        fun map(reader: ResponseReader): StoreSection = StoreSection(
            reader.readString(fields[0])!!,
            reader.readCustomType<String>(fields[1] as ResponseField.CustomTypeField)!!,
            reader.readString(fields[2])!!,
            reader.readCustomType<String>(fields[3] as ResponseField.CustomTypeField)!!,
            reader.readObject(fields[4]) { Location.map(it) },
            reader.readList(fields[5]) { it.readCustomType<String>(CustomScalar.ID) }!!.map { it!! },
            reader.readBoolean(fields[6])!!,
        )
    }

    data class Location(
        val __typename: String = "InstoreLocation",
        val aisleNumber: Int,
        val floorNumber: Int,
        val text: String,
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(fields[0], __typename)
            writer.writeInt(fields[1], aisleNumber)
            writer.writeInt(fields[2], floorNumber)
            writer.writeString(fields[3], text)
        }

        companion object {
            private val fields = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forInt("aisleNumber", "aisleNumber", null, false, null),
                ResponseField.forInt("floorNumber", "floorNumber", null, false, null),
                ResponseField.forString("text", "text", null, false, null),
            )

            fun map(reader: ResponseReader): Location = Location(
                reader.readString(fields[0])!!,
                reader.readInt(fields[1])!!,
                reader.readInt(fields[2])!!,
                reader.readString(fields[3])!!,
            )
        }
    }
}
