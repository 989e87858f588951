/*
 * Models one text input form element from a GraphQL response and converts it in both directions
 * with the Apollo runtime. The companion's map reads each value from a ResponseReader by its
 * position in the fields array. The marshaller writes the same values back through a
 * ResponseFieldMarshaller at the same positions, so the array order is the contract both paths
 * share. The optional header is a nested object whose content comes from a FormElementHeader
 * fragment, reached through Header and its Fragments wrapper. Non-null schema values are forced
 * with !!, so a response that lacks one fails while mapping.
 */
package app.content

import de.braletix.app.data.graphql.type.CustomScalar
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

data class TextInputFormElement(
  val __typename: String,
  val id: String,
  val screenTitle: String?,
  val header: Header?,
  val buttonTitle: String?,
  val label: String?,
  val placeholder: String?,
  val isRequired: Boolean,
  val validationPattern: String?,
  val maxLength: Int,
  val disclaimer: String?
) {
  fun marshaller(): ResponseFieldMarshaller {
    return ResponseFieldMarshaller { writer ->
      writer.writeString(fields[0], this.__typename)
      // Indices 1, 8 and 10 are built with custom scalars, and the casts to ResponseField.CustomTypeField rely on that.
      writer.writeCustom(fields[1] as ResponseField.CustomTypeField, this.id)
      writer.writeString(fields[2], this.screenTitle)
      writer.writeObject(fields[3], this.header?.marshaller())
      writer.writeString(fields[4], this.buttonTitle)
      writer.writeString(fields[5], this.label)
      writer.writeString(fields[6], this.placeholder)
      writer.writeBoolean(fields[7], this.isRequired)
      writer.writeCustom(fields[8] as ResponseField.CustomTypeField, this.validationPattern)
      writer.writeInt(fields[9], this.maxLength)
      writer.writeCustom(fields[10] as ResponseField.CustomTypeField, this.disclaimer)
    }
  }

  data class Header(
    val __typename: String,
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer ->
        writer.writeString(fields[0], this.__typename)
        // The fragment's values are written into the same writer as the header object, not into a
        // nested object, which matches how Header.map passes its own reader to Fragments.map.
        this.fragments.marshaller().marshal(writer)
      }
    }

    data class Fragments(
      val formElementHeader: FormElementHeader
    ) {
      fun marshaller(): ResponseFieldMarshaller {
        return ResponseFieldMarshaller { writer -> writer.writeFragment(this.formElementHeader.marshaller) }
      }

      companion object FragmentsFactory {
        private val fields: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        fun map(reader: ResponseReader): Fragments {
          // If readFragment yields null, the !! throws NullPointerException, because Fragments
          // requires a FormElementHeader.
          val formElementHeader = reader.readFragment(fields[0]) { reader2 ->
            FormElementHeader.map(reader2)
          }!!
          return Fragments(formElementHeader)
        }
      }
    }

    companion object HeaderFactory {
      private val fields: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      fun map(reader: ResponseReader): Header {
        val __typename = reader.readString(fields[0])!!
        val fragments = Fragments.map(reader)
        return Header(__typename, fragments)
      }
    }
  }

  companion object TextInputFormElementFactory {
    /**
     * Both map and marshaller address entries by position, so inserting or reordering an entry
     * shifts every later index in both. The fourth argument, nullable, is false for __typename,
     * id, isRequired and maxLength, which are exactly the values map forces with !!.
     */
    private val fields: Array<ResponseField> = arrayOf(
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forCustomType("id", "id", null, false, CustomScalar.GENERICFORMELEMENTID, null),
      ResponseField.forString("screenTitle", "screenTitle", null, true, null),
      ResponseField.forObject("header", "header", null, true, null),
      ResponseField.forString("buttonTitle", "buttonTitle", null, true, null),
      ResponseField.forString("label", "label", null, true, null),
      ResponseField.forString("placeholder", "placeholder", null, true, null),
      ResponseField.forBoolean("isRequired", "isRequired", null, false, null),
      ResponseField.forCustomType("validationPattern", "validationPattern", null, true, CustomScalar.REGEX, null),
      ResponseField.forInt("maxLength", "maxLength", null, false, null),
      ResponseField.forCustomType("disclaimer", "disclaimer", null, true, CustomScalar.HTMLTEXT, null)
    )

    fun map(reader: ResponseReader): TextInputFormElement {
      val __typename = reader.readString(fields[0])!!
      val id = reader.readCustomType<String>(fields[1] as ResponseField.CustomTypeField)!!
      val screenTitle = reader.readString(fields[2])
      // readObject yields null when the header is absent or null. Only otherwise does it call
      // Header.map, with a reader scoped to that object.
      val header = reader.readObject(fields[3]) { reader2 ->
        Header.map(reader2)
      }
      val buttonTitle = reader.readString(fields[4])
      val label = reader.readString(fields[5])
      val placeholder = reader.readString(fields[6])
      // isRequired and maxLength are non-null in the schema, so a missing value throws
      // NullPointerException here instead of defaulting to false or 0.
      val isRequired = reader.readBoolean(fields[7])!!
      val validationPattern = reader.readCustomType<String>(fields[8] as ResponseField.CustomTypeField)
      val maxLength = reader.readInt(fields[9])!!
      val disclaimer = reader.readCustomType<String>(fields[10] as ResponseField.CustomTypeField)
      return TextInputFormElement(
        __typename,
        id,
        screenTitle,
        header,
        buttonTitle,
        label,
        placeholder,
        isRequired,
        validationPattern,
        maxLength,
        disclaimer
      )
    }
  }
}
