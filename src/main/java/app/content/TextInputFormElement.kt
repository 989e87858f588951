package app.content

import de.braletix.app.data.graphql.type.CustomScalar
import n7.q_2
import app.cache.request.n_2
import app.cache.request.o_2

/**
 * Holds one text input form element from the response. The order of the fields array drives both
 * map and marshaller.
 */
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
  fun marshaller(): n_2 {
    return n_2 { writer ->
      writer.e(fields[0], this.__typename)
      // Indices 1, 8 and 10 are built with custom scalars, and the casts to q_2.d_2 rely on that.
      writer.b(fields[1] as q_2.d_2, this.id)
      writer.e(fields[2], this.screenTitle)
      writer.c(fields[3], this.header?.marshaller())
      writer.e(fields[4], this.buttonTitle)
      writer.e(fields[5], this.label)
      writer.e(fields[6], this.placeholder)
      writer.g(fields[7], this.isRequired)
      writer.b(fields[8] as q_2.d_2, this.validationPattern)
      writer.a(fields[9], this.maxLength)
      writer.b(fields[10] as q_2.d_2, this.disclaimer)
    }
  }

  data class Header(
    val __typename: String,
    val fragments: Fragments
  ) {
    fun marshaller(): n_2 {
      return n_2 { writer ->
        writer.e(fields[0], this.__typename)
        // The fragment writes into the same writer, which keeps its fields at header level, where
        // map expects them.
        this.fragments.marshaller().a(writer)
      }
    }

    data class Fragments(
      val formElementHeader: FormElementHeader
    ) {
      fun marshaller(): n_2 {
        return n_2 { writer -> writer.h(this.formElementHeader.marshaller()) }
      }

      companion object FragmentsFactory {
        private val fields: Array<q_2> = arrayOf(
          q_2.g.e("__typename", "__typename", null)
        )

        fun map(reader: o_2): Fragments {
          // The header fragment is required, so its absence throws.
          val formElementHeader = reader.g(fields[0]) { reader2 ->
            FormElementHeader.map(reader2)
          }!!
          return Fragments(formElementHeader)
        }
      }
    }

    companion object HeaderFactory {
      private val fields: Array<q_2> = arrayOf(
        q_2.g.i("__typename", "__typename", null, false, null),
        q_2.g.i("__typename", "__typename", null, false, null)
      )

      fun map(reader: o_2): Header {
        val __typename = reader.k(fields[0])!!
        // Fragments reads from the same reader, not a nested one, because the fragment's fields
        // sit on the header object itself.
        val fragments = Fragments.map(reader)
        return Header(__typename, fragments)
      }
    }
  }

  companion object TextInputFormElementFactory {
    /**
     * map and marshaller read these entries by index, so reordering them without updating both
     * puts values in the wrong fields. The boolean argument matches each property's nullability.
     */
    private val fields: Array<q_2> = arrayOf(
      q_2.g.i("__typename", "__typename", null, false, null),
      q_2.g.b("id", "id", null, false, CustomScalar.GENERICFORMELEMENTID, null),
      q_2.g.i("screenTitle", "screenTitle", null, true, null),
      q_2.g.h("header", "header", null, true, null),
      q_2.g.i("buttonTitle", "buttonTitle", null, true, null),
      q_2.g.i("label", "label", null, true, null),
      q_2.g.i("placeholder", "placeholder", null, true, null),
      q_2.g.a("isRequired", "isRequired", null, false, null),
      q_2.g.b("validationPattern", "validationPattern", null, true, CustomScalar.REGEX, null),
      q_2.g.f("maxLength", "maxLength", null, false, null),
      q_2.g.b("disclaimer", "disclaimer", null, true, CustomScalar.HTMLTEXT, null)
    )

    fun map(reader: o_2): TextInputFormElement {
      val __typename = reader.k(fields[0])!!
      // A missing typename, id, isRequired or maxLength throws a NullPointerException here rather
      // than taking a default.
      val id = reader.e<String>(fields[1] as q_2.d_2)!!
      val screenTitle = reader.k(fields[2])
      val header = reader.i(fields[3]) { reader2 ->
        Header.map(reader2)
      }
      val buttonTitle = reader.k(fields[4])
      val label = reader.k(fields[5])
      val placeholder = reader.k(fields[6])
      val isRequired = reader.b(fields[7])!!
      // Nullable custom scalars are cast to String?, so an absent pattern or disclaimer passes
      // through as null.
      val validationPattern = reader.e(fields[8] as q_2.d_2) as String?
      val maxLength = reader.c(fields[9])!!
      val disclaimer = reader.e(fields[10] as q_2.d_2) as String?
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
