/*
 * Holds a store reference made of a typename and an id. It is read from and written to a GraphQL
 * response through one fields array whose positions map and marshaller both rely on. equals,
 * hashCode and toString each use both properties.
 */
package app.content

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * The typename default of Store applies only when the class is constructed directly, because map
 * always passes the value it reads from the response.
 */
class ParticipatingStore(
    val typename: String = "Store",
    val id: String
) {

    companion object Mapper {
        private val fields: Array<ResponseField> = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forString("id", "id", null, false, null)
        )

        /**
         * Both fields are required, so a missing __typename or id throws NullPointerException
         * through !!.
         */
        fun map(reader: ResponseReader): ParticipatingStore {
            return ParticipatingStore(
                typename = reader.readString(fields[0])!!,
                id = reader.readString(fields[1])!!
            )
        }
    }

    val marshaller: ResponseFieldMarshaller
        get() {
            return ResponseFieldMarshaller.invoke { writer ->
                writer.writeString(fields[0], typename)
                writer.writeString(fields[1], id)
            }
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is ParticipatingStore) {
            return false
        }
        if (typename != other.typename) {
            return false
        }
        return if (id != other.id) {
            false
        } else {
            true
        }
    }

    override fun hashCode(): Int {
        var result: Int = typename.hashCode()
        // For example, a typename hash of 5 and an id hash of 7 give 31 * 5 + 7 = 162.
        result = 31 * result + id.hashCode()
        return result
    }

    override fun toString(): String {
        return "ParticipatingStore(" +
                "__typename=$typename, " +
                "id=$id)"
    }
}
