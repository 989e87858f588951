/*
 * Wraps a suspend call's value in Success through safeInvokeCall, or creates a builder for calls
 * that may return null.
 */
package app.lifecycle

import app.core.result.Result

class RestResultBuilder {
    suspend fun <T> call(block: suspend () -> T): Result<T> =
        safeInvokeCall {
            Result.Success(block())
        }

    fun <T> nullable(ifNull: () -> Result<T>): NullableRestResultBuilder<T> =
        NullableRestResultBuilder(ifNull)
}
