/*
 * Converts Registration to and from JSON using ten keys. fromJson keeps one nullable local per
 * property and fills them as keys arrive in any order. Only then does it build the object, so a
 * missing required key fails after the whole object is consumed. Nested address and consent values
 * are delegated to adapters obtained from the Moshi instance. toJson writes the ten keys in the
 * same order as options.
 */
package de.braletix.app.data.auth.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import de.braletix.app.data.common.Consent
import com.squareup.moshi.internal.Util

class RegistrationJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Registration>() {
  /**
   * The key order here fixes the indices selectName returns: 0 is "email" through 9 is
   * "hasPurchased", matching the when branches below.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("email", "firstName", "lastName", "gender", "userType",
      "primaryAddress", "consent", "password", "claimCode", "hasPurchased")

  /**
   * This single non-null string adapter is shared by email, firstName, lastName, gender, userType
   * and password.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "email")

  private val addressAdapter: JsonAdapter<Address> = moshi.adapter(Address::class.java, emptySet(), "address")

  private val consentAdapter: JsonAdapter<Consent> = moshi.adapter(Consent::class.java, emptySet(), "consent")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "claimId")

  /**
   * javaObjectType requests the boxed Boolean, so a JSON null can be returned as a Kotlin null.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "hasPurchased")

  override fun fromJson(reader: JsonReader): Registration {
    var email: String? = null
    var firstName: String? = null
    var lastName: String? = null
    var gender: String? = null
    var userType: String? = null
    var address: Address? = null
    var consent: Consent? = null
    var password: String? = null
    var claimId: String? = null
    var hasPurchased: Boolean? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // If a key repeats, the later value overwrites the earlier one in its local.
      when (reader.selectName(options)) {
        0 -> email = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("email", "email",
            reader)
        1 -> firstName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("firstName",
            "firstName", reader)
        2 -> lastName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lastName",
            "lastName", reader)
        3 -> gender = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("gender", "gender",
            reader)
        4 -> userType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userType",
            "userType", reader)
        // Errors name both the Kotlin property and the JSON key, which differ here: "address"
        // versus "primaryAddress".
        5 -> address = addressAdapter.fromJson(reader) ?: throw Util.unexpectedNull("address",
            "primaryAddress", reader)
        6 -> consent = consentAdapter.fromJson(reader) ?: throw Util.unexpectedNull("consent",
            "consent", reader)
        7 -> password = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("password",
            "password", reader)
        // Nullable keys accept JSON null and may also be absent. In either case the property ends
        // up null.
        8 -> claimId = nullableStringAdapter.fromJson(reader)
        9 -> hasPurchased = nullableBooleanAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Each required local is checked here. For example, input lacking "password" throws
    // missingProperty naming password, even if every other key was valid.
    return Registration(
        email = email ?: throw Util.missingProperty("email", "email", reader),
        firstName = firstName ?: throw Util.missingProperty("firstName", "firstName", reader),
        lastName = lastName ?: throw Util.missingProperty("lastName", "lastName", reader),
        gender = gender ?: throw Util.missingProperty("gender", "gender", reader),
        userType = userType ?: throw Util.missingProperty("userType", "userType", reader),
        address = address ?: throw Util.missingProperty("address", "primaryAddress", reader),
        consent = consent ?: throw Util.missingProperty("consent", "consent", reader),
        password = password ?: throw Util.missingProperty("password", "password", reader),
        claimId = claimId,
        hasPurchased = hasPurchased
    )
  }

  override fun toJson(writer: JsonWriter, value: Registration?) {
    // Null input is refused. Wrapping the adapter with nullSafe() turns it into a JSON null
    // instead.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("email")
    stringAdapter.toJson(writer, value.email)
    writer.name("firstName")
    stringAdapter.toJson(writer, value.firstName)
    writer.name("lastName")
    stringAdapter.toJson(writer, value.lastName)
    writer.name("gender")
    stringAdapter.toJson(writer, value.gender)
    writer.name("userType")
    stringAdapter.toJson(writer, value.userType)
    writer.name("primaryAddress")
    addressAdapter.toJson(writer, value.address)
    writer.name("consent")
    consentAdapter.toJson(writer, value.consent)
    writer.name("password")
    stringAdapter.toJson(writer, value.password)
    // The Kotlin property claimId is written under the key "claimCode", matching index 8 in
    // fromJson.
    writer.name("claimCode")
    nullableStringAdapter.toJson(writer, value.claimId)
    writer.name("hasPurchased")
    nullableBooleanAdapter.toJson(writer, value.hasPurchased)
    writer.endObject()
  }

  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("Registration").append(')') }
}
