/*
 * Converts a chip with a required __typename and title and an optional icon to and from Apollo
 * GraphQL responses. parse and marshaller both use the shared fields array by index, so the array
 * order fixes which field each read and write uses.
 */
package app.content

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import de.braletix.app.data.graphql.type.CustomScalar

data class ContentChip(
  val __typename: String,
  val icon: String?,
  val title: String
) {
  fun marshaller(): ResponseFieldMarshaller {
    return ResponseFieldMarshaller { writer -> 
      writer.writeString(fields[0], this@ContentChip.__typename)

      writer.writeCustom(fields[1] as ResponseField.CustomTypeField, this@ContentChip.icon)

      writer.writeString(fields[2], this@ContentChip.title)

    }
  }

  companion object Parser {
    private val fields: Array<ResponseField> = arrayOf(
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forCustomType("icon", "icon", null, true, CustomScalar.URL, null),
      ResponseField.forString("title", "title", null, false, null)
    )

    /**
     * Only icon may be null; the !! on __typename and title throws a NullPointerException if the
     * response has no value for either.
     */
    fun parse(reader: ResponseReader): ContentChip {
      return ContentChip(
        __typename = reader.readString(fields[0])!!,
        icon = reader.readCustomType<String>(fields[1] as ResponseField.CustomTypeField),
        title = reader.readString(fields[2])!!
      )
    }
  }
}
