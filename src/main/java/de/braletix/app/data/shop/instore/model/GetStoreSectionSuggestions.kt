/*
 * Holds the strings that Moshi reads from the JSON key storeSectionSuggestions in the suggestions
 * list.
 */
package de.braletix.app.data.shop.instore.model

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class GetStoreSectionSuggestions(
    @Json(name = "storeSectionSuggestions") val suggestions: List<String>,
)
