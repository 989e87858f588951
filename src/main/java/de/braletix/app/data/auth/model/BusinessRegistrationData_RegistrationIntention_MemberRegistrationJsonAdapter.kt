/*
 * Reads and writes the MemberRegistration variant as a JSON object with a required code and a
 * __typename key stored as type. fromJson scans the keys once and tracks only type in a bit mask,
 * because code has no default. It picks the normal constructor when __typename was present, or a
 * cached synthetic constructor that supplies the default type when it was not. toJson writes both
 * keys with the one shared String adapter.
 */
package de.braletix.app.data.auth.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class BusinessRegistrationData_RegistrationIntention_MemberRegistrationJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<BusinessRegistrationData.RegistrationIntention.MemberRegistration>() {
  private val options: JsonReader.Options = JsonReader.Options.of("code", "__typename")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "code")

  @Volatile
  private var constructorRef:
      Constructor<BusinessRegistrationData.RegistrationIntention.MemberRegistration>? = null

  override fun fromJson(reader: JsonReader): BusinessRegistrationData.RegistrationIntention.MemberRegistration {
    reader.beginObject()
    // Each cleared bit marks a parameter with a default value that was present in the JSON.
    var mask0 = -1
    var code: String? = null
    var type: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // code gets no mask bit: a JSON null here throws at once, and a missing code throws
        // missingProperty in either constructor branch.
        0 -> code = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code",
            reader)

        1 -> {
          type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type",
              "__typename", reader)
          // Bit 1 matches type's position as the second constructor parameter; bit 0, which
          // belongs to code, is never cleared.
          mask0 = mask0 and 0xfffffffd.toInt()
        }

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    if (mask0 == 0xfffffffd.toInt()) {
      return BusinessRegistrationData.RegistrationIntention.MemberRegistration(
          code = code ?: throw Util.missingProperty("code", "code", reader),
          type = type as String
      )
    } else {
      // Missing values fall back to their defaults through the synthetic constructor.
      val localConstructor: Constructor<BusinessRegistrationData.RegistrationIntention.MemberRegistration> =
          this.constructorRef
              ?: BusinessRegistrationData.RegistrationIntention.MemberRegistration::class.java.getDeclaredConstructor(
                  String::class.java, String::class.java, Int::class.javaPrimitiveType,
                  Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Example: {"code":"A1"} leaves mask0 at -1, so this call passes code A1, type null and mask
      // -1, and the class uses its default for type. The trailing null fills the marker parameter.
      return localConstructor.newInstance(
          code ?: throw Util.missingProperty("code", "code", reader),
          type,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: BusinessRegistrationData.RegistrationIntention.MemberRegistration?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("code")
    stringAdapter.toJson(writer, value.code)
    writer.name("__typename")
    stringAdapter.toJson(writer, value.type)
    writer.endObject()
  }

  override fun toString(): String =
      buildString(87) {
    append("GeneratedJsonAdapter(").append("BusinessRegistrationData.RegistrationIntention.MemberRegistration").append(')')
  }
}
