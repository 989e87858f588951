/*
 * Maps a styled link between a GraphQL response and a Kotlin value. read pulls the typename, an
 * enum style, a title and two URL custom-scalar fields by index from fields. marshaller writes
 * them back in the same order using the same entries. Only icon may be absent; every other field
 * is forced non-null on read.
 */
package app.content

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter
import de.braletix.app.data.graphql.type.ButtonStyle
import de.braletix.app.data.graphql.type.CustomScalar

data class StyledLink(
    val __typename: String = "StyledLink",
    val style: ButtonStyle,
    val title: String,
    val url: String,
    val icon: String?,
) {
    val marshaller: ResponseFieldMarshaller
        get() = ResponseFieldMarshaller { writer: ResponseWriter ->
            writer.writeString(fields[0], __typename)
            // The enum is written as its raw string and read back through
            // ButtonStyle.fromRawValue, so these two steps must stay paired.
            writer.writeString(fields[1], style.rawValue)
            writer.writeString(fields[2], title)
            // The cast is needed because fields is typed as plain ResponseField. It holds only
            // while indices 3 and 4 remain forCustomType entries.
            writer.writeCustom(fields[3] as ResponseField.CustomTypeField, url)
            // icon may be null here, which matches optional = true in its field entry.
            writer.writeCustom(fields[4] as ResponseField.CustomTypeField, icon)
        }

    companion object StyledLinkParser {
        val fields = arrayOf(
            ResponseField.forString(responseName = "__typename", fieldName = "__typename", arguments = null, optional = false, conditions = null),
            ResponseField.forEnum(responseName = "style", fieldName = "style", arguments = null, optional = false, conditions = null),
            ResponseField.forString(responseName = "title", fieldName = "title", arguments = null, optional = false, conditions = null),
            ResponseField.forCustomType(responseName = "url", fieldName = "url", arguments = null, optional = false, scalarType = CustomScalar.URL, conditions = null),
            ResponseField.forCustomType(responseName = "icon", fieldName = "icon", arguments = null, optional = true, scalarType = CustomScalar.URL, conditions = null)
        )

        fun read(reader: ResponseReader): StyledLink {
            val typename = reader.readString(fields[0])!!
            // The string is forced non-null before conversion, so a missing style fails here
            // rather than inside fromRawValue.
            val style = ButtonStyle.fromRawValue(reader.readString(fields[1])!!)
            val title = reader.readString(fields[2])!!
            val url = reader.readCustomType<String>(fields[3] as ResponseField.CustomTypeField)!!
            // No !! here: icon is the one optional field and stays null when it is absent.
            val icon = reader.readCustomType<String>(fields[4] as ResponseField.CustomTypeField)
            return StyledLink(typename, style, title, url, icon)
        }
    }
}
