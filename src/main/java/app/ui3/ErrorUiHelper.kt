/*
 * Gives callers a thin front over CallSdk: two init methods configure the SDK, and the other
 * methods act through CallSdk.withDependencies on the components it supplies. initWithBaseUrl
 * wraps a base URL and an OkHttp client factory into an ApiServiceProvider, then hands off to
 * initWithService, which forwards everything to CallSdk.initialize. reset, the accessors and
 * handleSessionIntent return nullable results because each goes through withDependencies.
 */
package app.ui3

import android.content.Context
import android.content.Intent
import api.ApiService
import api.ApiServiceProvider
import app.alert.AlertConfig
import app.background.WorkScheduler
import app.call2.CallState
import app.call2.CallStateHolder
import call.automation.CallCheck
import call.error.DefaultErrorDataMapper
import call.error.ErrorDataMapper
import call.timer.TimerConfig
import dialog.DialogHolder
import expert.remote.ExpertSession
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import logging.AndroidLogger
import logging.Logger
import notification.call.NotificationConfig
import okhttp3.OkHttpClient
import progress.CallSdkProgressViewDisplayData

/**
 * Entry point that initializes the call SDK and gives access to its components
 * once it has been initialized.
 */
object ErrorUiHelper {

    /**
     * Returns the CallCheck from the dependency provider, or null whenever withDependencies yields
     * null.
     */
    fun getController(): CallCheck? {
        return CallSdk.withDependencies { it.provideCallCheck() }
    }

    fun initWithBaseUrl(
        context: Context,
        baseUrl: String,
        networkDispatcher: () -> CoroutineDispatcher = { Dispatchers.IO },
        logger: () -> Logger = { AndroidLogger() },
        dialogConfig: (DialogHolder) -> Unit = {},
        timeoutConfig: (TimerConfig) -> Unit = {},
        alertConfig: (AlertConfig) -> Unit = {},
        progressConfig: (CallSdkProgressViewDisplayData) -> Unit = {},
        notificationConfig: (NotificationConfig) -> Unit = {},
        errorDataMapper: ErrorDataMapper = DefaultErrorDataMapper(),
        okHttpClient: () -> OkHttpClient
    ) {
        // The same logger factory goes to both the SDK and the ApiServiceProvider, so SDK and
        // network logging come from one source; the provider is passed where a () -> ApiService
        // factory is expected.
        initWithService(
            context = context,
            networkDispatcher = networkDispatcher,
            logger = logger,
            dialogConfig = dialogConfig,
            timeoutConfig = timeoutConfig,
            alertConfig = alertConfig,
            progressConfig = progressConfig,
            notificationConfig = notificationConfig,
            errorDataMapper = errorDataMapper,
            service = ApiServiceProvider(
                baseUrl = baseUrl,
                getOkHttpClient = okHttpClient,
                getLogger = logger
            )
        )
    }

    fun initWithService(
        context: Context,
        networkDispatcher: () -> CoroutineDispatcher,
        logger: () -> Logger,
        dialogConfig: (DialogHolder) -> Unit,
        timeoutConfig: (TimerConfig) -> Unit,
        alertConfig: (AlertConfig) -> Unit,
        progressConfig: (CallSdkProgressViewDisplayData) -> Unit,
        notificationConfig: (NotificationConfig) -> Unit,
        errorDataMapper: ErrorDataMapper,
        service: () -> ApiService
    ) {
        // Arguments are passed by position, and logger comes before networkDispatcher here, unlike
        // in this method's own parameter list, so changing either signature needs matching care.
        CallSdk.initialize(
            context,
            logger,
            networkDispatcher,
            dialogConfig,
            timeoutConfig,
            alertConfig,
            progressConfig,
            notificationConfig,
            service,
            errorDataMapper
        )
    }


    /**
     * Clears scheduled work, cancels the pending check and marks the call state inactive.
     */
    fun reset(applicationContext: Context) {
        CallSdk.withDependencies {
            WorkScheduler.cancelWork(applicationContext)
            it.provideCallCheck().cancelPendingCheck()
            // The state is set to Inactive with a null argument only after scheduled work and the
            // pending check have been cancelled.
            it.provideCallStateProvider().setState(
                CallState.Inactive(null)
            )
        }
    }

    /**
     * Hands the session and the optional intent, null by default, to the notification starter's
     * schedule call.
     */
    fun handleSessionIntent(session: ExpertSession, intent: Intent? = null): Unit? {
        return CallSdk.withDependencies {
            it.provideCallNotificationStart()
                .schedule(session, intent)
        }
    }

    /**
     * Despite the method's name, this returns the call state holder, the same provider that reset
     * sets to Inactive.
     */
    fun getNotificationManager(): CallStateHolder? {
        return CallSdk.withDependencies { it.provideCallStateProvider() }
    }
}
