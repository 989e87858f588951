package app.pinboard

import de.braletix.app.data.graphql.type.CustomScalar
import fd0.i_2
import n7.l_2
import n7.m_2
import n7.n_2
import n7.q_2
import n7.s_2
import app.cache.request.f_2
import app.cache.request.g_2
import app.cache.request.h_2
import app.cache.request.k_2
import app.cache.request.o_2
import app.cache.request.p_2

data class AddContentToPinboardMutation(
    val contentId: String,
    val pinboardId: String
) : l_2<AddContentToPinboardMutation.Data, AddContentToPinboardMutation.Data, m_2.c_2> {

    override fun b(): p7.m_2<Data> = object : p7.m_2<Data> {
        override fun a(responseReader: o_2): Data = Data.map(responseReader)
    }

    override fun c(
        includeOptimistic: Boolean,
        includeDeferred: Boolean,
        scalarTypeAdapters: s_2
    ): i_2 =
        h_2.a(this, includeOptimistic, includeDeferred, scalarTypeAdapters)

    override fun d(): String = QUERY_DOCUMENT

    /**
     * Data is returned as it is, with no wrapping type.
     */
    override fun e(data: Data): Data = data

    override fun f(): m_2.c_2 = variables

    override fun name(): n_2 = OPERATION_NAME

    @Transient
    private val variables: m_2.c_2 = object :
        m_2.c_2 {
        override fun b(): f_2 = object :
            f_2 {
            // These names must match $contentId and $pinboardId in QUERY_DOCUMENT. Both are
            // written as ID.
            override fun a(writer: g_2) {
                writer.b("contentId", CustomScalar.ID, contentId)
                writer.b("pinboardId", CustomScalar.ID, pinboardId)
            }
        }

        override fun c(): Map<String, Any> = mapOf(
            "contentId" to contentId,
            "pinboardId" to pinboardId
        ) as Map<String, Any>
    }

    data class Data(val addContentToPinboard: String) : m_2.b_2 {
        override fun a(): p7.n_2 = object : p7.n_2 {
            override fun a(writer: p_2) {
                writer.b(FIELDS[0] as q_2.d_2, addContentToPinboard)
            }
        }

        companion object {
            /**
             * A single field whose response key equals its name. Its arguments are bound to the
             * two variables, and false marks it non-nullable.
             */
            private val FIELDS = arrayOf<q_2>(
                q_2.g.b(
                    "addContentToPinboard", "addContentToPinboard", mapOf(
                        "contentId" to mapOf(
                            "kind" to "Variable",
                            "variableName" to "contentId"
                        ),
                        "pinboardId" to mapOf(
                            "kind" to "Variable",
                            "variableName" to "pinboardId"
                        )
                    ), false, CustomScalar.ID, null
                )
            )

            fun map(reader: o_2): Data = Data(
                addContentToPinboard = reader.e<String>(FIELDS[0] as q_2.d_2)!!
            )
        }
    }

    companion object {
        private val QUERY_DOCUMENT = k_2.a("mutation AddContentToPinboard(\$contentId: ID!, \$pinboardId: ID!) {\n" +
                "  addContentToPinboard(contentId: \$contentId, pinboardId: \$pinboardId)\n" +
                "}")
        private val OPERATION_NAME: n_2 = object : n_2 {
            // Must equal the operation name in QUERY_DOCUMENT.
            override fun name(): String = "AddContentToPinboard"
        }
    }

    override fun a(): String = "df5644419e8fcab8fa63eb61d6e3cb95152231b07184a1e299cde03da63346fd"
}
