package de.braletix.app.domain.user

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.user.di.FetchUserSettingsUseCase
import work2.toRetryWorkResult

/**
 * WorkManager's default factory only calls a (Context, WorkerParameters) constructor, so this
 * worker needs a custom WorkerFactory.
 */
class FetchUserSettingsWorker(
    private val fetchUserSettings: FetchUserSettingsUseCase,
    context: Context,
    workerParams: WorkerParameters
) : CoroutineWorker(context, workerParams) {

    // Gives up after three attempts, otherwise maps the load result to a work result.
    override suspend fun doWork(): Result = if (runAttemptCount >= 3) Result.failure() else
        fetchUserSettings.fetchUserSettings().toRetryWorkResult()

    companion object
}
