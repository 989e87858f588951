/*
 * Reads and writes GraphQlResponse<T> for one concrete T, which Moshi passes as the single type
 * argument. An adapter for T handles "data", and a list adapter for GraphQlError handles "errors".
 * Both fields may be missing or null, and unknown keys are skipped.
 */
package de.braletix.app.data.network.graphql

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import java.lang.reflect.Type

class GraphQlResponseJsonAdapter<T>(
    moshi: Moshi,
    types: Array<Type>
) : JsonAdapter<GraphQlResponse<T>>() {

    init {
        // Throws IllegalArgumentException when Moshi passes zero or several type arguments instead
        // of exactly one.
        require(types.size == 1) {
            "TypeVariable mismatch: Expecting 1 type for generic type variables [T], " + "but received ${types.size}"
        }
    }

    private val options: JsonReader.Options = JsonReader.Options.of(
        "data", "errors"
    )
    /**
     * Resolves the adapter for whatever type T stands for. Its result is stored as T?, so null
     * data is accepted.
     */
    private val nullableTNullableAnyAdapter: JsonAdapter<T> = moshi.adapter(
        types[0], emptySet(), "data"
    )
    private val nullableListOfGraphQlErrorAdapter: JsonAdapter<List<GraphQlResponse.GraphQlError>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java, GraphQlResponse.GraphQlError::class.java
            ), emptySet(), "errors"
        )

    /**
     * There is no missing-property check, so an empty object {} yields GraphQlResponse(null,
     * null).
     */
    override fun fromJson(reader: JsonReader): GraphQlResponse<T> {
        var dataValue: T? = null
        var errors: List<GraphQlResponse.GraphQlError>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    dataValue = nullableTNullableAnyAdapter.fromJson(reader)
                }
                1 -> {
                    // Each element is decoded by the GraphQlError adapter, which enforces the
                    // non-null extensions and code.
                    errors = nullableListOfGraphQlErrorAdapter.fromJson(reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return GraphQlResponse(
            dataValue,
            errors
        )
    }

    override fun toJson(writer: JsonWriter, value_: GraphQlResponse<T>?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        // Null data is handed to the T adapter, which must accept a null value.
        nullableTNullableAnyAdapter.toJson(writer, value_.data)
        writer.name("errors")
        nullableListOfGraphQlErrorAdapter.toJson(writer, value_.errors)
        writer.endObject()
    }

    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("GraphQlResponse").append(')')
    }
}
