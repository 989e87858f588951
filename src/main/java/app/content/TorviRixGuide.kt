package app.content

import de.braletix.app.data.graphql.type.CustomScalar
import n7.q_2
import app.cache.request.n_2
import app.cache.request.o_2

data class TorviRixGuide(
    val __typename: String,
    val title: String,
    val topDescription: String,
    val chipText: String,
    val bottomDescription: String,
    val image: String,
) {
    /**
     * Each write uses the fields entry at the same index that map reads. Entries 2, 4 and 5 were
     * built with q_2.b and a CustomScalar, so they are cast to q_2.d_2.
     */
    fun marshaller(): n_2 = n_2 { writer ->
        writer.e(fields[0], __typename)
        writer.e(fields[1], title)
        writer.b(fields[2] as q_2.d_2, topDescription)
        writer.e(fields[3], chipText)
        writer.b(fields[4] as q_2.d_2, bottomDescription)
        writer.b(fields[5] as q_2.d_2, image)
    }

    companion object {
        private val fields = arrayOf(
            q_2.i("__typename", "__typename", null, false, null),
            q_2.i("title", "title", null, false, null),
            q_2.b("topDescription", "topDescription", null, false, CustomScalar.HTMLTEXT, null),
            q_2.i("chipText", "chipText", null, false, null),
            q_2.b("bottomDescription", "bottomDescription", null, false, CustomScalar.HTMLTEXT, null),
            q_2.b("image", "image", null, false, CustomScalar.URL, null),
        )

        /**
         * Every field is required here, so any null from the reader throws NullPointerException
         * through !!.
         */
        fun map(reader: o_2): TorviRixGuide = TorviRixGuide(
            reader.k(fields[0])!!,
            reader.k(fields[1])!!,
            reader.e<String>(fields[2] as q_2.d_2)!!,
            reader.k(fields[3])!!,
            reader.e<String>(fields[4] as q_2.d_2)!!,
            reader.e<String>(fields[5] as q_2.d_2)!!,
        )
    }
}
