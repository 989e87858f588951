/*
 * Reads and writes the FullRegistration variant as a JSON object whose only known key, __typename,
 * maps to the type property. fromJson walks the object once and records in a bit mask whether
 * __typename was seen. It then calls either the normal constructor or a cached synthetic
 * constructor, which lets Kotlin fill in the default for a missing type. toJson writes the same
 * single key back, and one shared String adapter handles the value in both directions.
 */
package de.braletix.app.data.auth.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class BusinessRegistrationData_RegistrationIntention_FullRegistrationJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<BusinessRegistrationData.RegistrationIntention.FullRegistration>() {
  /**
   * Index 0 in this list is the branch number that selectName returns for __typename in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("__typename")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "type")

  /**
   * The constructor is looked up on first need and cached; if two threads race, both store the
   * same constructor.
   */
  @Volatile
  private var constructorRef:
      Constructor<BusinessRegistrationData.RegistrationIntention.FullRegistration>? = null

  override fun fromJson(reader: JsonReader): BusinessRegistrationData.RegistrationIntention.FullRegistration {
    reader.beginObject()
    // Each cleared bit marks a parameter with a default value that was present in the JSON.
    var mask0 = -1
    var type: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type",
              "__typename", reader)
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
    // Example: with __typename present, mask0 is 0xfffffffe and the normal constructor runs. With
    // it absent, mask0 stays -1, so the synthetic constructor gets type null and fills in the
    // default.
    if (mask0 == 0xfffffffe.toInt()) {
      return BusinessRegistrationData.RegistrationIntention.FullRegistration(
          type = type as String
      )
    } else {
      // Missing values fall back to their defaults through the synthetic constructor.
      val localConstructor: Constructor<BusinessRegistrationData.RegistrationIntention.FullRegistration> =
          this.constructorRef
              ?: BusinessRegistrationData.RegistrationIntention.FullRegistration::class.java.getDeclaredConstructor(
                  String::class.java, Int::class.javaPrimitiveType,
                  Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      return localConstructor.newInstance(
          type,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: BusinessRegistrationData.RegistrationIntention.FullRegistration?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("__typename")
    stringAdapter.toJson(writer, value.type)
    writer.endObject()
  }

  override fun toString(): String =
      buildString(85) {
    append("GeneratedJsonAdapter(").append("BusinessRegistrationData.RegistrationIntention.FullRegistration").append(')')
  }
}
