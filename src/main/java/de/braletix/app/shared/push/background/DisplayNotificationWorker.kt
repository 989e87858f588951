/*
 * Builds and posts a push notification in the background. `MessagingService` packs the title,
 * message, image URL and target URL into `Data` via `buildInputData`. `doWork` reads the same keys
 * back, downloads the image at screen size when a URL was sent, has `NotificationCreator` build
 * the notification and posts it.
 */
package de.braletix.app.shared.push.background

import android.content.Context
import android.graphics.Bitmap
import androidx.core.app.NotificationManagerCompat
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import app.image.preload.GlideImageLoader
import app.image.preload.ImageParameters
import notification.NotificationCreator
import app.ui.extensions.getScreenHeight
import app.ui.extensions.getScreenWidth

class DisplayNotificationWorker(
    private val imageLoader: GlideImageLoader,
    private val notificationCreator: NotificationCreator,
    private val appContext: Context,
    workerParams: WorkerParameters
) : CoroutineWorker(appContext, workerParams) {

    private val notificationManager by lazy { NotificationManagerCompat.from(appContext) }

    /**
     * Requests the bitmap at the device's full screen width and height. The result is null when
     * the loader returns none.
     */
    private suspend fun loadImage(url: String): Bitmap? =
        imageLoader.fetchBitmap(url, ImageParameters.ImageDimensions(getScreenWidth(), getScreenHeight()))

    override suspend fun doWork(): Result {
        val title = inputData.getString(KEY_TITLE)
        val message = inputData.getString(KEY_MESSAGE)
        val targetUrl = inputData.getString(KEY_TARGET_URL) ?: DEFAULT_TARGET_URL
        val imageUrl = inputData.getString(KEY_IMAGE_URL)

        // Stays null when no image URL was sent, so no download is attempted.
        val image = imageUrl?.let { loadImage(it) }

        val notification = notificationCreator.create(title, message, targetUrl, image)
        // Every notification uses the same fixed id, so a new one replaces the one currently
        // shown.
        notificationManager.notify(NOTIFICATION_ID, notification)

        // Always reports success, so WorkManager never retries this job.
        return Result.success()
    }

    companion object {
        /**
         * These keys are shared by `buildInputData` and `doWork`. Renaming one side silently turns
         * the read value into null.
         */
        private const val KEY_TITLE = "key_title"
        private const val KEY_MESSAGE = "key_message"
        private const val KEY_IMAGE_URL = "key_image_url"
        private const val KEY_TARGET_URL = "key_target_url"

        private const val DEFAULT_TARGET_URL = "app-deeplink://discover"

        private const val NOTIFICATION_ID = 100

        /**
         * Null arguments are stored as null and read back as null. For example, a null `targetUrl`
         * makes `doWork` use `DEFAULT_TARGET_URL`.
         */
        internal fun buildInputData(
            title: String?,
            message: String?,
            imageUrl: String?,
            targetUrl: String?
        ): Data = workDataOf(
            KEY_TITLE to title,
            KEY_MESSAGE to message,
            KEY_IMAGE_URL to imageUrl,
            KEY_TARGET_URL to targetUrl
        )
    }
}
