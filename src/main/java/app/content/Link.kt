/*
 * Converts a Link between an Apollo GraphQL response and a Kotlin data class. map reads three
 * fields from a ResponseReader, and marshaller writes them back through a ResponseFieldMarshaller.
 * Both use one private fields array by position, so its order (typename, title, url) is what keeps
 * reading and writing in step.
 */
package app.content

import de.braletix.app.data.graphql.type.CustomScalar
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

data class Link(
    val __typename: String,
    val title: String,
    val url: String
) {
    /**
     * Writes fields in the same order as map reads them, so a Link that is marshalled and then
     * mapped comes back equal.
     */
    fun marshaller() = ResponseFieldMarshaller { writer ->
        writer.writeString(field = fields[0], value = __typename)
        writer.writeString(field = fields[1], value = title)
        // The cast only holds because fields[2] is built with ResponseField.forCustomType and carries the URL custom
        // scalar; building it another way breaks this line and map alike.
        writer.writeCustom(field = fields[2] as ResponseField.CustomTypeField, value = url)
    }

    companion object LinkCompanion {

        /**
         * Every field is declared non-optional and each read ends in !!, so a response that lacks
         * __typename, title or url throws a NullPointerException instead of returning a Link.
         */
        fun map(reader: ResponseReader): Link {
            return Link(
                __typename = reader.readString(field = fields[0])!!,
                title = reader.readString(field = fields[1])!!,
                url = reader.readCustomType<String>(field = fields[2] as ResponseField.CustomTypeField)!!
            )
        }

        private val fields: Array<ResponseField> = arrayOf(
            ResponseField.forString(
                responseName = "__typename",
                fieldName = "__typename",
                arguments = null,
                optional = false,
                conditions = null
            ),
            ResponseField.forString(
                responseName = "title",
                fieldName = "title",
                arguments = null,
                optional = false,
                conditions = null
            ),
            ResponseField.forCustomType(
                responseName = "url",
                fieldName = "url",
                arguments = null,
                optional = false,
                scalarType = CustomScalar.URL,
                conditions = null
            )
        )
    }
}
