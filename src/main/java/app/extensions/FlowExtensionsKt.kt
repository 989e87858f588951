package app.extensions

import de.braletix.app.core.coroutines.CoroutineFailure
import de.braletix.app.core.extensions.ExceptionFailure
import app.core.result.FailureException
import app.core.result.Result
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import timber.log.Timber

/**
 * Logs any throwable raised upstream. Failure exceptions are swallowed,
 * all other throwables are rethrown.
 *
 * @return A [Flow] that handles failures gracefully.
 */
fun <T> Flow<T>.catchFailures(): Flow<T> {
    return this.catch { throwable ->
        Timber.e(throwable.toString())
        // Any other throwable is rethrown; a FailureException ends the flow normally with no
        // further values. Only upstream errors reach this block.
        if (throwable !is FailureException) throw throwable
    }
}

/**
 * Converts a [Flow] of [Boolean] to emit `false` in case of any exceptions.
 * The exception is also logged.
 *
 * @return A [Flow] that emits `false` for any error.
 */
fun Flow<Boolean>.emitFalseOnError(): Flow<Boolean> {
    return this.map { it }.catch { throwable ->
        Timber.e(throwable)
        // One false is emitted, then the flow completes, so later upstream values are lost.
        this.emit(false)
    }
}

/**
 * Like [emitFalseOnError]: an exception is logged and one null is emitted in its place.
 */
fun <T> Flow<T>.emitNullOnError(): Flow<T?> {
    return this.map<T, T?> { it }.catch { throwable ->
        Timber.e(throwable)
        this.emit(null)
    }
}

/**
 * Filters the list items in a flow of lists based on the given [predicate].
 *
 * @param predicate A function to filter list items.
 * @return A [Flow] of filtered lists.
 */
fun <T> Flow<List<T>>.filterListItems(predicate: (T) -> Boolean): Flow<List<T>> {
    return this.map { list -> list.filter(predicate) }
}

/**
 * Filters the latest list against every value of another flow.
 *
 * @param flow The second flow used for additional context in the filtering.
 * @param predicate A function that combines items from both flows for filtering.
 * @return A [Flow] of filtered lists.
 */
fun <T, Q> Flow<List<T>>.filterWith(flow: Flow<Q>, predicate: (T, Q) -> Boolean): Flow<List<T>> {
    // Each new list cancels collection for the previous one and collects the other flow again from
    // its start. Nothing is emitted until that flow emits.
    return this.flatMapLatest { list ->
        flow.map { item ->
            list.filter { predicate(it, item) }
        }
    }
}

/**
 * Filters the latest iterable against every value of another flow.
 *
 * @param flow The second flow used for additional context in the filtering.
 * @param predicate A function that combines items from both flows for filtering.
 * @return A [Flow] of filtered lists.
 */
fun <T, Q> Flow<Iterable<T>>.filterWithIterable(flow: Flow<Q>, predicate: (T, Q) -> Boolean): Flow<List<T>> {
    return this.flatMapLatest { list ->
        flow.map { item ->
            list.filter { predicate(it, item) }
        }
    }
}

/**
 * Safely retrieves the first item from a [Flow], returning a [Result] wrapper.
 * Returns a [Result.Success] on success or a [Result.Error] on failures.
 *
 * @return A [Result] wrapping the first item or an error.
 */
suspend fun <T> Flow<T>.firstAsResult(): Result<T> {
    return try {
        // An empty flow throws NoSuchElementException here, which becomes an ExceptionFailure.
        Result.Success(this.first())
    } catch (e: Exception) {
        // Cancellation is returned as a CancellationFailure result instead of being rethrown.
        when (e) {
            is FailureException -> Result.Error(e.failure)
            is CancellationException -> Result.Error(CoroutineFailure.CancellationFailure)
            else -> Result.Error(ExceptionFailure(e))
        }
    }
}

/**
 * Safely retrieves the first item from a [Flow] or null if an error occurs.
 * The error is logged.
 *
 * @return The first item or null.
 */
suspend fun <T> Flow<T>.firstOrNull(): T? {
    return try {
        // An empty flow, cancellation and a null first item all give null.
        first()
    } catch (e: Exception) {
        Timber.e(e)
        null
    }
}

/**
 * Maps the items in a flow of lists to a new type.
 *
 * @param mapper A function to transform list items.
 * @return A [Flow] of transformed lists.
 */
fun <T, R> Flow<List<T>>.mapListItems(mapper: (T) -> R): Flow<List<R>> {
    return this.map { list -> list.map(mapper) }
}
