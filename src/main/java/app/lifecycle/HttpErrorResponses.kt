/*
 * Builds OkHttp responses locally, with no network call, so a request can be answered with a
 * chosen status code and message. Each public function fixes a code and delegates to
 * buildResponse. networkFailureFromCode in ResultHttpExtensions turns several of these codes (401,
 * 418, 492, 999) back into NetworkFailure values.
 */
package app.lifecycle

import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody

object HttpErrorResponses {
    /**
     * Every response uses HTTP/2 and an empty body with no media type, so the message is the only
     * text that reaches callers.
     */
    private fun buildResponse(code: Int, request: Request, message: String): Response =
        Response.Builder()
            .request(request)
            .protocol(Protocol.HTTP_2)
            .code(code)
            .body("".toResponseBody(null))
            .message(message)
            .build()

    fun badRequest(request: Request, message: String): Response =
        buildResponse(400, request, message)

    /**
     * networkFailureFromCode maps 999 to NetworkFailure.BlockedRequest.
     */
    fun unauthorizedState(request: Request): Response =
        buildResponse(999, request, "Request in unauthorized state is not allowed")

    fun withCode(code: Int, request: Request, message: String): Response =
        buildResponse(code, request, message)

    /**
     * The status URL travels in the message, and networkFailureFromCode maps 418 to PollingFailed
     * carrying that message.
     */
    fun pollingRedirect(request: Request, statusUrl: String): Response =
        buildResponse(418, request, statusUrl)

    fun pollingSucceeded(request: Request): Response =
        buildResponse(201, request, "Status polling succeeded")

    fun pollingUnknownResponse(request: Request): Response =
        buildResponse(400, request, "Unknown status polling response")

    fun requestTimeout(request: Request, message: String): Response =
        buildResponse(408, request, message)

    fun unauthorized(request: Request, message: String): Response =
        buildResponse(401, request, message)

    fun blockedRequest(request: Request, message: String): Response =
        buildResponse(492, request, message)
}
