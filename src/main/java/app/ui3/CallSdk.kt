/*
 * Holds the SDK's process-wide dependency graph. initialize builds a set of factory lambdas once,
 * under a lock, and stores them in a Dependencies bundle; withDependencies lets callers such as
 * the fragment attach code read that bundle, or get null before initialization. Most factories
 * construct a new object on every call, while the call state, call check, notification data store
 * and alert player factories are wrapped in SynchronizedProvider. Caller-supplied configuration
 * lambdas are applied to fresh config objects each time a factory runs, and initialize must run
 * before any withDependencies lookup can succeed.
 */
package app.ui3

import android.content.Context
import androidx.core.app.NotificationManagerCompat
import app.alert.AlertConfig
import app.alert.AlertPlayer
import app.background.CallUpdateScheduler
import app.background.WorkScheduler
import app.call2.CallStateHolder
import app.solnono.SynchronizedProvider
import app.solnono.compose
import api.ApiService as CallService
import progress.CallSdkProgressViewDisplayData
import text.TextFormatter
import logging.AppLogSink
import call.automation.CallCheck
import call.error.ErrorDataMapper
import call.error.ErrorFormatter
import call.error.ErrorViewPresenter
import call.timer.CallTimer
import call.timer.TimerConfig
import dialog.DialogHolder
import expert.remote.NetworkCallMapper
import expert.remote.RequestManager
import expert.remote.SessionSelector
import kotlinx.coroutines.CoroutineDispatcher
import logging.Logger
import notification.call.CallAlertDismisser
import notification.call.CallNotificationScheduler
import notification.call.NotificationConfig
import notification.call.NotificationDataStore
import notification.call.NotificationHelper
import ui.extensions.logInfo

/**
 * Entry point to the Call, bringing together various components to be used within the
 * SDK.
 */
object CallSdk {
    /**
     * The SDK components own dependencies, all of which are provided through functions so they are
     * only instantiated when they are actually requested.
     */
    class Dependencies(
        val provideErrorHandler: () -> ErrorViewPresenter,
        val provideLogger: () -> Logger,
        val provideDialogData: () -> DialogHolder,
        val provideRequestManager: () -> RequestManager,
        val provideBackgroundManager: (Context) -> CallUpdateScheduler,
        val provideProgressViewData: () -> CallSdkProgressViewDisplayData,
        val provideCallStateProvider: () -> CallStateHolder,
        val provideCallTimer: () -> CallTimer,
        val provideNotificationDataStore: () -> NotificationDataStore,
        val provideCallCheck: () -> CallCheck,
        val provideCallNotificationStart: () -> CallNotificationScheduler,
        val provideCallNotificationStop: () -> CallAlertDismisser,
        val provideCallAlert: () -> AlertPlayer,
        val provideNotificationHelper: () -> NotificationHelper,
    )

    /** The actual dependencies used by the SDK. Null until [initialize] has been called. */
    private var dependencies: Dependencies? = null

