package extensions

import app.core.result.Result
import kotlinx.coroutines.Deferred

/**
 * Awaits every result in order and gives the first Error, or Success with all the data.
 */
suspend fun <T> combineArray(vararg results: Deferred<Result<T>>): Result<List<T>> {
    val data = mutableListOf<T>()
    for (deferred in results) {
        when (val result = deferred.await()) {
            is Result.Success -> data += result.data
            is Result.Error -> return result
        }
    }
    return Result.Success(data)
}
