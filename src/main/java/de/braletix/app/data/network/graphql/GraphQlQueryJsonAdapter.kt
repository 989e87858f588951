/*
 * Converts GraphQlQuery to and from a JSON object with one "query" field, passing the string
 * itself to Moshi's String adapter. Reading skips unknown keys and rejects a query that is null or
 * missing. Writing rejects a null value.
 */
package de.braletix.app.data.network.graphql

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GraphQlQueryJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GraphQlQuery>() {

    /**
     * selectName returns 0 for "query" and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "query"
    )
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "query"
    )

    override fun fromJson(reader: JsonReader): GraphQlQuery {
        var queryValue: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null throws at this point instead of leaving queryValue
                    // unset.
                    queryValue = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "query", "query", reader
                    )
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If "query" appears more than once, the last value wins because each one overwrites
        // queryValue.
        return GraphQlQuery(
            queryValue ?: throw Util.missingProperty("query", "query", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: GraphQlQuery?) {
        if (value_ == null) {
            // Callers that need to write null must wrap this adapter with nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("query")
        stringAdapter.toJson(writer, value_.query)
        writer.endObject()
    }

    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("GraphQlQuery").append(')')
    }
}
