/*
 * Runs the injected content feedback queue as a WorkManager background job and turns the run's
 * outcome into a work result.
 */
package de.braletix.app.data.feedback.queue

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import app.coroutines.AppDispatchers
import app.feedback.queue.ContentFeedbackQueue
import app.core.result.Result as Result2
import logging.Logger
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import kotlinx.coroutines.withContext

class ContentFeedbackQueueWorker(
  context: Context,
  workerParams: WorkerParameters
) : CoroutineWorker(context.applicationContext, workerParams),
  KoinComponent {

  /**
   * Resolved lazily from Koin on first access, so the queue must be registered before doWork runs.
   */
  private val feedbackService: ContentFeedbackQueue by inject()

  override suspend fun doWork(): Result {
    Logger.i("Start content feedback queue processing")

    // Runs the queue on the app's dispatcher rather than the worker's default one.
    return withContext(AppDispatchers.dispatcher()) {
      // Anything but a successful run is retried later
      if (feedbackService.run() is Result2.Success) {
        Result.success()
      } else {
        Result.retry()
      }
    }
  }
}
