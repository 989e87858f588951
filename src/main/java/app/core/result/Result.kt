/*
 * Holds a computation's outcome as either Success with data or Error with a Failure. The suspend
 * chain methods (map, flatMap, alsoOnSuccess, alsoOnError) run their lambda only on the matching
 * case and pass the other case on unchanged. The inline onSuccess and onError return holders, so a
 * handler for the other branch can be chained after them. Both error paths log the failure before
 * calling the handler.
 */
package app.core.result

import logging.Logger

sealed class Result<out T> {

    data class Success<out T>(val data: T) : Result<T>()

    data class Error(val failure: Failure) : Result<Nothing>()

    class ValueHolder<out T>(private val value: T?)

    class ErrorHolder(@PublishedApi internal val failure: Failure?) {
        /**
         * Does nothing when failure is null, which is what onSuccess passes after a Success.
         */
        inline fun onFailure(consumer: (Failure) -> Unit) {
            failure?.let {
                Logger.e(it.toString())
                consumer.invoke(it)
            }
        }

        inline fun onError(consumer: (Failure) -> Unit) = onFailure(consumer)

        inline fun alsoOnError(consumer: (Failure) -> Unit) = onFailure(consumer)
    }

    suspend fun <V> map(transform: suspend (T) -> V): Result<V> = flatMap { Success(transform(it)) }

    /**
     * A Success hands its data to transform and returns that Result as is; an Error short-circuits
     * with the same failure, so later transforms never run.
     */
    suspend fun <V> flatMap(transform: suspend (T) -> Result<V>): Result<V> {
        return when (this) {
            is Success -> transform(data)
            is Error -> Error(failure)
        }
    }

    suspend fun alsoOnSuccess(consumer: suspend (T) -> Unit): Result<T> {
        return when (this) {
            is Success -> {
                consumer.invoke(data)
                Success(data)
            }
            is Error -> Error(failure)
        }
    }

    suspend fun alsoOnError(consumer: suspend (Failure) -> Unit): Result<T> {
        return when (this) {
            is Success -> Success(data)
            is Error -> {
                consumer.invoke(failure)
                this
            }
        }
    }

    inline fun onSuccess(consumer: (T) -> Unit): ErrorHolder {
        return when (this) {
            is Success -> {
                consumer.invoke(data)
                ErrorHolder(null)
            }
            is Error -> {
                ErrorHolder(failure)
            }
        }
    }

    /**
     * Unlike onSuccess, this logs the failure itself and right away; a Success puts its data in
     * the ValueHolder, while an Error leaves the holder null.
     */
    inline fun onError(consumer: (Failure) -> Unit): ValueHolder<T> {
        return when (this) {
            is Success -> {
                ValueHolder(data)
            }
            is Error -> {
                Logger.e(failure.toString())
                consumer.invoke(failure)
                ValueHolder(null)
            }
        }
    }

    /** Returns [onSuccess] of the data or [onFailure] of the failure. */
    inline fun <R> fold(onSuccess: (T) -> R, onFailure: (Failure) -> R): R =
        when (this) {
            is Success -> onSuccess(data)
            is Error -> onFailure(failure)
        }

    override fun toString(): String =
        when (this) {
            is Success -> "Success=$data"
            is Error -> "Failure=$failure"
        }
}
