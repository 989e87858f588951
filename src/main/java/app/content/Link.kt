package app.content

import de.braletix.app.data.graphql.type.CustomScalar
import n7.q_2
import app.cache.request.n_2
import app.cache.request.o_2

data class Link(
    val __typename: String,
    val title: String,
    val url: String
) {
    fun marshaller() = n_2 { writer ->
        writer.e(field = fields[0], value = __typename)
        writer.e(field = fields[1], value = title)
        // The cast only holds because fields[2] is built with q_2.g.b and carries the URL custom
        // scalar; building it another way breaks this line and map alike.
        writer.b(field = fields[2] as q_2.d_2, value = url)
    }

    companion object LinkCompanion {

        fun map(reader: o_2): Link {
            return Link(
                __typename = reader.k(field = fields[0])!!,
                title = reader.k(field = fields[1])!!,
                url = reader.e(field = fields[2] as q_2.d_2) as String
            )
        }

        /**
         * Entries are addressed by index 0..2 in marshaller and map, so the order here must match
         * those calls.
         */
        private val fields: Array<q_2> = arrayOf(
            q_2.g.i(
                responseName = "__typename",
                fieldName = "__typename",
                arguments = null,
                optional = false,
                conditions = null
            ),
            q_2.g.i(
                responseName = "title",
                fieldName = "title",
                arguments = null,
                optional = false,
                conditions = null
            ),
            q_2.g.b(
                responseName = "url",
                fieldName = "url",
                arguments = null,
                optional = false,
                customScalar = CustomScalar.URL,
                conditions = null
            )
        )
    }
}
