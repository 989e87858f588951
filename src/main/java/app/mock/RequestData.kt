/*
 * Holds the operation name and variables that GraphQlRequestParser takes from a request body.
 */
package app.mock

data class RequestData(
    val operationName: String,
    val variables: Map<String, Any>,
)
