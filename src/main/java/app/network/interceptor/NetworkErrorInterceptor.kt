/*
 * Turns I/O failures raised in the rest of the chain into error responses instead of exceptions:
 * timeouts into HttpErrorResponses.requestTimeout, unresolved hosts into blockedRequest and any
 * other IOException into badRequest, each logged with the request URL.
 */
package app.network.interceptor

import java.io.IOException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import app.lifecycle.HttpErrorResponses
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import timber.log.Timber

class NetworkErrorInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val requestId = chain.request()
        return proceedWithErrorHandling(chain, requestId)
    }

    private fun proceedWithErrorHandling(chain: Interceptor.Chain, request: Request): Response {
        // The specific catches must precede IOException, because SocketTimeoutException and
        // UnknownHostException are its subclasses; exceptions that aren't IOExceptions pass
        // through uncaught.
        return try {
            chain.proceed(request)
        } catch (e: SocketTimeoutException) {
            buildErrorResponse(request, "Timeout", e) { msg, req ->
                HttpErrorResponses.requestTimeout(req, msg)
            }
        } catch (e: UnknownHostException) {
            buildErrorResponse(request, "UnknownHostException", e) { msg, req ->
                HttpErrorResponses.blockedRequest(req, msg)
            }
        } catch (e: IOException) {
            buildErrorResponse(request, "IOException", e) { msg, req ->
                HttpErrorResponses.badRequest(req, msg)
            }
        }
    }

    private inline fun buildErrorResponse(
        request: Request,
        errorType: String,
        error: IOException,
        response: (String, Request) -> Response
    ): Response {
        // The message is the error type followed by the request URL in brackets, logged with the
        // exception and handed to the chosen builder.
        val errorMessage = "$errorType [${request.url}]"
        Timber.e(error, errorMessage)
        return response.invoke(errorMessage, request)
    }

}
