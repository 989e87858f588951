/*
 * The shape of a GraphQL reply: data of a caller-chosen type T and a list of errors. Both are
 * nullable, so either may be absent. Each error needs an extensions object with a non-null code,
 * while its message may be null.
 */
package de.braletix.app.data.network.graphql

import androidx.annotation.Keep

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class GraphQlResponse<T>(
    @Json(name = "data")
    val data: T?,
    @Json(name = "errors")
    val errors: List<GraphQlError>?
) {
    @Keep
    @JsonClass(generateAdapter = true)
    data class GraphQlError(
        @Json(name = "message")
        val message: String?,
        @Json(name = "extensions")
        val extensions: Extensions
    ) {
        @Keep
        @JsonClass(generateAdapter = true)
        data class Extensions(
            @Json(name = "code")
            val code: String
        )
    }
}
