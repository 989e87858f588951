/*
 * Maps GenericFormInput.ConsentInput to and from a five-key JSON object. Three string keys and two
 * boolean keys share one string adapter and one boolean adapter. As in its sibling adapters, only
 * __typename may be absent. Its presence sends construction through the primary constructor, and
 * its absence sends it through a cached reflective call that lets the declared default for type
 * apply. Every other key is required, and any explicit null is rejected.
 */
package de.braletix.app.data.form.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class GenericFormInput_ConsentInputJsonAdapter(moshi: Moshi) : JsonAdapter<GenericFormInput.ConsentInput>() {
    
    /**
     * The indices are 0 for __typename, 1 for elementId, 2 for optionId, 3 for isChecked and 4 for
     * isExpanded.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("__typename", "elementId", "optionId", "isChecked", "isExpanded")
    
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "type")
    
    /**
     * The primitive boolean type is requested, and this one adapter reads and writes both
     * isChecked and isExpanded.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "isChecked")
    
    @Volatile
    private var constructorRef: Constructor<GenericFormInput.ConsentInput>? = null
    
    override fun fromJson(reader: JsonReader): GenericFormInput.ConsentInput {
        // This starts with all bits set, and bit 0 is cleared when a non-null __typename is read.
        var mask = -1
        var type: String? = null
        var elementId: String? = null
        var optionId: String? = null
        var isChecked: Boolean? = null
        var isExpanded: Boolean? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    type = stringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("type", "__typename", reader)

                    // Explicitly clear the mask bit
                    mask = mask and 1.inv()
                }

                1 -> {
                    elementId = stringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("elementId", "elementId", reader)
                }

                2 -> {
                    optionId = stringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("optionId", "optionId", reader)
                }

                3 -> {
                    isChecked = booleanAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("isChecked", "isChecked", reader)
                }

                4 -> {
                    // A missing isExpanded is not defaulted. It fails later with missingProperty,
                    // just like isChecked.
                    isExpanded = booleanAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("isExpanded", "isExpanded", reader)
                }

                -1 -> {
                    // Unknown name, skip it and its value
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // If -2, every property came from the JSON, so no default is involved.
        if (mask == -2) {
            return GenericFormInput.ConsentInput(
                type = type as String,
                elementId = elementId ?: throw Util.missingProperty("elementId", "elementId", reader),
                optionId = optionId ?: throw Util.missingProperty("optionId", "optionId", reader),
                isChecked = isChecked ?: throw Util.missingProperty("isChecked", "isChecked", reader),
                isExpanded = isExpanded ?: throw Util.missingProperty("isExpanded", "isExpanded", reader),
            )
        }

        // The five property types, then int and the marker, must follow the declaration order of
        // ConsentInput's synthetic constructor. The first successful lookup is stored for reuse.
        val constructor = this.constructorRef ?: GenericFormInput.ConsentInput::class.java.getDeclaredConstructor(
            String::class.java, String::class.java, String::class.java, Boolean::class.javaPrimitiveType,
            Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also {
            this.constructorRef = it
        }

        // Example: JSON lacking __typename keeps the mask at -1, so the constructor applies the
        // type default while taking the four other values as given.
        val result = constructor.newInstance(
            type,
            elementId ?: throw Util.missingProperty("elementId", "elementId", reader),
            optionId ?: throw Util.missingProperty("optionId", "optionId", reader),
            isChecked ?: throw Util.missingProperty("isChecked", "isChecked", reader),
            isExpanded ?: throw Util.missingProperty("isExpanded", "isExpanded", reader),
            mask,
            null
        )

        return result
    }
    
    override fun toJson(writer: JsonWriter, input: GenericFormInput.ConsentInput?) {
        // This throws instead of writing null, so nullable fields must use nullSafe.
        if (input == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Output keys keep the options order, and __typename is always emitted.
        writer.beginObject()
        writer.name("__typename")
        stringAdapter.toJson(writer, input.type)
        writer.name("elementId")
        stringAdapter.toJson(writer, input.elementId)
        writer.name("optionId")
        stringAdapter.toJson(writer, input.optionId)
        writer.name("isChecked")
        booleanAdapter.toJson(writer, input.isChecked)
        writer.name("isExpanded")
        booleanAdapter.toJson(writer, input.isExpanded)
        writer.endObject()
    }
    
    override fun toString(): String {
        // 21 prefix characters plus 29 for the name plus one parenthesis gives 51.
        return buildString(51) {
            append("GeneratedJsonAdapter(")
            append("GenericFormInput.ConsentInput")
            append(')')
        }
    }
}
