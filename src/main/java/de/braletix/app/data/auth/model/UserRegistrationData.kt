/*
 * Holds a user's sign-up details as a mutable record that Moshi can read and write as JSON.
 * Callers fill the fields step by step. reset() clears the entered data, and toRegistration turns
 * the record into a Registration only when every required value is present. Most text values have
 * commas stripped on the way out.
 */
package de.braletix.app.data.auth.model

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import de.braletix.app.data.common.Consent
import de.braletix.app.data.graphql.type.CountryCode
import app.extensions.removeCommas

@Keep
@JsonClass(generateAdapter = true)
data class UserRegistrationData(
  @Json(name = "userType") val userType: UserType,
  @Json(name = "email") var email: String? = null,
  @Json(name = "password") var password: String? = null,
  @Json(name = "gender") var gender: Gender? = null,
  @Json(name = "firstName") var firstName: String? = null,
  @Json(name = "lastName") var lastName: String? = null,
  @Json(name = "countryCode") var countryCode: CountryCode? = null,
  @Json(name = "claimId") var claimId: String? = null,
  @Json(name = "addressData") var addressData: AddressData = AddressData(),
  @Json(name = "hasPurchased") var hasPurchased: Boolean? = null
) {

  @Keep
  enum class Gender {
    @Json(name = "male")
    MALE,
    @Json(name = "female")
    FEMALE;

    /**
     * Lowercasing the name gives "male" or "female", matching the JSON names above; toRegistration
     * sends this string as the gender.
     */
    override fun toString() = name.lowercase()
  }

  @Keep
  @JsonClass(generateAdapter = true)
  data class AddressData(
    @Json(name = "street") var street: String? = null,
    @Json(name = "houseNumber") var houseNumber: String? = null,
    @Json(name = "additionalAddress") var additionalAddress: String? = null,
    @Json(name = "zipCode") var zipCode: String? = null,
    @Json(name = "city") var city: String? = null
  )

  /**
   * Clears the entered data but keeps userType, which is immutable, and countryCode, which this
   * method never touches. hasPurchased becomes false rather than null, so a later toRegistration
   * passes false.
   */
  fun reset() {
    email = null
    password = null
    gender = null
    firstName = null
    lastName = null
    claimId = null
    addressData = AddressData()
    hasPurchased = false
  }

  /**
   * Each `?: return null` stops the whole build, so a single missing required value gives null.
   * For example, if only city is null, the result is null even when everything else is filled.
   * zipCode keeps its commas, additionalAddress is never sent, and claimId and hasPurchased may
   * stay null.
   */
  fun toRegistration(consent: Consent): Registration? {
    return Registration(
      email = email ?: return null,
      password = password ?: return null,
      gender = gender?.toString() ?: return null,
      firstName = firstName?.removeCommas() ?: return null,
      lastName = lastName?.removeCommas() ?: return null,
      address = Address(
        street = addressData.street?.removeCommas() ?: return null,
        houseNumber = addressData.houseNumber?.removeCommas() ?: return null,
        zipCode = addressData.zipCode ?: return null,
        city = addressData.city?.removeCommas() ?: return null,
        country = countryCode?.rawValue ?: return null
      ),
      userType = userType.toString(),
      consent = consent,
      claimId = claimId?.removeCommas(),
      hasPurchased = hasPurchased
    )
  }
}
