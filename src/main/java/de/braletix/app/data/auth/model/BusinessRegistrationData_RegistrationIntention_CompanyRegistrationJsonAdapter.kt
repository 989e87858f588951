/*
 * Converts CompanyRegistration to and from a JSON object that has a single "__typename" key.
 * Reading clears bit 0 of a mask when that key appears. With the key present, it calls the
 * constructor directly. Without it, it calls the defaults constructor through reflection, so type
 * falls back to the class's simple name. Writing always emits the key with the stored type.
 */
package de.braletix.app.data.auth.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class BusinessRegistrationData_RegistrationIntention_CompanyRegistrationJsonAdapter(moshi:
        Moshi) : JsonAdapter<BusinessRegistrationData.RegistrationIntention.CompanyRegistration>() {
  private val options: JsonReader.Options = JsonReader.Options.of("__typename")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "type")

  @Volatile
  private var constructorRef: Constructor<BusinessRegistrationData.RegistrationIntention.CompanyRegistration>?
      = null

  override fun fromJson(reader: JsonReader):
      BusinessRegistrationData.RegistrationIntention.CompanyRegistration? {
    var type: String? = null
    // Only bit 0 is used, and it stands for type. It stays set, which means use the default, until
    // "__typename" is read.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          type = stringAdapter.fromJson(reader)
          if (type == null) {
            // The error names both the Kotlin property "type" and its JSON key "__typename".
            throw Util.unexpectedNull("type", "__typename", reader)
          }
          mask0 = mask0 and 0x1.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffffe is -1 with bit 0 cleared, meaning "__typename" was read. An empty object leaves
    // the mask at -1 and takes the reflective branch.
    return if (mask0 == 0xfffffffe.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      BusinessRegistrationData.RegistrationIntention.CompanyRegistration(
          type = type as String)
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor: Constructor<BusinessRegistrationData.RegistrationIntention.CompanyRegistration> =
          this.constructorRef ?:
          BusinessRegistrationData.RegistrationIntention.CompanyRegistration::class.java.getDeclaredConstructor(String::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            this.constructorRef = it
          }
      localConstructor.newInstance(
          type,
          mask0,
          /* DefaultConstructorMarker */ null
      )
    }
  }

  override
      /**
       * Null is refused, and the type string is written as it is stored, even if it differs from
       * the class name.
       */
      fun toJson(writer: JsonWriter, registration:
      BusinessRegistrationData.RegistrationIntention.CompanyRegistration?) {
    if (registration == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("__typename")
    stringAdapter.toJson(writer, registration.type)

    writer.endObject()
  }

  override fun toString(): String = buildString(88) {
      append("GeneratedJsonAdapter(").append("BusinessRegistrationData.RegistrationIntention.CompanyRegistration").append(')')
      }
}
