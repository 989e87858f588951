/*
 * WorkManager coroutine worker that runs the Koin-provided FavoriteQueue once per execution on the
 * app dispatcher. A Success result completes the work, and any other result asks WorkManager to
 * retry it later.
 */
package de.braletix.app.data.favorite.queue

import android.content.Context
import app.coroutines.AppDispatchers
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.favorite.queue.FavoriteQueue
import org.koin.core.annotation.KoinInternalApi
import org.koin.mp.KoinPlatformTools
import kotlinx.coroutines.withContext
import app.core.result.Result as Result2
import timber.log.Timber
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent

class FavoriteQueueWorker(
    appContext: Context,
    workerParams: WorkerParameters
) : CoroutineWorker(appContext, workerParams), KoinComponent {

    // Resolved lazily from Koin, using the component's own scope when it has one.
    @OptIn(KoinInternalApi::class)
    private val service: FavoriteQueue by lazy(KoinPlatformTools.defaultLazyMode()) {
        (if (this is KoinScopeComponent) scope else getKoin().scopeRegistry.rootScope)
            .get<FavoriteQueue>(FavoriteQueue::class, null, null)
    }

    override suspend fun doWork(): Result {
        Timber.i("Start favorite queue processing")
        // service is resolved here on first use, so Koin must already be started when the work
        // runs.
        val result = withContext(AppDispatchers.dispatcher()) { service.run() }
        // Every non-Success value maps to retry and never to failure, so WorkManager reschedules
        // the work under its backoff policy.
        return if (result is Result2.Success) Result.success() else Result.retry()
    }
}
