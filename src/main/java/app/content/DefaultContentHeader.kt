package app.content

import n7.q_2
import app.cache.request.n_2
import app.cache.request.o_2

data class DefaultContentHeader(
  val __typename: String,
  val title: String?
) {
  fun toMarshaller(): n_2 = n_2 { writer ->
    writer.e(FIELDS[0], __typename)
    writer.e(FIELDS[1], title)
  }

  companion object Mapper {
    /**
     * map and toMarshaller use these entries by index, so their order here must match both.
     */
    private val FIELDS = arrayOf(
      q_2.g.i(
        "__typename",
        "__typename",
        null,
        false,
        null
      ),
      q_2.g.i(
        "title",
        "title",
        null,
        true,
        null
      )
    )

    fun map(reader: o_2): DefaultContentHeader{
      // A missing __typename throws NullPointerException through !!, while title may stay null.
      val __typename = reader.k(FIELDS[0])!!
      val title = reader.k(FIELDS[1])

      return DefaultContentHeader(
        __typename = __typename,
        title = title
      )
    }
  }
}
