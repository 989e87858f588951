package expert.remote

/**
 * The outcome of a request to the call backend.
 */
sealed class CallResult<out T> {
    data class Success<out T>(val value: T) : CallResult<T>()

    data class Failure(val exception: Exception) : CallResult<Nothing>()
}
