package extensions

import app.core.result.Failure
import app.core.result.Result

/**
 * Replaces the failure of an Error by [transform] of it; a Success passes through unchanged.
 */
inline fun <T> Result<T>.mapFailure(transform: (Failure) -> Failure): Result<T> =
    when (this) {
        is Result.Success -> this
        is Result.Error -> Result.Error(transform(failure))
    }
