package io

import fd0.f_2
import m7.ApolloClient
import app.cache.request.m_2
import app.cache.request.n_2
import app.cache.request.q_2
import app.cache.request.r
import json.i_2

class ApolloQueryExecutor(private val apolloClient: ApolloClient) {

    // Reads a raw GraphQL JSON response and maps its "data" object with the given mapper.
    fun <T> parse(json: String, mapper: m_2<T?>): T? {
        return f_2()
            .h0(json)
            .let { q7.a_2(it) }
            .use { reader ->
                reader.J0()
                val root = i_2(reader).s() ?: emptyMap()
                // A missing or non-object "data" entry makes this cast throw instead of returning
                // null.
                mapper.a(
                    q_2(
                        root["data"] as Map<String, Any?>,
                        n7.m_2.a_5,
                        apolloClient.scalarTypeAdapters,
                    )
                )
            }
    }

    fun serialize(marshaller: n_2): String? {
        return r(apolloClient.scalarTypeAdapters)
            .also { marshaller.a(it) }
            .k("")
    }
}
