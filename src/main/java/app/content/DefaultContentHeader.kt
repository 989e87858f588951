/*
 * Converts a GraphQL response object with a required __typename and an optional title to and from
 * DefaultContentHeader. Mapper.map reads both values through a ResponseReader using the FIELDS
 * descriptors, and marshaller writes them back with the same descriptors in the same order.
 */
package app.content

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

data class DefaultContentHeader(
  val __typename: String,
  val title: String?
) {
  fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
    writer.writeString(FIELDS[0], __typename)
    writer.writeString(FIELDS[1], title)
  }

  companion object Mapper {
    private val FIELDS = arrayOf(
      ResponseField.forString(
        "__typename",
        "__typename",
        null,
        false,
        null
      ),
      ResponseField.forString(
        "title",
        "title",
        null,
        true,
        null
      )
    )

    fun map(reader: ResponseReader): DefaultContentHeader{
      // The !! throws if no __typename comes back, matching its non-null descriptor, while title
      // may stay null.
      val __typename = reader.readString(FIELDS[0])!!
      val title = reader.readString(FIELDS[1])

      return DefaultContentHeader(
        __typename = __typename,
        title = title
      )
    }
  }
}
