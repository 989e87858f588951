/*
 * Turns an Apollo Response into a Result. Errors take precedence over data, data gives Success,
 * and neither gives an Error. Raw Apollo errors become GraphQlError entries, and resolveFailure
 * reduces them to a single Failure, checking the unauthorized code ahead of any caller-supplied
 * provider.
 */
package app.network.graphql

import app.core.result.Failure
import app.core.result.Result as Result2
import app.extensions.isNotNullOrEmpty
import logging.Logger
import com.apollographql.apollo.api.Error
import com.apollographql.apollo.api.Response
import de.braletix.app.core.extensions.ComposedFailure
import de.braletix.app.data.network.NetworkFailure
import de.braletix.app.data.network.graphql.GraphQlFailure
import de.braletix.app.data.network.graphql.GraphQlResponse

internal fun <T : Any> Response<T>.toResult(failureProvider: (() -> Failure)?): Result2<T> {
    return unwrapApolloResponse(this, failureProvider)
}

/**
 * An empty list gives false.
 */
private fun isUnauthorized(errors: List<GraphQlResponse.GraphQlError>): Boolean {
    return errors.any { it.extensions.code == "UNAUTHORIZED_PLATFORM" }
}

fun newBuilder() = ResultBuilder()

private fun List<Error>?.toErrorList(): List<GraphQlResponse.GraphQlError> {
    return this?.map {
        // The code comes from the extensions map in customAttributes, so a missing or non-map
        // value yields "UNKNOWN". A null list yields an empty list.
        val ext = it.customAttributes["extensions"] as? Map<String, Any?>
        val code = ext?.get("code") as? String ?: "UNKNOWN"
        GraphQlResponse.GraphQlError(
            message = it.message,
            extensions = GraphQlResponse.GraphQlError.Extensions(code)
        )
    } ?: emptyList()
}

private fun failureResult(
    errors: List<GraphQlResponse.GraphQlError>,
    failureProvider: (() -> Failure)?,
): Result2.Error {
    val failure = resolveFailure(errors, failureProvider)
    return Result2.Error(failure)
}

private fun <T : Any> unwrapApolloResponse(
    response: Response<T>,
    failureProvider: (() -> Failure)?,
): Result2<T> {
    // errors 우선
    if (response.errors.isNotNullOrEmpty()) {
        // Data that arrives alongside errors is discarded.
        return failureResult(response.errors.toErrorList(), failureProvider)
    }

    val data: T? = response.data
    if (data != null) {
        return Result2.Success(data)
    }

    // Reached only when there are no errors and no data, so the provider's failure is used, or
    // else NetworkFailure.Empty.
    return Result2.Error(failureProvider?.invoke() ?: NetworkFailure.Empty)
}

fun toFailure(error: GraphQlResponse.GraphQlError): GraphQlFailure =
    GraphQlFailure(
        code = error.extensions.code,
        message = error.message
    )

fun toFailures(errors: List<GraphQlResponse.GraphQlError>): List<GraphQlFailure> = errors.map { toFailure(it) }

fun resolveFailure(
    errors: List<GraphQlResponse.GraphQlError>,
    failureProvider: (() -> Failure)? = null,
): Failure {
    Logger.log("GQL -> $errors")
    // Branch order decides the result. Two errors, one of them UNAUTHORIZED_PLATFORM, give
    // Unauthorized even with a provider set. One plain error with no provider becomes a
    // GraphQlFailure carrying its code and message. An empty list with no provider falls to the
    // last branch, giving a ComposedFailure over an empty set.
    return when {
        isUnauthorized(errors) -> NetworkFailure.Unauthorized
        failureProvider != null -> failureProvider.invoke()
        errors.size == 1 -> toFailure(errors.first())
        else -> ComposedFailure(toFailures(errors).toSet())
    }
}