    /**
     * Initializes the SDK by instantiating its internal [dependencies].
     *
     * @param context The Application [Context], used for stuff like platform components
     * @param logger Used throughout the SDK for diagnostic logging.
     * @param networkDispatcher Used by the request manager for network communication.
     * @param dialogConfig Configures the dialog data.
     * @param timeoutConfig Configures the call timer.
     * @param alertConfig Configures the call alert.
     * @param progressConfig Setup progress view UI configuration.
     * @throws IllegalStateException if [context] is not the application context.
     */
    fun initialize(
        context: Context,
        logger: () -> Logger,
        networkDispatcher: () -> CoroutineDispatcher,
        dialogConfig: (DialogHolder) -> Unit,
        timeoutConfig: (TimerConfig) -> Unit,
        alertConfig: (AlertConfig) -> Unit,
        progressConfig: (CallSdkProgressViewDisplayData) -> Unit,
        notificationConfig: (NotificationConfig) -> Unit,
        service: () -> CallService,
        errorDataMapper: ErrorDataMapper,
    ) = synchronized(this) {
        // Rejects any other Context, such as an Activity, whose applicationContext is a different
        // object; the context is captured by several factories that stay referenced from this
        // singleton.
        if (context != context.applicationContext) {
            throw IllegalStateException("The provided Context must be the application Context!")
        }

        // Only the first call builds the graph; later calls keep the existing dependencies, ignore
        // every argument passed to them and log a warning instead.
        if (dependencies == null) {
            val callStateFactory = {
                CallStateHolder(logger())
            }
            // The factories below invoke this one provider object as a function, and it is also
            // stored as provideCallStateProvider, so they all ask the same provider.
            val callStateProvider = SynchronizedProvider(callStateFactory)

            // Not wrapped in a provider, so each call creates a new NetworkCallMapper and
            // RequestManager and re-invokes the service and dispatcher lambdas.
            val requestManagerFactory = {
                val networkCallMapper = NetworkCallMapper(logger())
                RequestManager(service(), networkDispatcher(), networkCallMapper)
            }

            // Takes its call state from the shared provider but asks requestManagerFactory for a
            // request manager of its own.
            val callCheckFactory = {
                CallCheck(logger(), callStateProvider(), requestManagerFactory(), SessionSelector())
            }
            val callCheckProvider = SynchronizedProvider(callCheckFactory)

            val errorHandlerFactory = {
                ErrorViewPresenter(
                    logger(),
                    errorDataMapper,
                    callStateProvider(),
                    ErrorFormatter(),
                )
            }

            // Needs a Context per call; the notification scheduler below passes the application
            // context, while the background manager leaves the choice to its caller.
            val workSchedulerFactory: (Context) -> WorkScheduler = {
                WorkScheduler(logger(), it)
            }

            val backgroundManagerFactory = workSchedulerFactory.compose {
                CallUpdateScheduler(it)
            }

            // A default TimerConfig is created and timeoutConfig is applied to it on each call, so
            // every timer gets its own config object.
            val callTimerFactory = {
                CallTimer(logger(), TimerConfig().also(timeoutConfig))
            }

            val notificationConfigFactory = {
                NotificationConfig().also(notificationConfig)
            }
            val notificationDataStoreFactory = {
                NotificationDataStore()
            }

            val notificationDataStoreProvider = SynchronizedProvider(notificationDataStoreFactory)

            // Builds a new helper on each call, including a fresh NotificationConfig with
            // notificationConfig applied and a notification manager obtained from the application
            // context.
            val notificationHelperFactory = {
                NotificationHelper(
                    logger(),
                    notificationConfigFactory(),
                    TextFormatter(context.resources),
                    NotificationManagerCompat.from(context),
                )
            }

            val dialogDataFactory = {
                DialogHolder().also(dialogConfig)
            }

            val progressViewDataFactory = {
                CallSdkProgressViewDisplayData().also(progressConfig)
            }

            val alertPlayerFactory = {
                val alertConfigData = AlertConfig().also(alertConfig)
                AlertPlayer(logger(), context, alertConfigData)
            }
            val alertPlayerProvider = SynchronizedProvider(alertPlayerFactory)

            // Pairs the data store from its provider with a WorkScheduler created for the
            // application context.
            val callNotificationStartFactory = {
                val dataStore = notificationDataStoreProvider()
                val scheduler = workSchedulerFactory(context)
                CallNotificationScheduler(scheduler, dataStore)
            }

            // Receives its alert player from alertPlayerProvider, the same provider exposed as
            // provideCallAlert, together with a newly built NotificationHelper.
            val callNotificationStopFactory = {
                CallAlertDismisser(
                    context,
                    alertPlayerProvider(),
                    notificationHelperFactory(),
                )
            }

            // Publishing the bundle is what lets withDependencies succeed from here on;
            // provideLogger is the caller's lambda itself, so each logger() call goes back to the
            // caller.
            dependencies = Dependencies(
                provideErrorHandler = errorHandlerFactory,
                provideLogger = logger,
                provideDialogData = dialogDataFactory,
                provideRequestManager = requestManagerFactory,
                provideBackgroundManager = backgroundManagerFactory,
                provideProgressViewData = progressViewDataFactory,
                provideCallStateProvider = callStateProvider,
                provideCallTimer = callTimerFactory,
                provideNotificationDataStore = notificationDataStoreProvider,
                provideCallCheck = callCheckProvider,
                provideCallNotificationStart = callNotificationStartFactory,
                provideCallNotificationStop = callNotificationStopFactory,
                provideCallAlert = alertPlayerProvider,
                provideNotificationHelper = notificationHelperFactory,
            )

            // Runs once, on first initialization, with its own NotificationConfig and formatter
            // rather than going through notificationHelperFactory.
            NotificationHelper.show(
                context,
                notificationConfigFactory(),
                TextFormatter(context.resources),
                NotificationManagerCompat.from(context),
                logger()
            )

            logger().logInfo(message = "Call Sdk initialized")
        } else {
            AppLogSink.tag("CALL_SDK").warn("SDK has already been initialized!")
        }
    }

    /**
     * Returns the [T] value as produced by the provided [consumeDependencies] function.
     * If the SDK has not been initialized, it will return null and log an error message.
     */
    fun <T> withDependencies(consumeDependencies: (dependencies: Dependencies) -> T): T? {
        // Copies the property into a local so the null check and the call below see one value,
        // which also lets Kotlin smart-cast it to non-null.
        val dependencies = dependencies
        return if (dependencies != null) {
            // Whatever the lambda returns, including null, is passed straight through, so a null
            // result does not by itself mean the SDK is uninitialized.
            consumeDependencies(dependencies)
        } else {
            AppLogSink.tag("CALL_SDK")
                .error("SDK is not initialized. Call ${ErrorUiHelper::class.simpleName}.initialize")
            null
        }
    }
}
