/*
 * Converts a status notice to and from Apollo GraphQL responses, including its optional primary
 * and secondary buttons. Each class has a fields array in its companion object, and its parse and
 * marshaller use that array by index. Every button passes the same reader or writer on to its
 * Fragments helper, so the Link fragment is read and written at the button's own level, with no
 * extra nesting. Nested parsers run inside readObject, and nested marshallers are handed to
 * writeObject.
 */
package app.content

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import de.braletix.app.data.graphql.type.CustomScalar
import de.braletix.app.data.graphql.type.NoticeSeverity

data class StatusInfo(
  val __typename: String,
  val iconType: NoticeSeverity?,
  val title: String?,
  val message: String?,
  val primaryButton: PrimaryButton?,
  val secondaryButton: SecondaryButton?
) {
  /**
   * Writes the six fields in the order of the companion fields array, because each write uses that
   * array's index.
   */
  fun marshaller(): ResponseFieldMarshaller {
    return ResponseFieldMarshaller { writer -> 
      writer.writeString(fields[0], this@StatusInfo.__typename)

      // The enum is written as its rawValue string, and parse turns that string back with
      // NoticeSeverity.fromRawValue.
      writer.writeString(fields[1], this@StatusInfo.iconType?.rawValue)

      writer.writeString(fields[2], this@StatusInfo.title)

      writer.writeCustom(fields[3] as ResponseField.CustomTypeField, this@StatusInfo.message)

      // A null button produces a null marshaller, so writeObject gets no nested writer for that
      // field.
      writer.writeObject(fields[4], this@StatusInfo.primaryButton?.marshaller())

      writer.writeObject(fields[5], this@StatusInfo.secondaryButton?.marshaller())

    }
  }

  data class PrimaryButton(
    val __typename: String,
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer -> 
        writer.writeString(fields[0], this@PrimaryButton.__typename)

        // The fragment marshaller writes into the same writer, so the Link data sits next to
        // __typename rather than under a child object.
        this@PrimaryButton.fragments.marshaller().marshal(writer)
      }
    }

    data class Fragments(
      val link: Link
    ) {
      fun marshaller(): ResponseFieldMarshaller {
        return ResponseFieldMarshaller { writer -> writer.writeFragment(link.marshaller()) }
      }

      companion object Parser {
        private val fields: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        /**
         * Link.map builds the fragment from the reader, and the !! means a response without the
         * Link fragment throws.
         */
        fun parse(reader: ResponseReader): Fragments {
          return Fragments(
            link = reader.readFragment<Link>(fields[0]) { Link.map(it) }!!
          )
        }
      }
    }
    companion object Parser {
      private val fields: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      /**
       * Reads __typename first and then passes the same reader to Fragments.Parser, so both values
       * come from the button's own object.
       */
      fun parse(reader: ResponseReader): PrimaryButton {
        return StatusInfo.PrimaryButton(
          __typename = reader.readString(fields[0])!!,
          fragments = Fragments.Parser.parse(reader)
        )
      }
    }
  }

  data class SecondaryButton(
    val __typename: String,
    val fragments: Fragments
  ) {
    /**
     * Same steps as PrimaryButton.marshaller: __typename first, then the Link fragment into the
     * same writer.
     */
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer -> 
        writer.writeString(fields[0], this@SecondaryButton.__typename)

        this@SecondaryButton.fragments.marshaller().marshal(writer)
      }
    }

    data class Fragments(
      val link: Link
    ) {
      fun marshaller(): ResponseFieldMarshaller {
        return ResponseFieldMarshaller { writer -> writer.writeFragment(link.marshaller()) }
      }

      companion object Parser {
        private val fields: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        /**
         * As in PrimaryButton, a missing Link fragment makes the !! throw.
         */
        fun parse(reader: ResponseReader): Fragments {
          return Fragments(
            link = reader.readFragment<Link>(fields[0]) { Link.map(it) }!!
          )
        }
      }
    }
    companion object Parser {
      private val fields: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      /**
       * Follows the same sequence as PrimaryButton.Parser.parse, with the Link fragment read from
       * this button's level.
       */
      fun parse(reader: ResponseReader): SecondaryButton {
        return StatusInfo.SecondaryButton(
          __typename = reader.readString(fields[0])!!,
          fragments = Fragments.Parser.parse(reader)
        )
      }
    }
  }
  /**
   * The order of this array is the index contract for both parse and marshaller, so reordering or
   * inserting entries shifts every field.
   */
  companion object {
    private val fields: Array<ResponseField> = arrayOf(
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forEnum("iconType", "iconType", null, true, null),
      ResponseField.forString("title", "title", null, true, null),
      ResponseField.forCustomType("message", "message", null, true, CustomScalar.HTMLTEXT, null),
      ResponseField.forObject("primaryButton", "primaryButton", null, true, null),
      ResponseField.forObject("secondaryButton", "secondaryButton", null, true, null)
    )

    /**
     * Only __typename is required. Every other field becomes null when missing, and a button is
     * parsed only when readObject finds an object for it.
     */
    fun parse(reader: ResponseReader): StatusInfo {
      return StatusInfo(
        __typename = reader.readString(fields[0])!!,
        iconType = reader.readString(fields[1])?.let { NoticeSeverity.fromRawValue(it) },
        title = reader.readString(fields[2]),
        message = reader.readCustomType<String>(fields[3] as ResponseField.CustomTypeField),
        primaryButton = reader.readObject<PrimaryButton>(fields[4]) { PrimaryButton.Parser.parse(it) },
        secondaryButton = reader.readObject<SecondaryButton>(fields[5]) { SecondaryButton.Parser.parse(it) }
      )
    }
  }
}
