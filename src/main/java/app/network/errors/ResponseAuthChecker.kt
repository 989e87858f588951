/*
 * Decides whether an OkHttp response should count as unauthorized, and logs an analytics event for
 * the failures it sees on the way. The body is read without consuming it, so later readers still
 * get the full stream. A body that is missing or cannot be parsed is treated as having no GraphQL
 * errors.
 */
package app.network.errors

import analytics.event.FirebaseAnalyticsTracker
import app.errors.ErrorFormatter
import app.errors.ErrorInfoMapper
import app.network.graphql.resolveFailure
import com.squareup.moshi.JsonAdapter
import de.braletix.app.data.network.NetworkFailure
import de.braletix.app.data.network.graphql.GraphQlResponse
import de.braletix.app.data.network.graphql.GraphQlResponse.GraphQlError
import java.nio.charset.Charset
import okhttp3.Response

/**
 * Checks if the response is unauthorized.
 *
 * For requests to the BFF apps proxy answered with code 200, the GraphQL errors in the body
 * decide whether the response is 'Unauthorized'; for all other responses the HTTP code does.
 */
class ResponseAuthChecker(
    private val analytics: FirebaseAnalyticsTracker,
    private val mapGraphQlErrors: ErrorFormatter,
    private val mapHttpErrors: ErrorInfoMapper,
    private val jsonAdapter: JsonAdapter<GraphQlResponse<Any>>,
) {
    /**
     * Loads the whole body into the source's buffer and reads a clone of it, so the original
     * buffer stays unread. The text is decoded with the platform default charset. A null body or a
     * parse exception gives an empty list.
     */
    private fun Response.parseGraphQlErrors(): List<GraphQlError> = body
        ?.let { responseBody ->
            responseBody.source().let { bufferedSource ->
                bufferedSource.request(Long.MAX_VALUE)
                bufferedSource.buffer.clone().readString(Charset.defaultCharset())
            }
        }
        ?.let { runCatching { jsonAdapter.fromJson(it) }.getOrNull()?.errors }
        .orEmpty()

    /**
     * Matches the substring anywhere in the full URL string, including its query part.
     */
    private fun Response.isBffAppsRequest() = request.url.toString().contains("proxies/bff/apps")

    /**
     * An empty error list returns false and logs nothing. Otherwise the errors are logged first,
     * and the result is true only when resolveFailure maps them to Unauthorized.
     */
    private fun Response.isUnauthorizedGraphQl(): Boolean = parseGraphQlErrors()
        .takeIf { it.isNotEmpty() }
        ?.let { graphQlErrors ->
            analytics.logEvent(mapGraphQlErrors.format(this, graphQlErrors))
            resolveFailure(graphQlErrors) is NetworkFailure.Unauthorized
        } ?: false

    private fun Response.isUnauthorizedHttp(): Boolean {
        // The logging threshold and the result differ. For example, 500 is logged and returns
        // false, while 401 is not logged and returns true.
        if (code >= 403) analytics.logEvent(mapHttpErrors.toInfo(this))

        return code == 401
    }

    fun isUnauthorized(response: Response): Boolean = with(response) {
        if (isBffAppsRequest()) {
            when (code) {
                200 -> isUnauthorizedGraphQl()
                else -> isUnauthorizedHttp()
            }
        } else {
            when {
                else -> isUnauthorizedHttp()
            }
        }
    }
}
