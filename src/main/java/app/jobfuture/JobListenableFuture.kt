/*
 * Exposes a coroutine Job as a ListenableFuture by delegating to a settable future; complete
 * supplies the value, and the job's end copies any cancellation or failure onto that future.
 */
package app.jobfuture

import androidx.work.impl.utils.futures.SettableFuture
import com.google.common.util.concurrent.ListenableFuture
import java.util.concurrent.CancellationException
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Job

class JobListenableFuture<R>(
  private val job: Job,
  private val underlying: SettableFuture<R> = SettableFuture.create<R>()
) : ListenableFuture<R> by underlying {
  init {
    // A failure is reported by its cause when it has one, otherwise as itself.
    job.invokeOnCompletion { e ->
      when (e) {
        // A job that finished normally must already have set the value.
        null -> require(underlying.isDone)
        is CancellationException -> underlying.cancel(true)
        else -> underlying.setException(e.cause ?: e)
      }
    }
  }

  fun complete(value: R) {
    underlying.set(value)
  }
}
