/*
 * Holds a company postal address mapped to JSON keys of the same names; the generated adapter
 * requires every field except additionalAddressDetails, which may be null or absent.
 */
package de.braletix.app.data.auth.model

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class CompanyAddress(
  @Json(name = "street")
  val street: String,
  @Json(name = "houseNumber")
  val houseNumber: String,
  @Json(name = "additionalAddressDetails")
  val additionalAddressDetails: String?,
  @Json(name = "zipCode")
  val zipCode: String,
  @Json(name = "city")
  val city: String,
  @Json(name = "country")
  val country: String,
)
