/*
 * Converts CurrentSection to and from a JSON object. fromJson reads the keys in a selectName loop,
 * and toJson writes them in a fixed order. The constructor gets one String adapter and one
 * List<StoreSection> adapter from the given Moshi, and both directions reuse them. Reading keeps
 * each field in a nullable local and builds the object only after endObject. A JSON null or a
 * missing key therefore throws instead of producing a partial CurrentSection.
 */
package de.braletix.app.data.shop.instore.model

import app.content.StoreSection
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * Moshi adapter that reads and writes [CurrentSection].
 */
class CurrentSectionJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CurrentSection>() {
    /**
     * Index order matters: selectName returns 0 for name and 1 for sections, which matches the
     * when branches in fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("name", "sections")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "name")

    private val listOfStoreSectionAdapter: JsonAdapter<List<StoreSection>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, StoreSection::class.java),
            emptySet(),
            "sections",
        )

    override fun fromJson(
        reader: JsonReader,
    ): CurrentSection {
        var name: String? = null
        var sections: List<StoreSection>? = null

        reader.beginObject()

        // A repeated key overwrites the earlier value, so {"name":"A","name":"B"} yields name B.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    name =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "name",
                                "name",
                                reader,
                            )
                }

                1 -> {
                    sections =
                        listOfStoreSectionAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("sections", "sections", reader)
                }

                -1 -> {
                    // unknown property, skip it
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // Both fields are required. For {"name":"A"}, sections is still null here, so
        // missingProperty throws, naming sections and the reader path.
        return CurrentSection(
            name = name ?: throw Util.missingProperty("name", "name", reader),
            sections = sections ?: throw Util.missingProperty("sections", "sections", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: CurrentSection?,
    ) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value.name)

        writer.name("sections")
        listOfStoreSectionAdapter.toJson(writer, value.sections)

        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(CurrentSection)"
}
