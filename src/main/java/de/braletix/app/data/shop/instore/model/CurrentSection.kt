/*
 * Holds a name and a list of StoreSection values, which Moshi maps from the JSON keys name and
 * sections.
 */
package de.braletix.app.data.shop.instore.model

import androidx.annotation.Keep
import app.content.StoreSection
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class CurrentSection(
    @Json(name = "name") val name: String,
    @Json(name = "sections") val sections: List<StoreSection>,
)
