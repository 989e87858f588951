/*
 * Converts StatusAlertInfo to and from JSON with Moshi's streaming reader and writer. fromJson
 * collects each known field into a nullable local and skips unknown names. It builds the object
 * only after the whole JSON object is read, so a missing field is reported at the end rather than
 * at the first gap. toJson writes the four names in a fixed order and hands the values to the list
 * and string adapters, which are created once in the constructor.
 */
package de.braletix.app.data.statusalert.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

/**
 * JSON adapter for [StatusAlertInfo].
 */
class StatusAlertInfoJsonAdapter(moshi: Moshi) : JsonAdapter<StatusAlertInfo>() {
    /**
     * The name order here sets the indices selectName returns: 0 visibleForClient, 1 title, 2
     * message, 3 buttonTitle. Reordering it breaks the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("visibleForClient",
        "title",
        "message",
        "buttonTitle")

    private val listOfStringAdapter: JsonAdapter<List<String>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(),
            "visibleForClient")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(),
        "title")

    override fun fromJson(reader: JsonReader): StatusAlertInfo {
        var visibleForClient: List<String>? = null
        var title: String? = null
        var message: String? = null
        var buttonTitle: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null is rejected at once through unexpectedNull, unlike an
                    // absent key, which is caught only after endObject.
                    visibleForClient = listOfStringAdapter.fromJson(reader) ?: throw unexpectedNull("visibleForClient",
                        "visibleForClient", reader)
                }
                1 -> {
                    title = stringAdapter.fromJson(reader) ?: throw unexpectedNull("title",
                        "title", reader)
                }
                2 -> {
                    message = stringAdapter.fromJson(reader) ?: throw unexpectedNull("message",
                        "message", reader)
                }
                3 -> {
                    buttonTitle = stringAdapter.fromJson(reader) ?: throw unexpectedNull("buttonTitle",
                        "buttonTitle", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A local that is still null means its key never appeared. For example, input with only
        // title and message fails on visibleForClient first.
        return StatusAlertInfo(visibleForClient
            ?: throw missingProperty("visibleForClient", "visibleForClient", reader),
            title ?: throw missingProperty("title", "title", reader),
            message ?: throw missingProperty("message", "message", reader),
            buttonTitle ?: throw missingProperty("buttonTitle", "buttonTitle", reader))
    }

    override fun toJson(writer: JsonWriter, value: StatusAlertInfo?) {
        // Null is refused here, so callers that need null output must wrap this adapter with
        // nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("visibleForClient")
        listOfStringAdapter.toJson(writer, value.visibleForClient)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("message")
        stringAdapter.toJson(writer, value.message)
        writer.name("buttonTitle")
        stringAdapter.toJson(writer, value.buttonTitle)
        writer.endObject()
    }

    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("StatusAlertInfo").append(')')
    }
}
