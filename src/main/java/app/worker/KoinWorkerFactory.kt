package app.worker

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named

/**
 * Lets WorkManager build workers through Koin, looking them up by workerClassName and passing
 * workerParameters along; returns null for a name without a definition, so WorkManager falls back
 * to its default creation.
 */
class KoinWorkerFactory : WorkerFactory(), KoinComponent {

    override fun createWorker(
        appContext: Context,
        workerClassName: String,
        workerParameters: WorkerParameters
    ): ListenableWorker? = run {
        val koin = getKoin()
        koin.getOrNull(
        ListenableWorker::class,
        named(workerClassName),
        { parametersOf(workerParameters) })
    }

}
