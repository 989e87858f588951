/*
 * Turns a 202 Accepted reply into polling: the status field of its body gives a URL, which is
 * fetched with GET until it reports PROCESSED, and then a pollingSucceeded response replaces the
 * real one. Each round checks the time limit, waits and requests the URL. A non-200 reply, a
 * missing status or the time limit ends in a pollingRedirect to that URL, and any other status
 * string in pollingUnknownResponse.
 */
package app.network.interceptor

import com.squareup.moshi.JsonAdapter
import de.braletix.app.data.network.interceptor.DorsaTroResponse
import java.net.HttpURLConnection
import app.lifecycle.HttpErrorResponses
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import timber.log.Timber
import app.net.headers.HttpHeader

class StatusPollInterceptor(
    private val apiKey: String,
    private val baseUrl: String,
    private val jsonAdapter: JsonAdapter<DorsaTroResponse>,
    private val obiUserAgent: HttpHeader,
    private val silentPollDelay: SilentPollDelay,
    private val silentPollValidator: SilentPollValidator
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val requestId = chain.request()
        val response = chain.proceed(requestId)

        // Only an exact 202 starts polling; every other reply passes through.
        if (!response.isPendingStatus()) {
            return response
        }

        // In this first reply, the status field holds the URL to poll, not a processing state.
        val initialStatus = parseStatus(response)
            ?: return HttpErrorResponses.pollingUnknownResponse(requestId)

        response.close()

        val pollData = SilentPollData(statusUrl = initialStatus)
        return pollStatus(chain, requestId, pollData)
    }

    private fun pollStatus(
        chain: Interceptor.Chain,
        originalRequest: Request,
        pollData: SilentPollData
    ): Response {
        Timber.i("Try status poll with $pollData ...")

        if (silentPollValidator.isPollTimedOut(pollData)) {
            Timber.i("Exceeded status poll time limit with $pollData ...")
            return redirectToServer(originalRequest, pollData.statusUrl)
        }

        silentPollDelay.delayExecution(pollData.delay)

        // The headers are built fresh, so none of the original request's headers are copied.
        val polledRequest = buildStatusRequest(pollData.statusUrl, originalRequest)
        val polledResponse = chain.proceed(polledRequest)

        if (!polledResponse.isOk()) {
            polledResponse.close()
            return redirectToServer(originalRequest, pollData.statusUrl)
        }

        // A reply without a parsed status yields null, which ends in a redirect.
        return parseStatusResult(chain, originalRequest, polledResponse, pollData)
            ?: redirectToServer(originalRequest, pollData.statusUrl)
    }

    private fun parseStatusResult(
        chain: Interceptor.Chain,
        originalRequest: Request,
        polledResponse: Response,
        pollData: SilentPollData
    ): Response? {
        val status = parseStatus(polledResponse) ?: return null

        return when (status) {
            PROCESSED -> {
                Timber.i("Status polling with $pollData processed")
                // The status reply's body is not passed on; the caller gets the response built for
                // the original request.
                HttpErrorResponses.pollingSucceeded(originalRequest)
            }
            NOT_PROCESSED -> {
                Timber.i("Status polling with $pollData not processed")
                polledResponse.close()
                // Closed before recursing; each round gets a new SilentPollData with the same
                // start time, so the time limit spans all rounds.
                pollStatus(chain, originalRequest, pollData.incrementRequestCount())
            }
            else -> HttpErrorResponses.pollingUnknownResponse(originalRequest)
        }
    }

    private fun parseStatus(dorsaTroResponse: Response): String? {
        // string() consumes the body, so each response can be parsed only once.
        val responseBody = dorsaTroResponse.body?.string()
            ?: return null
        return jsonAdapter.fromJson(responseBody)?.status
    }

    private fun redirectToServer(originalRequest: Request, destinationUrl: String): Response =
        HttpErrorResponses.pollingRedirect(originalRequest, destinationUrl)

    private fun buildStatusRequest(
        statusUrl: String,
        originalRequest: Request
    ): okhttp3.Request {
        val headers = okhttp3.Headers.Builder()
            .add("Accept", MEDIA_TYPE_SUBSCRIPTION_STATUS)
            .add(obiUserAgent.key, obiUserAgent.value)
            .add("x-api-key", apiKey)

        // Only when the original URL string equals baseUrl followed by users does the poll carry
        // No-Auth-Required; a query string or a trailing slash prevents the match.
        if (originalRequest.url.isStatusUrl()) {
            headers.add("No-Auth-Required", "1")
        }

        return okhttp3.Request.Builder()
            .url(statusUrl)
            .headers(headers.build())
            .build()
    }

    private fun HttpUrl.isStatusUrl(): Boolean =
        toString() == "$baseUrl$USERS_PATH"

    private fun Response.isPendingStatus(): Boolean =
        code == HttpURLConnection.HTTP_ACCEPTED

    private fun Response.isOk(): Boolean =
        code == HttpURLConnection.HTTP_OK

    private companion object {
        const val PROCESSED = "PROCESSED"
        const val NOT_PROCESSED = "NOT_PROCESSED"
        const val MEDIA_TYPE_SUBSCRIPTION_STATUS = "application/vnd.obi.companion.subscription-status+json;version=1"
        const val USERS_PATH = "users"
    }
}
