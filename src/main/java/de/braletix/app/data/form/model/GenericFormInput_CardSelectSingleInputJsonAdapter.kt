/*
 * Reads and writes GenericFormInput.CardSelectSingleInput as a JSON object with four keys. Every
 * value is a string or a boolean, so one string adapter serves type, elementId and optionId. The
 * mask records whether __typename arrived, and that choice decides between the direct constructor
 * and the reflected default-argument constructor.
 */
package de.braletix.app.data.form.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class GenericFormInput_CardSelectSingleInputJsonAdapter(moshi: Moshi) : JsonAdapter<GenericFormInput.CardSelectSingleInput>() {
    
    /**
     * Index 3 is optionId, a single string, which is why no list adapter is needed.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("__typename", "elementId", "isQuiz", "optionId")
    
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "type")
    
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "isQuiz")
    
    /**
     * This is filled on first use of the default-argument path. Volatile makes a stored
     * constructor visible across threads, and two threads racing both store an equal value.
     */
    @Volatile
    private var constructorRef: Constructor<GenericFormInput.CardSelectSingleInput>? = null
    
    override fun fromJson(reader: JsonReader): GenericFormInput.CardSelectSingleInput {
        var mask = -1
        var type: String? = null
        var elementId: String? = null
        var isQuiz: Boolean? = null
        var optionId: String? = null
        
        reader.beginObject()
        while (reader.hasNext()) {
            // An unknown key yields -1. A repeated known key overwrites the earlier value, so the
            // last occurrence wins.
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
                    isQuiz = booleanAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("isQuiz", "isQuiz", reader)
                }
                
                3 -> {
                    optionId = stringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("optionId", "optionId", reader)
                }
                
                -1 -> {
                    // Unknown name, skip it and its value
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        
        // Only bit 0 is ever cleared, so the mask is either -1 or -2 at this point.
        if (mask == -2) {
            return GenericFormInput.CardSelectSingleInput(
                type = type as String,
                elementId = elementId ?: throw Util.missingProperty("elementId", "elementId", reader),
                isQuiz = isQuiz ?: throw Util.missingProperty("isQuiz", "isQuiz", reader),
                optionId = optionId ?: throw Util.missingProperty("optionId", "optionId", reader),
            )
        }
        
        // The parameter types must match the synthetic constructor exactly (four properties, the
        // int mask, the marker), or getDeclaredConstructor throws NoSuchMethodException.
        val constructor = this.constructorRef ?: GenericFormInput.CardSelectSingleInput::class.java.getDeclaredConstructor(
            String::class.java, String::class.java, Boolean::class.javaPrimitiveType,
            String::class.java, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also {
            this.constructorRef = it
        }

        // The trailing null fills the marker slot, and the missing-key checks run before
        // reflection.
        val result = constructor.newInstance(
            type,
            elementId ?: throw Util.missingProperty("elementId", "elementId", reader),
            isQuiz ?: throw Util.missingProperty("isQuiz", "isQuiz", reader),
            optionId ?: throw Util.missingProperty("optionId", "optionId", reader),
            mask,
            null
        )
        
        return result
    }
    
    override fun toJson(writer: JsonWriter, input: GenericFormInput.CardSelectSingleInput?) {
        // Null input is refused rather than written as JSON null. Callers needing that must wrap
        // the adapter with nullSafe.
        if (input == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("__typename")
        stringAdapter.toJson(writer, input.type)
        writer.name("elementId")
        stringAdapter.toJson(writer, input.elementId)
        writer.name("isQuiz")
        booleanAdapter.toJson(writer, input.isQuiz)
        writer.name("optionId")
        stringAdapter.toJson(writer, input.optionId)
        writer.endObject()
    }
    
    override fun toString(): String {
        // 21 + 38 + 1 = 60 characters, so the builder never grows.
        return buildString(60) {
            append("GeneratedJsonAdapter(")
            append("GenericFormInput.CardSelectSingleInput")
            append(')')
        }
    }
}
