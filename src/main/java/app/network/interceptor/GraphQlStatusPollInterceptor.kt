/*
 * Watches responses to requests sent to exactly graphQlUrl. When CursorParser finds a status
 * cursor in the body, it polls with a GetProcessingStatus GraphQL query until the status is
 * PROCESSED, then returns the first response. Each round checks the time limit, waits, copies the
 * held response and closes the old one, then sends the query. A non-200 reply, no parsed status or
 * the time limit yields HttpErrorResponses.pollingRedirect with the cursor. NOT_PROCESSED recurses
 * with an incremented SilentPollData, so the delay grows.
 */
package app.network.interceptor

import com.squareup.moshi.JsonAdapter
import de.braletix.app.data.network.graphql.GraphQlResponse
import de.braletix.app.data.network.interceptor.GraphQlDorsaTroResponse
import de.braletix.app.data.network.interceptor.GraphQlDorsaTroResponse.ProcessingStatus
import java.net.HttpURLConnection
import java.nio.charset.Charset
import app.lifecycle.HttpErrorResponses
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody
import org.json.JSONObject
import timber.log.Timber
import app.net.headers.HttpHeader

class GraphQlStatusPollInterceptor(
    private val apiKey: String,
    private val graphQlUrl: String,
    private val extractStatusCursor: CursorParser,
    private val jsonAdapter: JsonAdapter<GraphQlResponse<GraphQlDorsaTroResponse>>,
    private val obiUserAgent: HttpHeader,
    private val silentPollDelay: SilentPollDelay,
    private val silentPollValidator: SilentPollValidator
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val requestId = chain.request()
        val originalRequest = chain.proceed(requestId)

        if (requestId.url.toString() != graphQlUrl) {
            //for polling we only want to look at graphql responses
            return originalRequest
        }

        // readBody reads a clone of the buffered body, so originalRequest's body can still be
        // copied afterwards.
        val bodyString = readBody(originalRequest.body)
        // Without a cursor the response is returned untouched and no polling happens.
        val initialCursor = extractStatusCursor.parseCursor(bodyString)
            ?: return originalRequest

        val pollData = SilentPollData(statusUrl = initialCursor)
        return pollProcessingStatus(
            chain = chain,
            response = originalRequest,
            request = requestId,
            pollData = pollData,
        )
    }

    private fun pollProcessingStatus(
        chain: Interceptor.Chain,
        response: Response,
        request: Request,
        pollData: SilentPollData,
    ): Response {
        Timber.i("Try status poll with $pollData ...")

        // Checked before each wait, against the startTime that every incremented SilentPollData
        // keeps.
        if (silentPollValidator.isPollTimedOut(pollData)) {
            Timber.i("Exceeded status poll limit with $pollData ...")
            return HttpErrorResponses.pollingRedirect(request, pollData.statusUrl)
        }

        // With delays of 50, 65, 84, 109, 142 and 185 ms, then 200 ms after SilentPollDelay's cap,
        // and instant replies, the 30 s limit allows about 150 rounds.
        silentPollDelay.delayExecution(pollData.delay)

        val statusQuery = buildStatusQuery(pollData.statusUrl)
        // The copy must be taken before response.close(), since a closed body can't be read; it is
        // what a PROCESSED status finally returns.
        val polledResponse = rewriteResponseBody(response)
        response.close()
        // chain.proceed passes the query only to the interceptors after this one, so it doesn't
        // re-enter this poll loop.
        val pollingResponse = chain.proceed(statusQuery)

        return if (pollingResponse.isOk()) {
            handleProcessingStatus(chain, request, polledResponse, pollingResponse, pollData)
        } else {
            pollingResponse.close()
            HttpErrorResponses.pollingRedirect(request, pollData.statusUrl)
        }
    }

    private fun handleProcessingStatus(
        chain: Interceptor.Chain,
        request: Request,
        response: Response,
        pollingResponse: Response,
        pollData: SilentPollData
    ): Response {
        // A null body, a null adapter result or a missing data or processingStatus field ends
        // polling with a redirect.
        val statusResponse = parseProcessingStatus(pollingResponse) ?: return HttpErrorResponses.pollingRedirect(request, pollData.statusUrl)
        return when (statusResponse) {
            ProcessingStatus.PROCESSED -> {
                Timber.i("Graphql status polling processed")
                // The caller gets the copied first GraphQL response, not the status reply.
                response
            }
            ProcessingStatus.NOT_PROCESSED -> {
                Timber.i("Status polling with $pollData not processed")
                // The copy is passed on, then copied and closed again in the next round.
                pollProcessingStatus(chain, response, request, pollData.incrementRequestCount())
            }
        }
    }

    private fun parseProcessingStatus(response: Response): ProcessingStatus? {
        // string() consumes the body, and the response is closed whether or not it had one.
        val responseBody = response.body?.string()
        response.close()
        return responseBody?.let {
            jsonAdapter.fromJson(it)?.data?.processingStatus
        }
    }

    // copies the body so the response stays readable after the original is closed
    private fun rewriteResponseBody(response: Response): Response {
        val builder = response.newBuilder()

        response.body?.let { body ->
            readBody(body).let { bodyString ->
                val newResponseBody = bodyString.toResponseBody(body.contentType())
                builder.body(newResponseBody)
            }
        }

        return builder.build()
    }

    private fun readBody(requestOrResponse: ResponseBody?): String {
        // request(Long.MAX_VALUE) pulls the whole body into the source's buffer, and reading a
        // clone leaves that buffer for later readers; a null body gives an empty string, decoded
        // with the platform default charset.
        return requestOrResponse?.source()?.run {
            request(Long.MAX_VALUE)
            buffer.clone().readString(Charset.defaultCharset())
        } ?: ""
    }

    /**
     * The query is a POST to graphQlUrl carrying the cursor as the StatusCursor variable, with the
     * user-agent and API key headers but no Authorization header.
     */
    private fun buildStatusQuery(cursor: String): okhttp3.Request {
        val headers = okhttp3.Headers.Builder()
            .add("Accept", MEDIA_TYPE_JSON)
            .add(obiUserAgent.key, obiUserAgent.value)
            .add("x-api-key", apiKey)

        val variables = JSONObject().apply { put("cursor", cursor) }
        val getStatusQuery = JSONObject().apply {
            put("operationName", "GetProcessingStatus")
            put("variables", variables)
            put("query", "query GetProcessingStatus(\$cursor: StatusCursor!) { processingStatus(cursor: \$cursor) }")
        }

        return okhttp3.Request.Builder()
            .url(graphQlUrl)
            .headers(headers.build())
            .post(getStatusQuery
                .toString()
                .toRequestBody(MEDIA_TYPE_JSON.toMediaTypeOrNull()))
            .build()
    }

    private fun okhttp3.Response.isOk(): Boolean =
        code == HttpURLConnection.HTTP_OK

    private companion object {
        const val MEDIA_TYPE_JSON = "application/json"
    }
}
