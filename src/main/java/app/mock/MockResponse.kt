/*
 * Base for mocked GraphQL answers, where resolve maps a RequestData to an OkHttp Response.Builder
 * or null. create wraps a scenario lambda, or another MockResponse, in a private subclass whose
 * resolve calls the lambda and passes the subclass itself. This lets scenario objects reach the
 * member extensions asSuccess and respond through with(mockResponse). asSuccess fills in defaults
 * and calls respond with code 200.
 */
package app.mock

import android.content.Context
import app.extensions.readAssetText
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody

/**
 * Only name is kept as a property; it is also what toString returns.
 */
abstract class MockResponse(
    description: String,
    enabled: Boolean = false,
    val name: String,
    screen: String,
) {
    /** The forms that the scenario classes use; [categoryName] is the screen. */
    constructor(name: String, recommendedScenario: Boolean) : this(description = name, name = name, screen = "")

    constructor(name: String, preferencesKey: String, categoryName: String) :
        this(description = name, name = name, screen = categoryName)

    fun setEnabled(enabled: Boolean) {
    }

    abstract fun resolve(context: Context, data: RequestData): Response.Builder?

    companion object {
        // operationName becomes the instance's name and tag becomes its screen.
        fun create(
            description: String,
            enabled: Boolean = false,
            operationName: String,
            tag: String,
            scenario: (MockResponse, Context, RequestData) -> Response.Builder?,
        ): MockResponse = MockResponseImpl(description, enabled, operationName, tag, scenario)

        /** The same for a scenario that is itself a MockResponse: its resolve answers. */
        fun create(
            description: String,
            enabled: Boolean = false,
            operationName: String,
            tag: String,
            scenario: MockResponse,
        ): MockResponse = create(description, enabled, operationName, tag) { _, context, data -> scenario.resolve(context, data) }

        private class MockResponseImpl(
            description: String,
            enabled: Boolean,
            name: String,
            screen: String,
            private val onRequest: (MockResponse, Context, RequestData) -> Response.Builder?,
        ) : MockResponse(
            description = description,
            enabled = enabled,
            name = name,
            screen = screen,
        ) {
            /**
             * Passing this gives the lambda a MockResponse receiver for the String extensions
             * below.
             */
            override fun resolve(context: Context, data: RequestData): Response.Builder? =
                onRequest.invoke(this, context, data)
        }
    }

    override fun toString(): String = name

    /**
     * Member extension: the receiver string becomes the body, and it can only be called in a
     * MockResponse scope. No request is set, and OkHttp's build needs one, so the caller must add
     * it before building.
     */
    fun String.respond(
        code: Int,
        mediaType: MediaType,
        message: String,
        protocol: Protocol,
    ): Response.Builder =
        Response.Builder()
            .protocol(protocol)
            .message(message)
            .body(toResponseBody(mediaType))
            .code(code)

    /**
     * For example, respond("{}") gives code 200, application/json; charset=utf-8, message "Mocked
     * response" and HTTP/2.
     */
    fun respond(body: String): Response.Builder = body.asSuccess()

    /**
     * Delegates to the Context extension and passes its result, including null, through unchanged.
     */
    fun readAssetText(context: Context, filename: String): String? = context.readAssetText(filename)

    fun String.asSuccess(
        mediaType: MediaType = "application/json; charset=utf-8".toMediaType(),
        message: String = "Mocked response",
        protocol: Protocol = Protocol.HTTP_2,
    ): Response.Builder = respond(
        code = 200,
        mediaType = mediaType,
        message = message,
        protocol = protocol,
    )
}
