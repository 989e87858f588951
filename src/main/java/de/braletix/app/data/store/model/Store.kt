/*
 * Describes a store as seven required strings that Moshi converts to and from JSON.
 */
package de.braletix.app.data.store.model

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The Json names set the JSON keys, so imageUrl is read from and written to the key image.
 */
@Keep
@JsonClass(generateAdapter = true)
data class Store(
    @Json(name = "id") val id: String,
    @Json(name = "longName") val longName: String,
    @Json(name = "name") val name: String,
    @Json(name = "image") val imageUrl: String,
    @Json(name = "street") val street: String,
    @Json(name = "zip") val zip: String,
    @Json(name = "city") val city: String,
)
