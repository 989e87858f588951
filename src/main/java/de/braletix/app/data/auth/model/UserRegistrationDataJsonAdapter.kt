/*
 * Converts UserRegistrationData to and from JSON with Moshi, handing each property to a delegate
 * adapter for its type. fromJson matches each name to an index through options and keeps the
 * values in locals. It records in a bitmask which defaulted properties appeared, then builds the
 * object either through the primary constructor or through a reflectively found constructor that
 * fills in Kotlin defaults for the absent ones. That constructor is cached in constructorRef.
 * toJson writes all ten properties in a fixed order.
 */
package de.braletix.app.data.auth.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import de.braletix.app.data.graphql.type.CountryCode
import java.lang.reflect.Constructor

class UserRegistrationDataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<UserRegistrationData>() {
  /**
   * The position of each name here is the index selectName returns, and the when cases in fromJson
   * rely on that order. Reordering these names without changing the cases would put values into
   * the wrong properties.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("userType",
      "email",
      "password",
      "gender",
      "firstName",
      "lastName",
      "countryCode",
      "claimId",
      "addressData",
      "hasPurchased")

  private val userTypeAdapter: JsonAdapter<UserType> = moshi.adapter(UserType::class.java, emptySet(),
      "userType")

  /**
   * One adapter serves all five String properties: email, password, firstName, lastName and
   * claimId.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "email")

  private val nullableGenderAdapter: JsonAdapter<UserRegistrationData.Gender?> =
      moshi.adapter(UserRegistrationData.Gender::class.java, emptySet(), "gender")

  private val nullableCountryCodeAdapter: JsonAdapter<CountryCode?> =
      moshi.adapter(CountryCode::class.java, emptySet(), "countryCode")

  private val addressDataAdapter: JsonAdapter<UserRegistrationData.AddressData> =
      moshi.adapter(UserRegistrationData.AddressData::class.java, emptySet(), "addressData")

  /**
   * javaObjectType asks for the boxed Boolean, so a JSON null can be read as null instead of being
   * rejected.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "hasPurchased")

  /**
   * Volatile so a constructor found by one thread is visible to others. Two threads may still both
   * look it up, which only repeats the reflection.
   */
  @Volatile
  private var constructorRef: Constructor<UserRegistrationData>? = null

  override fun fromJson(reader: JsonReader): UserRegistrationData {
    // Starts with all bits set. Reading the property at index k clears bit k, for k from 1 to 9. A
    // bit still set after the loop means that property was absent and needs its default.
    var mask0 = -1
    var userType: UserType? = null
    var email: String? = null
    var password: String? = null
    var gender: UserRegistrationData.Gender? = null
    var firstName: String? = null
    var lastName: String? = null
    var countryCode: CountryCode? = null
    var claimId: String? = null
    var addressData: UserRegistrationData.AddressData? = null
    var hasPurchased: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Names not in options are skipped together with their values, so extra JSON keys are
          // ignored.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // userType has no default, so an explicit JSON null is an error and clears no mask bit.
          userType = userTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userType",
              "userType", reader)
        }
        1 -> {
          email = nullableStringAdapter.fromJson(reader)

          mask0 = mask0 and 0x00000002.inv()
        }
        2 -> {
          password = nullableStringAdapter.fromJson(reader)

          mask0 = mask0 and 0x00000004.inv()
        }
        3 -> {
          gender = nullableGenderAdapter.fromJson(reader)

          mask0 = mask0 and 0x00000008.inv()
        }
        4 -> {
          firstName = nullableStringAdapter.fromJson(reader)

          mask0 = mask0 and 0x00000010.inv()
        }
        5 -> {
          lastName = nullableStringAdapter.fromJson(reader)

          mask0 = mask0 and 0x00000020.inv()
        }
        6 -> {
          countryCode = nullableCountryCodeAdapter.fromJson(reader)

          mask0 = mask0 and 0x00000040.inv()
        }
        7 -> {
          claimId = nullableStringAdapter.fromJson(reader)

          mask0 = mask0 and 0x00000080.inv()
        }
        8 -> {
          // Unlike the other defaulted properties, addressData is non-nullable, so an explicit
          // null is rejected instead of stored.
          addressData = addressDataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("addressData",
              "addressData", reader)
          mask0 = mask0 and 0x00000100.inv()
        }
        9 -> {
          hasPurchased = nullableBooleanAdapter.fromJson(reader)

          mask0 = mask0 and 0x00000200.inv()
        }
      }
    }
    reader.endObject()
    // Every defaulted property was read, so the primary constructor can be used directly
    if (mask0 == 0xfffffc01.toInt()) {
      // The addressData cast cannot fail here, because bit 8 is cleared only after a non-null
      // assignment.
      return UserRegistrationData(
          userType = userType ?: throw Util.missingProperty("userType", "userType", reader),
          email = email,
          password = password,
          gender = gender,
          firstName = firstName,
          lastName = lastName,
          countryCode = countryCode,
          claimId = claimId,
          addressData = addressData as UserRegistrationData.AddressData,
          hasPurchased = hasPurchased
      )
    } else {
      // The extra Int parameter carries the mask, and the marker type stands last. This overload
      // applies the declared defaults for every parameter whose mask bit is set.
      val localConstructor = constructorRef ?:
          UserRegistrationData::class.java.getDeclaredConstructor(
          UserType::class.java,
          String::class.java,
          String::class.java,
          UserRegistrationData.Gender::class.java,
          String::class.java,
          String::class.java,
          CountryCode::class.java,
          String::class.java,
          UserRegistrationData.AddressData::class.java,
          Boolean::class.javaObjectType,
          Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
      // The null fills the marker parameter. If addressData was absent, bit 8 is set, so the
      // object gets AddressData() even though null is passed in that slot. A missing userType
      // still throws before the constructor is called.
      return localConstructor.newInstance(
          userType ?: throw Util.missingProperty("userType", "userType", reader),
          email,
          password,
          gender,
          firstName,
          lastName,
          countryCode,
          claimId,
          addressData,
          hasPurchased,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: UserRegistrationData?) {
    // This adapter rejects a null root value; wrap it with nullSafe() to allow one.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every property name is written, nulls included, through the nullable delegates. Whether a
    // null name/value pair survives in the output depends on the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("userType")
    userTypeAdapter.toJson(writer, value.userType)

    writer.name("email")
    nullableStringAdapter.toJson(writer, value.email)

    writer.name("password")
    nullableStringAdapter.toJson(writer, value.password)

    writer.name("gender")
    nullableGenderAdapter.toJson(writer, value.gender)

    writer.name("firstName")
    nullableStringAdapter.toJson(writer, value.firstName)

    writer.name("lastName")
    nullableStringAdapter.toJson(writer, value.lastName)

    writer.name("countryCode")
    nullableCountryCodeAdapter.toJson(writer, value.countryCode)

    writer.name("claimId")
    nullableStringAdapter.toJson(writer, value.claimId)

    writer.name("addressData")
    addressDataAdapter.toJson(writer, value.addressData)

    writer.name("hasPurchased")
    nullableBooleanAdapter.toJson(writer, value.hasPurchased)

    writer.endObject()
  }

  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("UserRegistrationData").append(')') }
}
