package app.content

import de.braletix.app.data.graphql.type.CustomScalar
import n7.q_2
import app.cache.request.n_2
import app.cache.request.o_2

data class GenericFormElementInterface (
  val __typename: String,
  val id: String,
  val screenTitle: String?,
  val header: Header?,
  val buttonTitle: String?,
  val disclaimer: String?
) {
  fun marshaller(): n_2 {
    return n_2 { writer ->
      writer.e(fields[0], __typename)
      // id and disclaimer are custom scalars, so they need the q_2.d_2 cast, and map() throws on a
      // missing id because of the !!.
      writer.b(fields[1] as q_2.d_2, id)
      writer.e(fields[2], screenTitle)
      writer.c(fields[3], header?.marshaller())
      writer.e(fields[4], buttonTitle)
      writer.b(fields[5] as q_2.d_2, disclaimer)
    }
  }

  data class Header (
    val __typename: String,
    val fragments: Fragments
  ) {
    fun marshaller(): n_2 {
      return n_2 { writer ->
        writer.e(fields[0], __typename)
        // The fragment's marshaller writes with this same writer.
        fragments.marshaller().a(writer)
      }
    }

    data class Fragments (
      val formElementHeader: FormElementHeader
    ) {
      fun marshaller(): n_2 {
        return n_2 { writer ->
          val formElementHeader = formElementHeader
          writer.h(formElementHeader.marshaller())
        }
      }

      companion object FragmentsMapper {
        // Single fragment-spread field keyed on __typename
        private val fields: Array<q_2> = arrayOf(
          q_2.g.e("__typename", "__typename", null)
        )

        fun map(reader: o_2): Fragments = reader.run {
          Fragments(
            formElementHeader = g(fields[0]) { FormElementHeader.mapper.map(it) }!! as
                FormElementHeader
          )
        }
      }
    }

    companion object HeaderMapper {
      /**
       * Both entries are __typename, and the second backs the fragment spread, which map() reads
       * from the same reader.
       */
      private val fields: Array<q_2> = arrayOf(
        q_2.g.i("__typename", "__typename", null, false, null),
        q_2.g.i("__typename", "__typename", null, false, null)
      )

      fun map(reader: o_2): Header = reader.run {
        Header(
          k(fields[0])!!,
          Fragments.FragmentsMapper.map(reader)
        )
      }
    }
  }

  companion object Mapper {
    /**
     * Indexes here are shared with marshaller(), so reads and writes follow this order, and
     * reordering entries changes both.
     */
    private val fields: Array<q_2> = arrayOf(
      q_2.g.i("__typename", "__typename", null, false, null),
      q_2.g.b("id", "id", null, false, CustomScalar.GENERICFORMELEMENTID, null),
      q_2.g.i("screenTitle", "screenTitle", null, true, null),
      q_2.g.h("header", "header", null, true, null),
      q_2.g.i("buttonTitle", "buttonTitle", null, true, null),
      q_2.g.b("disclaimer", "disclaimer", null, true, CustomScalar.HTMLTEXT, null)
    )

    fun map(reader: o_2): GenericFormElementInterface = reader.run {
      GenericFormElementInterface(
        k(fields[0])!!,
        e(fields[1] as q_2.d_2)!! as String,
        k(fields[2]),
        i(fields[3]) { Header.HeaderMapper.map(it) },
        k(fields[4]),
        e(fields[5] as q_2.d_2) as String?
      )
    }
  }
}
