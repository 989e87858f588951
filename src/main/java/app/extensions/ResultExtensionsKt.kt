/*
 * Helpers for Result2 values: merging several results (awaited deferreds or plain values) into
 * one, turning thrown exceptions or nulls into results, reading values with defaults, and exposing
 * a result as a Flow. Every combine, zip and combineAll call goes through combineResults. It
 * succeeds only when no input is an Error, and otherwise reports the single failure or a
 * ComposedFailure of all of them. The resultOf variants rethrow CancellationException so coroutine
 * cancellation still propagates.
 */
package app.extensions

import app.core.result.Failure
import app.core.result.FailureException
import app.core.result.Result as Result2
import de.braletix.app.core.coroutines.CoroutineFailure
import de.braletix.app.core.extensions.ComposedFailure
import de.braletix.app.core.extensions.ExceptionFailure
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import timber.log.Timber

suspend fun <T> Result2<T>.asUnit(): Result2<Unit> = map { }

/**
 * Combine two deferred results together.
 */
suspend fun <T, Q, K> combine(
    first: Deferred<Result2<T>>,
    second: Deferred<Result2<Q>>,
    mapper: (T, Q) -> K,
): Result2<K> {
    // The mapper runs only when both succeeded, so index 0 holds first's data and index 1 holds
    // second's.
    return combineResults(listOf(first, second).awaitAll()) {
        @Suppress("UNCHECKED_CAST")
        mapper(it.get(0) as T, it.get(1) as Q)
    }
}

/**
 * Combine multiple deferred results together.
 */
suspend fun <T> combine(
    vararg deferreds: Deferred<Result2<T>>,
): Result2<List<T>> {
    return combineResults(listOf(*deferreds).awaitAll()) {
        @Suppress("UNCHECKED_CAST")
        (it as List<T>)
    }
}

/**
 * Zip two results together.
 */
fun <T, Q, K> zip(
    result0: Result2<T>,
    result1: Result2<Q>,
    mapper: (T, Q) -> K,
): Result2<K> {
    return combineResults(listOf(result0, result1)) {
        @Suppress("UNCHECKED_CAST")
        mapper(it[0] as T, it[1] as Q)
    }
}

fun combineAll(vararg results: Result2<*>): Result2<Unit> {
    return combineResults(listOf(*results)) { }
}

fun <T> combineResults(
    results: List<Result2<*>>,
    mapper: (List<*>) -> T,
): Result2<T> {
    // An empty input throws rather than yielding Success(mapper(emptyList())).
    if (results.isEmpty()) throw IllegalStateException("Can not combine 0 deferred results")

    // filterIsInstance keeps input order, so with no failures the successes line up index for
    // index with results.
    val successes = results.filterIsInstance<Result2.Success<*>>().map { it.data }

    val failures = results.filterIsInstance<Result2.Error>().map { it.failure }
    return when {
        failures.isEmpty() -> Result2.Success(mapper(successes))
        // A single failure is returned unwrapped; two or more, such as two Errors among three
        // inputs, become one ComposedFailure listing both.
        failures.size == 1 -> Result2.Error(failures[0])
        else -> Result2.Error(ComposedFailure(failures.toList()))
    }
}

suspend inline fun <T> Result2<T>.onFailure(
    handler: suspend (failure: Failure) -> Result2<T>,
): Result2<T> {
    return when (this) {
        is Result2.Success -> this
        is Result2.Error -> handler(failure)
    }
}

suspend fun <T> Result2<List<T>>.filter(predicate: (T) -> Boolean): Result2<List<T>> {
    return map { it.filter(predicate) }
}

suspend fun <T> Result2<List<T>>.ifEmpty(f: suspend () -> Result2<List<T>>): Result2<List<T>> {
    // f runs only for an empty list; a non-empty list is returned as a new Success.
    return flatMap {
        when (it.isEmpty()) {
            true -> f()
            else -> Result2.Success(it)
        }
    }
}

suspend inline fun <T> resultOf(block: suspend () -> T): Result2<T> {
    return try {
        Result2.Success(block())
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        Result2.Error(ExceptionFailure(e))
    }
}

/**
 * Runs [block]; a null value is replaced by the result of [fallback]. Exceptions are logged and wrapped.
 */
suspend inline fun <T> resultOf(block: suspend () -> T?, fallback: suspend () -> Result2<T>): Result2<T> {
    return try {
        // A null from block calls fallback, and exceptions thrown by fallback are caught below as
        // well.
        block()?.let { Result2.Success(it) } ?: fallback()
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        Timber.e(e)
        Result2.Error(ExceptionFailure(e))
    }
}

fun <T> Result2<T>.getOrNull(): T? {
    return when (this) {
        is Result2.Success -> this.data
        is Result2.Error -> null
    }
}

fun Result2<Boolean>.getBooleanOrFalse(): Boolean {
    return getOrNull() ?: false
}

fun Result2<Boolean>.getBooleanOrTrue(): Boolean {
    return getOrNull() ?: true
}

/**
 * The flow is cold, so function runs again on each collection and emits at most one value. A
 * failure ends the flow with an exception, and a CancellationFailure becomes a
 * CancellationException.
 */
fun <T> unwrapAsFlow(function: suspend () -> Result2<T>): Flow<T> = flow {
    function().fold(
        onSuccess = {
            emit(it)
        },
        onFailure = {
            if (it is CoroutineFailure.CancellationFailure) {
                throw CancellationException()
            } else {
                throw FailureException(it)
            }
        }
    )
}
