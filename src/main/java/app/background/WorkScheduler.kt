/*
 * Builds and enqueues one-time WorkManager requests for any worker class. Each request gets two
 * tags: one name for its worker class, and one tag shared by all requests so that cancelWork can
 * drop them together. A default constraint that requires network connectivity is exposed for
 * callers.
 */
package app.background

import android.content.Context
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import kotlin.reflect.KClass
import logging.Logger
import ui.extensions.logInfoWithDefaultTag

class WorkScheduler(
    private val logger: Logger,
    private val applicationContext: Context
) {

    fun <T : ListenableWorker> enqueueWork(
        type: KClass<T>,
        data: Data,
        constraints: Constraints,
        expedited: Boolean = false
    ) {
        // The name is the prefix plus the worker's simple class name; for example UpdateCallWorker
        // gives "call_sdk:UpdateCallWorker".
        val workName = "$PREFIX${type.java.simpleName}"
        // Tagged with its own name and with the shared tag used for cancelling all work
        val request = OneTimeWorkRequest.Builder(type.java)
            .setConstraints(constraints)
            .addTag(workName)
            .addTag(WORK_TAG)
            .setInputData(data)
            .build()

        logger.logInfoWithDefaultTag(
            message = "Enqueuing work: $workName [${request.id}] expedited=$expedited"
        )

        WorkManager.getInstance(applicationContext).enqueue(request)
    }

    companion object {

        private const val PREFIX = "call_sdk:"

        private const val WORK_TAG = "call_sdk:background_work"

        private val defaultConstraints: Constraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()

        val constraints: Constraints get() = defaultConstraints

        /**
         * Cancels every request carrying the shared tag, whatever worker it runs. It takes a
         * context because it sits on the companion rather than on an instance.
         */
        fun cancelWork(context: Context) {
            WorkManager.getInstance(context).cancelAllWorkByTag(WORK_TAG)
        }
    }
}
