/*
 * Turns a failed GraphQL HTTP response and its error list into a GraphqlErrorEvent holding the
 * operation name and a JSON-like error string.
 */
package app.errors

import analytics.event.GraphqlErrorEvent
import de.braletix.app.data.network.graphql.GraphQlResponse
import okhttp3.Response
import okio.Buffer
import java.nio.charset.Charset

class ErrorFormatter {

    // Takes the request body text between the second and third '{', up to the first '('.
    private fun parseOperationName(response: Response): String {
        // Copies the request body into a Buffer to read it as text; for a JSON body
        // {"query":"query Q { user(id: 1) { ..., piece 2 of the split is " user(id: 1) ", giving
        // "user", while a null body or fewer than three pieces yields "unknown".
        return response.request.body?.let { requestBody ->
            Buffer().apply { requestBody.writeTo(this) }.clone()
                .readString(Charset.defaultCharset())
                .split("{")
                .getOrNull(2)
                ?.split("(")
                ?.getOrNull(0)
                ?.trim()
        } ?: "unknown"
    }

    private fun formatError(error: GraphQlResponse.GraphQlError): String {
        return "{\"code\":\"${error.extensions.code}\",\"message\":\"${error.message}\"}"
    }

    private fun formatErrors(errors: List<GraphQlResponse.GraphQlError>): String {
        return "[${errors.joinToString(",") { formatError(it) }}]"
    }

    fun format(response: Response, errors: List<GraphQlResponse.GraphQlError>): GraphqlErrorEvent {
        return GraphqlErrorEvent(this.parseOperationName(response), formatErrors(errors))
    }

}
