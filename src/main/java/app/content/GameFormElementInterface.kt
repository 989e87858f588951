/*
 * Converts one GraphQL response object, with a type name, a custom-scalar id and two optional
 * titles, to and from Apollo's response reader and field marshaller. Reading and writing both use
 * the companion's field table by index, so the order of that table is what keeps the two
 * directions in step.
 */
package app.content

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import de.braletix.app.data.graphql.type.CustomScalar

data class GameFormElementInterface(
  val __typename: String,
  val id: String,
  val screenTitle: String?,
  val buttonTitle: String?
) {
  fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
    writer.writeString(RESPONSE_FIELDS[0], __typename)
    // The id goes through the custom-scalar writer so that the adapter for
    // CustomScalar.GENERICFORMELEMENTID converts it; the cast holds because index 1 is built with
    // forCustomType.
    writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
    writer.writeString(RESPONSE_FIELDS[2], screenTitle)
    writer.writeString(RESPONSE_FIELDS[3], buttonTitle)
  }

  companion object {
    /**
     * Indexes are the contract between marshaller and invoke: 0 typename, 1 id, 2 screenTitle, 3
     * buttonTitle; the fourth argument marks a field optional, so only the two titles may be null.
     */
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false,
            null),
        ResponseField.forCustomType("id", "id", null, false,
            CustomScalar.GENERICFORMELEMENTID, null),
        ResponseField.forString("screenTitle", "screenTitle", null, true,
            null),
        ResponseField.forString("buttonTitle", "buttonTitle", null, true,
            null)
    )

    operator fun invoke(reader: ResponseReader): GameFormElementInterface {
      // The !! here and on id throws if the response lacks either of the two non-optional fields.
      val __typename = reader.readString(RESPONSE_FIELDS[0])!!
      val id = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
      val screenTitle = reader.readString(RESPONSE_FIELDS[2])
      val buttonTitle = reader.readString(RESPONSE_FIELDS[3])
      return GameFormElementInterface(
        __typename,
        id,
        screenTitle,
        buttonTitle
      )
    }
  }
}
