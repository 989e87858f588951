/*
 * Builds and enqueues one-time WorkManager requests for a given worker class. enqueue requires a
 * connected network and adds tags. It then lets the private builder extension set backoff criteria
 * when a RetryPolicy is given and attaches any input data. Finally it logs the request id and
 * hands the request to WorkManager.
 */
package work2

import android.content.Context
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import timber.log.Timber
import java.util.concurrent.TimeUnit
import kotlin.reflect.KClass

class WorkScheduler(
    private val context: Context
) {
    companion object {
        /**
         * A linear backoff starting at 24 hours that callers can pass in, since enqueue does not
         * apply it on its own.
         */
        val defaultRetryPolicy = RetryPolicy(
            backoffPolicy = BackoffPolicy.LINEAR,
            delay = 24,
            timeUnit = TimeUnit.HOURS
        )
    }

    private fun OneTimeWorkRequest.Builder.applyRetryPolicy(
        retryPolicy: RetryPolicy?
    ): OneTimeWorkRequest.Builder {
        // With a null policy the builder is left unchanged, so WorkManager's default backoff
        // applies.
        retryPolicy?.also {
            setBackoffCriteria(
                backoffPolicy = retryPolicy.backoffPolicy,
                backoffDelay = retryPolicy.delay,
                timeUnit = retryPolicy.timeUnit
            )
        }
        return this
    }

    fun <T : ListenableWorker> enqueue(
        worker: KClass<T>,
        inputData: Data?,
        retryPolicy: RetryPolicy?,
        isCancelableOnLogout: Boolean
    ) {
        // The worker class's simple name becomes a tag, so all work of one worker class can be
        // found or cancelled together.
        val tag: String = worker.java.simpleName
        val networkConstraints: Constraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()

        val requestBuilder =
            OneTimeWorkRequest.Builder(worker.java)
                .setConstraints(networkConstraints)
                .addTag(tag)

        if (isCancelableOnLogout) {
            // A shared tag that lets every request of this kind be cancelled together by tag.
            requestBuilder.addTag("cancelable-on-logout")
        }

        with(requestBuilder.applyRetryPolicy(retryPolicy)) {
            if (inputData != null) setInputData(inputData)
            build()
        }.also {
            Timber.i("Enqueuing work: $tag [${it.id}]")
            WorkManager.getInstance(context).enqueue(it)
        }
    }
}
