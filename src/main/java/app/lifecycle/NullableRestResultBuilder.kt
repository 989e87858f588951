/*
 * Runs a suspend call whose value may be null inside safeInvokeCall: non-null values become
 * Success, and null yields the result of ifNull.
 */
package app.lifecycle

import app.core.result.Result

class NullableRestResultBuilder<T>(private val ifNull: () -> Result<T>) {

    suspend fun call(block: suspend () -> T): Result<T> =
        safeInvokeCall {
            try {
                // A null is turned into KotlinNullPointerException so that the catch below routes
                // it to ifNull. Such an exception thrown by block itself takes the same path.
                Result.Success(block() ?: throw KotlinNullPointerException())
            } catch(e: KotlinNullPointerException) {
                ifNull()
            }
        }
}
