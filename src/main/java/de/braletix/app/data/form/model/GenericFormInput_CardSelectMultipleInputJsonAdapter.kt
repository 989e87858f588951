/*
 * Converts between a JSON object and GenericFormInput.CardSelectMultipleInput using Moshi's
 * streaming reader and writer. fromJson accepts keys in any order and hands each value to a shared
 * string, boolean or string-list adapter. It then builds the object with the primary constructor,
 * or, when __typename was absent, with the reflected default-argument constructor cached in
 * constructorRef. toJson writes the four properties back in a fixed order, writing the type
 * property under the __typename key.
 */
package de.braletix.app.data.form.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class GenericFormInput_CardSelectMultipleInputJsonAdapter(moshi: Moshi) : JsonAdapter<GenericFormInput.CardSelectMultipleInput>() {
    
    /**
     * The key order here fixes the indices that selectName returns, 0 for __typename through 3 for
     * optionIds, so reordering it means renumbering the branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("__typename", "elementId", "isQuiz", "optionIds")
    
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "type")
    
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "isQuiz")
    
    private val listOfStringAdapter: JsonAdapter<List<String>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "optionIds")
    
    @Volatile
    private var constructorRef: Constructor<GenericFormInput.CardSelectMultipleInput>? = null
    
    override fun fromJson(reader: JsonReader): GenericFormInput.CardSelectMultipleInput {
        // Bit 0 stands for the type parameter. It starts set and is cleared only after a non-null
        // __typename is read, so -1 means absent and -2 means present.
        var mask = -1
        var type: String? = null
        var elementId: String? = null
        var isQuiz: Boolean? = null
        var optionIds: List<String>? = null
        
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null is rejected with both the Kotlin name and the JSON
                    // key, not treated as absent.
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
                    optionIds = listOfStringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("optionIds", "optionIds", reader)
                }
                
                -1 -> {
                    // Unknown name, skip it and its value
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        
        // Here __typename was read, so type is non-null and the cast cannot fail. The other
        // required fields still throw missingProperty if their keys never appeared.
        if (mask == -2) {
            return GenericFormInput.CardSelectMultipleInput(
                type = type as String,
                elementId = elementId ?: throw Util.missingProperty("elementId", "elementId", reader),
                isQuiz = isQuiz ?: throw Util.missingProperty("isQuiz", "isQuiz", reader),
                optionIds = optionIds ?: throw Util.missingProperty("optionIds", "optionIds", reader),
            )
        }
        
        // This is reached only when __typename was missing. The synthetic constructor takes the
        // four values plus the mask and a marker, and since bit 0 is still set it uses the
        // declared default for type in place of the null passed.
        val constructor = this.constructorRef ?: GenericFormInput.CardSelectMultipleInput::class.java.getDeclaredConstructor(
            String::class.java, String::class.java, Boolean::class.javaPrimitiveType,
            List::class.java, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also {
            this.constructorRef = it
        }

        val result = constructor.newInstance(
            type,
            elementId ?: throw Util.missingProperty("elementId", "elementId", reader),
            isQuiz ?: throw Util.missingProperty("isQuiz", "isQuiz", reader),
            optionIds ?: throw Util.missingProperty("optionIds", "optionIds", reader),
            mask,
            null
        )
        
        return result
    }
    
    override fun toJson(writer: JsonWriter, input: GenericFormInput.CardSelectMultipleInput?) {
        if (input == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys follow the options order, and __typename is always written, so reading this output
        // back takes the primary-constructor path.
        writer.beginObject()
        writer.name("__typename")
        stringAdapter.toJson(writer, input.type)
        writer.name("elementId")
        stringAdapter.toJson(writer, input.elementId)
        writer.name("isQuiz")
        booleanAdapter.toJson(writer, input.isQuiz)
        writer.name("optionIds")
        listOfStringAdapter.toJson(writer, input.optionIds)
        writer.endObject()
    }
    
    override fun toString(): String {
        // The capacity of 62 is exactly the result length: 21 prefix characters, 40 for the class
        // name and one parenthesis.
        return buildString(62) {
            append("GeneratedJsonAdapter(")
            append("GenericFormInput.CardSelectMultipleInput")
            append(')')
        }
    }
}
