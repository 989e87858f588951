package app.await

import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine
import usecase.UseCaseWithResponse
import response.ApiResponse
import apierror.ApiError

/**
 * Attach a callback to a use case and suspend until receiving a response.
 * The current coroutine is resumed in the case the use case finishes or fails.
 * If a coroutine is cancelled then the use case is also cancelled.
 */
suspend fun <T> awaitResponse(useCaseWithResponse: UseCaseWithResponse<T>) =
  suspendCancellableCoroutine<ApiResponse<T>> { continuation ->
    continuation.invokeOnCancellation { useCaseWithResponse.cancel() }
    // The cancellation handler is registered before subscribing, so a cancel that arrives while
    // subscribing still cancels the use case.
    useCaseWithResponse.subscribe(object : UseCaseWithResponse.Callback<T> {
      // Resuming a continuation twice throws, so only the first of any success or error callbacks
      // resumes and later ones are dropped.
      private val called = AtomicBoolean(false)

      override fun onSuccess(response: ApiResponse<T>) {
        if (called.getAndSet(true)) return
        continuation.resume(response)
      }

      override fun onError(error: ApiError) {
        if (called.getAndSet(true)) return
        continuation.resumeWithException(error)
      }
    })
  }
