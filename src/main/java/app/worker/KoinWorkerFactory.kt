package app.worker

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters

/**
 * Lets WorkManager build workers through Koin, looking them up by workerClassName and passing
 * workerParameters along.
 */
class KoinWorkerFactory : WorkerFactory(), vd0.a_2 {

    override fun createWorker(
        appContext: Context,
        workerClassName: String,
        workerParameters: WorkerParameters
    ): ListenableWorker = run {
        val koin = getKoin()
        koin.d().b().e(
        ListenableWorker::class,
        de0.b_2.b(workerClassName),
        { ce0.b_2.b(workerParameters) })
    }

}
