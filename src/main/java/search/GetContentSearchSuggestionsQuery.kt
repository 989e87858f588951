package search

import fd0.i_2
import n7.j_2
import n7.m_2
import n7.n_2
import n7.o_2
import n7.q_2
import n7.s_2
import app.cache.request.f_2
import app.cache.request.g_2
import app.cache.request.h_2
import app.cache.request.k_2
import app.cache.request.p_2

data class GetContentSearchSuggestionsQuery(val searchTerm: String, val maxCount: j_2<Int?> = j_2.c.a()) :
    o_2<GetContentSearchSuggestionsQuery.Data, GetContentSearchSuggestionsQuery.Data, m_2.c_2> {

    override fun a() = "4c0caa6f35b473ac4de7cdb47115af9b309740f50f0a36dcb5ddace09d38637e"

    override fun d() = QUERY_DOCUMENT

    override fun e(data: Data?) = data

    /**
     * Transient, so the variables object is left out when this query is serialized.
     */
    @Transient
    private val variables = object : m_2.c_2() {
        override fun c(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
            this["searchTerm"] = searchTerm
            // maxCount is added only when maxCount.b is set, so an unset value is omitted rather
            // than sent as null.
            if (maxCount.b) this["maxCount"] = maxCount.a
        }

        override fun b(): f_2 =
            object : f_2 {
                // Must write the same variables under the same conditions as c().
                override fun a(writer: g_2) {
                    writer.f("searchTerm", searchTerm)
                    if (maxCount.b) writer.a("maxCount", maxCount.a)
                }
            }
    }

    override fun f(): m_2.c_2 = variables

    override fun b(): p7.m_2<Data> = object : p7.m_2<Data> {
        override fun a(responseReader: p7.o_2): Data = Data(responseReader)
    }

    override fun c(
        autoPersist: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: s_2
    ): i_2 = h_2.a(this, autoPersist, withQueryDocument, scalarTypeAdapters)

    override fun name() = OPERATION

    data class Data(val contentSearchSuggestions: List<String>) : m_2.b_2 {

        override fun a(): p7.n_2 {
            return object : p7.n_2 {
                override fun a(writer: p_2) {
                    // FIELDS[0] is shared by reading and writing, keeping the field name and
                    // arguments consistent.
                    writer.f(FIELDS[0], contentSearchSuggestions) { value, listItemWriter ->
                        value?.forEach { listItemWriter.b(it) }
                    }
                }
            }
        }

        companion object {
            val FIELDS = arrayOf(
                q_2.g.g(
                    "contentSearchSuggestions",
                    "contentSearchSuggestions",
                    mapOf(
                        "searchTerm" to mapOf("kind" to "Variable", "variableName" to "searchTerm"),
                        "maxCount" to mapOf("kind" to "Variable", "variableName" to "maxCount")
                    ),
                    false,
                    null
                )
            )

            /**
             * Throws if the list or any element is null, because the field is non-nullable.
             */
            operator fun invoke(reader: p7.o_2): Data {
                return Data(
                    contentSearchSuggestions = reader.j(FIELDS[0]) { it.b() }!!.map { it!! }
                )
            }
        }
    }

    companion object {
        /**
         * ${'$'} puts a literal dollar sign into the raw string for the GraphQL variables.
         */
        private val QUERY_DOCUMENT =
            k_2.a(
                """
                query GetContentSearchSuggestions(${'$'}searchTerm: String!, ${'$'}maxCount: Int) {
                  contentSearchSuggestions(searchTerm: ${'$'}searchTerm, maxCount: ${'$'}maxCount)
                }
                """.trimIndent()
            )

        private val OPERATION = object : n_2 {
            // Must match the operation name in QUERY_DOCUMENT.
            override fun name() = "GetContentSearchSuggestions"
        }
    }

}
