/*
 * Converts a GraphQL response object (typename, id, optional screen title, header, button title
 * and disclaimer) to and from Apollo's reader and writer API. Each level keeps a private fields
 * array in its companion mapper; map() reads by index into that array and marshaller() writes by
 * the same indexes, so entry order must match constructor order. A header is read as its typename
 * plus a fragment spread that FormElementHeader parses from the same reader.
 */
package app.content

import de.braletix.app.data.graphql.type.CustomScalar
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

data class GenericFormElementInterface (
  val __typename: String,
  val id: String,
  val screenTitle: String?,
  val header: Header?,
  val buttonTitle: String?,
  val disclaimer: String?
) {
  /**
   * Each write takes its field definition from Mapper.fields by index, so reordering that array
   * changes which value each slot carries.
   */
  fun marshaller(): ResponseFieldMarshaller {
    return ResponseFieldMarshaller { writer ->
      writer.writeString(fields[0], __typename)
      // id and disclaimer are custom scalars, so they need the ResponseField.CustomTypeField cast, and map() throws on a
      // missing id because of the !!.
      writer.writeCustom(fields[1] as ResponseField.CustomTypeField, id)
      writer.writeString(fields[2], screenTitle)
      // A null header writes a null object; otherwise the nested marshaller writes the header's
      // typename and then its fragment.
      writer.writeObject(fields[3], header?.marshaller())
      writer.writeString(fields[4], buttonTitle)
      writer.writeCustom(fields[5] as ResponseField.CustomTypeField, disclaimer)
    }
  }

  data class Header (
    val __typename: String,
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer ->
        writer.writeString(fields[0], __typename)
        // Fragment fields go into the same writer as the header's typename, not into a nested
        // object.
        fragments.marshaller().marshal(writer)
      }
    }

    data class Fragments (
      val formElementHeader: FormElementHeader
    ) {
      fun marshaller(): ResponseFieldMarshaller {
        return ResponseFieldMarshaller { writer ->
          val formElementHeader = formElementHeader
          writer.writeFragment(formElementHeader.marshaller)
        }
      }

      companion object FragmentsMapper {
        // Single fragment-spread field keyed on __typename
        private val fields: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        /**
         * The !! throws if the fragment read yields null, and the cast narrows the lambda's result
         * to FormElementHeader.
         */
        fun map(reader: ResponseReader): Fragments = reader.run {
          Fragments(
            formElementHeader = readFragment(fields[0]) { FormElementHeader.map(it) }!! as
                FormElementHeader
          )
        }
      }
    }

    companion object HeaderMapper {
      private val fields: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      /**
       * Typename is read first, then the same reader is handed to FragmentsMapper, so both values
       * come from one header object.
       */
      fun map(reader: ResponseReader): Header = reader.run {
        Header(
          readString(fields[0])!!,
          Fragments.FragmentsMapper.map(reader)
        )
      }
    }
  }

  companion object Mapper {
    private val fields: Array<ResponseField> = arrayOf(
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forCustomType("id", "id", null, false, CustomScalar.GENERICFORMELEMENTID, null),
      ResponseField.forString("screenTitle", "screenTitle", null, true, null),
      ResponseField.forObject("header", "header", null, true, null),
      ResponseField.forString("buttonTitle", "buttonTitle", null, true, null),
      ResponseField.forCustomType("disclaimer", "disclaimer", null, true, CustomScalar.HTMLTEXT, null)
    )

    /**
     * Arguments are positional and follow fields order; only typename and id are forced with !!,
     * so a missing one throws while the other four stay nullable.
     */
    fun map(reader: ResponseReader): GenericFormElementInterface = reader.run {
      GenericFormElementInterface(
        readString(fields[0])!!,
        readCustomType<String>(fields[1] as ResponseField.CustomTypeField)!!,
        readString(fields[2]),
        readObject(fields[3]) { Header.HeaderMapper.map(it) },
        readString(fields[4]),
        readCustomType<String>(fields[5] as ResponseField.CustomTypeField)
      )
    }
  }
}
