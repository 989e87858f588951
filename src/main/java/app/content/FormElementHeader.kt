/*
 * Converts one GraphQL response object, with a required __typename and an optional title and
 * subtitle, into an immutable value and back again. The companion's fields array is shared by both
 * directions: map reads by index and marshaller writes by the same indexes, so positions 0 to 2
 * must stay aligned.
 */
package app.content

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

class FormElementHeader(
    val typename: String,
    val title: String?,
    val subtitle: String?
) {
    companion object Mapper {
        /**
         * The order matters because both directions use these positions, and the fourth argument
         * marks whether the field may be null.
         */
        private val fields: Array<ResponseField> = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forString("title", "title", null, true, null),
            ResponseField.forString("subtitle", "subtitle", null, true, null)
        )

        fun map(reader: ResponseReader): FormElementHeader {
            // The !! throws NullPointerException if the reader yields no __typename, while a
            // missing title or subtitle stays null.
            return FormElementHeader(
                typename = reader.readString(fields[0])!!,
                title = reader.readString(fields[1]),
                subtitle = reader.readString(fields[2])
            )
        }
    }

    val marshaller: ResponseFieldMarshaller
        get() {
            return ResponseFieldMarshaller.invoke { writer ->
                writer.writeString(fields[0], typename)
                writer.writeString(fields[1], title)
                writer.writeString(fields[2], subtitle)
            }
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is FormElementHeader) {
            return false
        }
        if (typename != other.typename) {
            return false
        }
        if (title != other.title) {
            return false
        }
        return if (subtitle != other.subtitle) {
            false
        } else {
            true
        }
    }

    override fun hashCode(): Int {
        var result: Int = typename.hashCode()
        // Null properties add 0, so with both optionals null the result is 31 * (31 * h) = 961 *
        // h, where h is the typename hash.
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (subtitle?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "FormElementHeader(" +
                "__typename=$typename, " +
                "title=$title, " +
                "subtitle=$subtitle)"
    }
}
