/*
 * Runs the shopping list queue as a WorkManager coroutine job. The queue is injected through Koin
 * and run on the IO dispatcher, and its result is mapped to a WorkManager outcome. Success becomes
 * success, AlreadyRunning becomes failure, and every other error requests a retry.
 */
package de.braletix.app.data.shop.shoppinglist.queue

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.coroutines.AppDispatchers
import kotlinx.coroutines.withContext
import logging.Logger
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import app.core.result.Result as Result2
import shoppinglist.sync.ShoppingListQueue

class ShoppingListQueueWorker(appContext: Context, workerParams: WorkerParameters) :
    CoroutineWorker(appContext, workerParams), KoinComponent {

    private val processor: ShoppingListQueue by inject()

    override suspend fun doWork(): Result {
        Logger.i("Start shopping list queue processing")
        return withContext(AppDispatchers.io) {
            // The app's Result type is imported as Result2, so the bare Result here remains
            // WorkManager's worker result.
            when (val result = processor.run()) {
                is Result2.Success -> Result.success()
                // A run that finds the queue already being processed fails instead of retrying.
                is Result2.Error -> if (result.failure == ShoppingListQueueFailure.AlreadyRunning) {
                    Result.failure()
                } else {
                    Result.retry()
                }
            }
        }
    }
}
