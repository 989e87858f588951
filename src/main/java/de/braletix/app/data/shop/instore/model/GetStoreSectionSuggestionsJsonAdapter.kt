/*
 * Converts GetStoreSectionSuggestions to and from a JSON object whose only key,
 * storeSectionSuggestions, holds a list of strings, handing the list itself to an adapter obtained
 * from Moshi. Reading collects the list into a local variable and builds the model only after the
 * object closes, while writing emits that same single key.
 */
package de.braletix.app.data.shop.instore.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class GetStoreSectionSuggestionsJsonAdapter(moshi: Moshi) : JsonAdapter<GetStoreSectionSuggestions>() {

    /**
     * selectName returns 0 for storeSectionSuggestions and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("storeSectionSuggestions")

    private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "suggestions")

    override fun fromJson(reader: JsonReader): GetStoreSectionSuggestions {
        var suggestions: List<String>? = null

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null fails right away instead of counting as an absent key.
                0 -> suggestions = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("suggestions", "storeSectionSuggestions", reader)
                -1 -> {
                    // Unknown keys and their values are skipped, so extra fields do not break
                    // parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        // If the key never appeared, parsing fails with a missing-property error naming the
        // property and its JSON key.
        return GetStoreSectionSuggestions(suggestions ?: throw Util.missingProperty("suggestions", "storeSectionSuggestions", reader))
    }

    override fun toJson(writer: JsonWriter, suggestions: GetStoreSectionSuggestions?) {
        if (suggestions == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("storeSectionSuggestions")
        listOfStringAdapter.toJson(writer, suggestions.suggestions)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(${"GetStoreSectionSuggestions"})"
}
