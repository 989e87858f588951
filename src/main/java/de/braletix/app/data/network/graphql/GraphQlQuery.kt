/*
 * A request body that holds one GraphQL query string, serialized by Moshi as the single "query"
 * field.
 */
package de.braletix.app.data.network.graphql

import androidx.annotation.Keep

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class GraphQlQuery(
    @Json(name = "query")
    val query: String
)
