/*
 * Reads and writes StyledButton using the keys style, title and url. title and url are required
 * and may not be null. style may be absent, in which case its default is used, but a JSON null
 * style is rejected. fromJson tracks whether style was seen in bit 0 of mask0. When it was not,
 * fromJson calls the default-argument constructor, found by reflection and cached in
 * constructorRef.
 */
package de.braletix.app.data.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("Unused")
class StyledButtonJsonAdapter(
        moshi: Moshi,
) : JsonAdapter<StyledButton>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
            "style", "title", "url"
    )
    /**
     * Moshi's enum adapter turns the annotated JSON names into Style constants.
     */
    private val styleAdapter: JsonAdapter<StyledButton.Style> = moshi.adapter(StyledButton.Style::class.java, emptySet(),
            "style")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")

    override fun toString(): String = "GeneratedJsonAdapter(StyledButton)"

    override fun fromJson(reader: JsonReader): StyledButton {
        reader.beginObject()
        // Only bit 0 is used: it is cleared when style is read and left set when style must take
        // its default.
        var mask0 = -1
        var style: StyledButton.Style? = null
        var title: String? = null
        var url: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // Null is refused even though style has a default, so a key present with a
                    // null value fails instead of falling back to WHITE.
                    style = styleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("style", "style", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
                }
                2 -> {
                    url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url", reader)
                }
            }
        }
        reader.endObject()
        // Example: {"title":"A","url":"B"} leaves mask0 at -1, so this test fails and the
        // reflective constructor applies the default style.
        if (mask0 == 0xfffffffe.toInt()) {
            // All parameters with defaults were set, call the constructor directly
            return StyledButton(
                    style = style as StyledButton.Style,
                    title = title ?: throw Util.missingProperty("title", "title", reader),
                    url = url ?: throw Util.missingProperty("url", "url", reader)
            )
        } else {
            // The Int and marker parameters select the Kotlin constructor that fills in defaults
            // for set mask bits; it is looked up on first need and then reused.
            @Suppress("DIFFERENT_NAMES_FOR_THE_SAME_PARAMETER_IN_SUPERTYPES")
            val localConstructor: Constructor<StyledButton> = this.constructorRef ?:
                    StyledButton::class.java.getDeclaredConstructor(StyledButton.Style::class.java,
                            String::class.java, String::class.java, Int::class.javaPrimitiveType,
                            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it
                            }
            return localConstructor.newInstance(
                    style,
                    title ?: throw Util.missingProperty("title", "title", reader),
                    url ?: throw Util.missingProperty("url", "url", reader),
                    mask0,
                    null
            )
        }
    }

    /**
     * Volatile so the cached constructor is visible across threads.
     */
    @Volatile
    private var constructorRef: Constructor<StyledButton>? = null

    override fun toJson(writer: JsonWriter, value: StyledButton?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Every key is written, including style when it equals the default.
        writer.name("style")
        styleAdapter.toJson(writer, value.style)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("url")
        stringAdapter.toJson(writer, value.url)
        writer.endObject()
    }
}
