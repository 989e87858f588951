/*
 * Converts a GraphQL store object to and from a Kotlin data class. parse reads eleven fields
 * through the companion's fields array and marshaller writes them back by the same indices, so the
 * order of that array defines both directions. The image value travels as the URL custom scalar
 * but is held as a plain String.
 */
package app.content

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter
import de.braletix.app.data.graphql.type.CustomScalar

/**
 * The "Store" default for __typename applies only when the class is built directly; parse always
 * takes the value from the response.
 */
data class Store(
        val __typename: String = "Store",
        val id: String,
        val name: String,
        val longName: String,
        val image: String,
        val street: String,
        val zip: String,
        val city: String,
        val phone: String,
        val isHeyOBIPartner: Boolean,
        val isRegularStore: Boolean
) {
    /**
     * Writes every property in array order, with the two flags through writeBoolean so they stay
     * booleans in the output.
     */
    fun marshaller(): ResponseFieldMarshaller {
        return object : ResponseFieldMarshaller {
            override fun marshal(writer: ResponseWriter) {
                writer.writeString(fields[0], __typename)
                writer.writeString(fields[1], id)
                writer.writeString(fields[2], name)
                writer.writeString(fields[3], longName)
                // The cast holds because fields[4] is created with forCustomType as URL; moving
                // another entry to this index would make the cast throw ClassCastException.
                writer.writeCustom(fields[4] as ResponseField.CustomTypeField, image)
                writer.writeString(fields[5], street)
                writer.writeString(fields[6], zip)
                writer.writeString(fields[7], city)
                writer.writeString(fields[8], phone)
                writer.writeBoolean(fields[9], isHeyOBIPartner)
                writer.writeBoolean(fields[10], isRegularStore)
            }
        }
    }

    companion object {
        /**
         * Eleven entries, one per constructor property, all declared non-optional; entry n here
         * must match index n in both marshal and parse.
         */
        private val fields = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("id", "id", null, false, null),
                ResponseField.forString("name", "name", null, false, null),
                ResponseField.forString("longName", "longName", null, false, null),
                ResponseField.forCustomType("image", "image", null, false, CustomScalar.URL, null),
                ResponseField.forString("street", "street", null, false, null),
                ResponseField.forString("zip", "zip", null, false, null),
                ResponseField.forString("city", "city", null, false, null),
                ResponseField.forString("phone", "phone", null, false, null),
                ResponseField.forBoolean("isHeyOBIPartner", "isHeyOBIPartner", null, false, null),
                ResponseField.forBoolean("isRegularStore", "isRegularStore", null, false, null)
        )

        /**
         * Each read is forced with !!, so any missing or null field, the booleans included, makes
         * parse throw rather than fall back to a default; for example, a store without phone fails
         * here, and even __typename ignores its constructor default on this path.
         */
        fun parse(reader: ResponseReader): Store {
            return Store(
                    __typename = reader.readString(fields[0])!!,
                    id = reader.readString(fields[1])!!,
                    name = reader.readString(fields[2])!!,
                    longName = reader.readString(fields[3])!!,
                    image = reader.readCustomType<String>(fields[4] as ResponseField.CustomTypeField)!!,
                    street = reader.readString(fields[5])!!,
                    zip = reader.readString(fields[6])!!,
                    city = reader.readString(fields[7])!!,
                    phone = reader.readString(fields[8])!!,
                    isHeyOBIPartner = reader.readBoolean(fields[9])!!,
                    isRegularStore = reader.readBoolean(fields[10])!!
            )
        }
    }
}
