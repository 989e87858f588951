/*
 * Converts GraphQlDorsaTroResponse to and from JSON, letting the Kotlin default for
 * processingStatus apply when the key is missing. fromJson tracks in a bit mask which parameters
 * were read. When all were present it calls the normal constructor. Otherwise it calls the
 * synthetic defaults constructor through reflection and caches that lookup in constructorRef.
 */
package de.braletix.app.data.network.interceptor

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class GraphQlDorsaTroResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<GraphQlDorsaTroResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "processingStatus",
    )

    private val processingStatusAdapter: JsonAdapter<GraphQlDorsaTroResponse.ProcessingStatus> =
        moshi.adapter(GraphQlDorsaTroResponse.ProcessingStatus::class.java,
                emptySet(), "processingStatus")

    /**
     * Volatile so that a constructor looked up on one thread is seen by other threads. If two
     * threads race, each may look it up once, which only repeats work.
     */
    @Volatile
    private var constructorRef: Constructor<GraphQlDorsaTroResponse>? = null

    override fun fromJson(reader: JsonReader): GraphQlDorsaTroResponse {
        var processingStatus: GraphQlDorsaTroResponse.ProcessingStatus? = null
        // Starts as all ones; bit 0 still set means processingStatus was not read and its default
        // must be used.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    processingStatus =
                        processingStatusAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("processingStatus",
                                    "processingStatus", reader)
                    // Clear bit 0: the value was present, so no default applies.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Equals 0xfffffffe only when bit 0 was cleared, meaning the key was present, so the cast
        // below cannot see null.
        return if (mask0 == 0xfffffffe.toInt()) {
            @Suppress("UNCHECKED_CAST")
            GraphQlDorsaTroResponse(
                processingStatus = processingStatus as GraphQlDorsaTroResponse.ProcessingStatus
            )
        } else {
            val localConstructor: Constructor<GraphQlDorsaTroResponse> =
                constructorRef ?: GraphQlDorsaTroResponse::class.java.getDeclaredConstructor(
                    GraphQlDorsaTroResponse.ProcessingStatus::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { constructorRef = it }
            // The synthetic constructor takes the value, the mask and a marker. With mask -1 it
            // ignores the null processingStatus and uses NOT_PROCESSED, so {} yields
            // NOT_PROCESSED.
            localConstructor.newInstance(
                processingStatus,
                mask0,
                null,
            )
        }
    }

    override fun toJson(writer: JsonWriter, response: GraphQlDorsaTroResponse?) {
        if (response == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("processingStatus")
        processingStatusAdapter.toJson(writer, response.processingStatus)
        writer.endObject()
    }

    override fun toString(): String = buildString(56) {
        append("GeneratedJsonAdapter(").append("GraphQlDorsaTroResponse").append(')')
    }
}
