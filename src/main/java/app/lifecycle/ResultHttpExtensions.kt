/*
 * Converts exceptions from Retrofit, Apollo and coroutines into Result.Error values, mapping HTTP
 * status codes to NetworkFailure types.
 */
package app.lifecycle

import app.core.result.Result
import com.apollographql.apollo.exception.ApolloHttpException
import de.braletix.app.core.coroutines.CoroutineFailure
import de.braletix.app.data.network.NetworkFailure
import java.util.concurrent.CancellationException
import retrofit2.HttpException
import timber.log.Timber

private fun toHttpFailure(e: ApolloHttpException) : Result.Error {
    // The exception message is logged under the label url.
    val url = e.message()
    Timber.w("APOLLO HTTP EXCEPTION code=${e.code()} url=$url")
    return Result.Error(networkFailureFromCode(e.code(), e.message()))
}

/**
 * Codes without a case fall to Unknown. For example, 503 with message "Service Unavailable" gives
 * Unknown("CODE 503: Service Unavailable").
 */
fun networkFailureFromCode(code: Int, message: String): NetworkFailure = when (code) {
    401 -> NetworkFailure.Unauthorized
    403 -> NetworkFailure.Forbidden
    404 -> NetworkFailure.NotFound
    409 -> NetworkFailure.Conflict
    412 -> NetworkFailure.PreconditionFailed
    418 -> NetworkFailure.PollingFailed(message)
    422 -> NetworkFailure.UnprocessableEntity
    492 -> NetworkFailure.UnknownHost
    500 -> NetworkFailure.ServerError
    999 -> NetworkFailure.BlockedRequest
    else -> NetworkFailure.Unknown("CODE $code: $message")
}

private fun httpFailure(e: HttpException): Result.Error {
    val url = e.response()?.raw()?.request?.url
    Timber.w("HTTP EXCEPTION code=${e.code()} url=$url")
    return Result.Error(networkFailureFromCode(e.code(), e.message()))
}

fun restResultBuilder() = RestResultBuilder()

/**
 * Every Exception is logged and returned as a Result.Error rather than rethrown. This includes
 * coroutine cancellation, since the JVM's CancellationException is caught here and becomes
 * CancellationFailure.
 */
suspend fun <T> safeInvokeCall(block: suspend () -> Result<T>): Result<T> =
    try {
        block()
    } catch (e: Exception) {
        Timber.w(e)
        when (e) {
            is HttpException -> httpFailure(e)
            is CancellationException -> Result.Error(CoroutineFailure.CancellationFailure)
            is ApolloHttpException -> toHttpFailure(e)
            else -> Result.Error(NetworkFailure.Unknown(e.message))
        }
    }
