/*
 * Maps an app Result to a WorkManager result. Success stays success, while an error is logged and
 * then either fails the work or, in the retry variant, asks for a backoff retry.
 */
package work2

import androidx.work.ListenableWorker.Result
import app.core.result.Result as Result2
import timber.log.Timber

fun Result2<*>.toWorkResult(): Result =
    when (this) {
        is Result2.Success -> Result.success()
        is Result2.Error -> {
            Timber.e(this.failure.toString())
            Result.failure()
        }
    }

fun Result2<*>.toRetryWorkResult(): Result =
    when (this) {
        is Result2.Success -> Result.success()
        is Result2.Error -> {
            Timber.e(this.failure.toString())
            Result.retry()
        }
    }
