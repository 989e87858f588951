/*
 * Converts between raw GraphQL response JSON and generated response types. Both methods use the
 * ApolloClient's scalar type adapters for custom scalars. parse maps the response's data object
 * through a ResponseFieldMapper, and serialize runs a ResponseFieldMarshaller into a writer and
 * returns its JSON.
 */
package io

import okio.Buffer
import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.SimpleResponseReader
import com.apollographql.apollo.api.internal.SimpleResponseWriter
import com.apollographql.apollo.api.internal.json.BufferedSourceJsonReader
import com.apollographql.apollo.api.internal.json.ResponseJsonStreamReader

/**
 * The only state is the client, read for its scalar type adapters.
 */
class ApolloJsonSerializer(private val apolloClient: ApolloClient) {

    // Reads a raw GraphQL JSON response and maps its "data" object with the given mapper.
    fun <T> parse(json: String, mapper: ResponseFieldMapper<T>): T {
        // The JSON goes into an in-memory okio Buffer, and use closes the reader once mapping
        // returns or throws.
        return Buffer()
            .writeUtf8(json)
            .let { BufferedSourceJsonReader(it) }
            .use { reader ->
                reader.beginObject()
                // beginObject has already stepped into the top-level object. A null map falls back
                // to an empty one.
                val root = ResponseJsonStreamReader(reader).toMap() ?: emptyMap()
                // A missing or non-object "data" entry makes this cast throw instead of returning
                // null.
                mapper.map(
                    SimpleResponseReader(
                        root["data"] as Map<String, Any?>,
                        Operation.EMPTY_VARIABLES,
                        apolloClient.scalarTypeAdapters,
                    )
                )
            }
    }

    fun serialize(marshaller: ResponseFieldMarshaller): String {
        // also returns the writer itself, so toJson runs after marshal has written every field.
        return SimpleResponseWriter(apolloClient.scalarTypeAdapters)
            .also { marshaller.marshal(it) }
            .toJson("")
    }
}
