/*
 * Receives Firebase push messages and token refreshes for the app. Each message is parsed into a
 * payload type, and call-start and display payloads are handed to WorkManager jobs through the
 * scheduler instead of being handled in the service. Token refreshes are uploaded in a coroutine
 * that runs in the service's own scope. `onCreate` loads the push workers and creates the
 * notification channels before any message is handled, and `onDestroy` cancels the scope, which
 * stops uploads still in progress.
 */
package de.braletix.app.shared.push

import android.app.NotificationChannel
import android.os.Build
import androidx.core.app.NotificationManagerCompat
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import app.coroutines.AppDispatchers
import app.coroutines.ScopedCoroutineScope
import de.braletix.app.data.common.CallMode
import de.braletix.app.data.push.model.PushPayload
import de.braletix.app.shared.push.background.CheckShowCallNotificationWorker
import de.braletix.app.shared.push.background.DisplayNotificationWorker
import de.braletix.app.shared.push.background.loadPushWorkers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import logging.Logger
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import parsing.PushPayloadParser
import qualifiers.PushParserKey
import app.push.PushTokenUploadUseCase
import app.push.getPushTokenUploadUseCaseClass
import work2.WorkScheduler
import work2.workerKey
import kotlin.coroutines.CoroutineContext

class MessagingService : FirebaseMessagingService(), KoinComponent, CoroutineScope {

    /**
     * Runs on the main dispatcher. `coroutineContext` delegates here, so `launch` in `onNewToken`
     * and `cancel()` in `onDestroy` both act on this scope.
     */
    private val scope = ScopedCoroutineScope(AppDispatchers.main())

    /**
     * Koin's `inject` is lazy, so each dependency is resolved on first use rather than at
     * construction.
     */
    private val workScheduler: WorkScheduler by inject(workerKey)
    private val tokenService: PushTokenUploadUseCase by inject(getPushTokenUploadUseCaseClass())
    private val payloadParser by inject<PushPayloadParser>(PushParserKey)

    /**
     * Lazy because the service's context is only usable after the framework has attached it, not
     * while fields are being initialised.
     */
    private val notificationManager by lazy { NotificationManagerCompat.from(this) }

    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    override fun onCreate() {
        super.onCreate()
        loadPushWorkers()

        createNotificationChannels()
    }

    override fun onDestroy() {
        super.onDestroy()
        cancel()
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        Logger.d("New remote message: notification [${remoteMessage.notification}], data [${remoteMessage.data}]")

        // The parser returns null for messages it does not recognise. The `when` covers each
        // payload subtype plus null.
        when (val payload = payloadParser.parse(remoteMessage)) {
            is PushPayload.InboxUpdatePushPayload -> handleInboxUpdate()
            is PushPayload.DefaultPushPayload -> handleDefaultPayload(payload)
            is PushPayload.CallPushPayload -> handleCallPayload(payload)
            null -> Logger.w("Unsupported remote message [${remoteMessage.notification} ${remoteMessage.data.values.firstOrNull()}")
        }
    }

    /**
     * `launch` returns at once and the upload continues in the scope. A failed upload is only
     * logged and is not retried here.
     */
    override fun onNewToken(token: String) {
        // Only the length is logged, so the token itself never reaches the logs.
        Logger.i("New Firebase token: length=${token.length}")
        launch {
            tokenService(token).onError {
                Logger.e(it.toString())
            }
        }
    }

    private fun handleCallPayload(payload: PushPayload.CallPushPayload) {
        // Only call-start events schedule work. Every other call payload is dropped.
        if (payload.call.isCallStart) {
            // No input data is passed; the worker looks up the session itself.
            workScheduler.enqueue(CheckShowCallNotificationWorker::class, null, null, true)
        }
    }

    /**
     * A null target URL is stored as null, and the worker then falls back to its default deep
     * link.
     */
    private fun handleDefaultPayload(payload: PushPayload.DefaultPushPayload) {
        val data = DisplayNotificationWorker.buildInputData(
            payload.title,
            payload.message,
            payload.imageUrl,
            payload.target?.url
        )
        workScheduler.enqueue(DisplayNotificationWorker::class, data, null, true)
    }

    private fun handleInboxUpdate() {
    }

    private fun createNotificationChannels() {
        // Notification channels exist only from API 26, so older devices skip this step.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creates one channel per `CallMode`. Its id and name come from string resources and
            // its importance comes from the mode.
            CallMode.values()
                .map { mode -> NotificationChannel(getString(mode.channelIdRes), getString(mode.channelNameRes), mode.importance) }
                .forEach { channel -> notificationManager.createNotificationChannel(channel) }
        }
    }
}
