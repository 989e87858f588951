/*
 * Builds the list of awareness dialogs by running four checks concurrently: app version, status
 * alert, call notifications and mail notifications. Each check yields at most one dialog. A
 * Result.Error is logged and turned into null, so one broken source removes only its own dialog
 * and not the whole list. The results are gathered in launch order and nulls are dropped. Hidden
 * is then removed if Closed is also present.
 */
package app.awareness2

import app.awareness.AwarenessDialog
import app.core.result.Result as Result2
import app.data.auth.AuthRepository
import app.data.inquiry.InquiryRepository
import app.push.NotificationChannelChecker
import app.statusalert.StatusAlertRepository
import app.versioncheck2.VersionCheckRepository
import de.braletix.app.data.common.CallMode
import de.braletix.app.data.graphql.type.DeletionMode
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import logging.Logger

class GetAwarenessDialogsUseCase(
    private val authRepository: AuthRepository,
    private val inquiryRepository: InquiryRepository,
    private val notificationChannelChecker: NotificationChannelChecker,
    private val statusAlertRepository: StatusAlertRepository,
    private val versionCheckRepository: VersionCheckRepository,
) {

    suspend fun getAwarenessDialogs(): List<AwarenessDialog> {
        return coroutineScope {
            // awaitAll keeps launch order, so any non-null results come out as version, status
            // alert, call, mail.
            val awarenessDialogs = listOf(
                async { loadVersionCheckDialog() },
                async { loadStatusAlertDialog() },
                async { loadCallNotificationDialog() },
                async { loadMailNotificationDialog() },
            )
                .awaitAll()
                .filterNotNull()
                .toMutableList()
            val skipDialogs = listOf<AwarenessDialog>(AwarenessDialog.Closed, AwarenessDialog.Hidden)
            // If both closed and hidden dialogs are present, remove the hidden dialog, so that it is not shown
            if (awarenessDialogs.containsAll(skipDialogs)) {
                // Only the mail check produces Hidden and only the call check produces Closed, so
                // at most one of each exists. For example, [SoftUpdate, Closed, Hidden] becomes
                // [SoftUpdate, Closed].
                awarenessDialogs.remove(AwarenessDialog.Hidden)
            }

            awarenessDialogs
        }
    }

    /**
     * Yields Closed only when the call channel is disabled, the user is logged in and at least one
     * appointment exists.
     */
    private suspend fun loadCallNotificationDialog(): AwarenessDialog? {
        return coroutineScope {
            // If the channel is enabled, the check stops here and the login check is never
            // reached.
            if (notificationChannelChecker.isChannelEnabled(CallMode.CALL) || authRepository.isLoggedIn().not()) {
                return@coroutineScope null
            }

            // map turns the appointment list into a Boolean inside the Result. An empty list gives
            // false, which becomes null.
            inquiryRepository.getAppointments()
                .map { it.isNotEmpty() }
                .let { result ->
                    when (result) {
                        is Result2.Success -> if (result.data) AwarenessDialog.Closed else null
                        is Result2.Error -> {
                            Logger.appLogSink.error(result.failure.toString())
                            null
                        }
                    }
                }
        }
    }

    /**
     * This mirrors the call check for the DEFAULT channel, but looks at inquiries and yields
     * Hidden.
     */
    private suspend fun loadMailNotificationDialog(): AwarenessDialog? {
        return coroutineScope {
            if (notificationChannelChecker.isChannelEnabled(CallMode.DEFAULT) || authRepository.isLoggedIn().not()) {
                return@coroutineScope null
            }

            inquiryRepository.getInquiries()
                .let { result ->
                    when (result) {
                        is Result2.Success -> if (result.data.isNotEmpty()) AwarenessDialog.Hidden else null
                        is Result2.Error -> {
                            Logger.appLogSink.error(result.failure.toString())
                            null
                        }
                    }
                }
        }
    }

    private suspend fun loadStatusAlertDialog(): AwarenessDialog? {
        return statusAlertRepository.fetchStatusAlert()
            .let { result ->
                when (result) {
                    is Result2.Success -> {
                        // An alert that does not list "android" in visibleForClient is treated as
                        // no dialog, even when the fetch succeeds.
                        if (result.data.visibleForClient.contains("android")) {
                            AwarenessDialog.StatusAlert(result.data)
                        } else {
                            null
                        }
                    }

                    is Result2.Error -> {
                        Logger.appLogSink.error(result.failure.toString())
                        null
                    }
                }
            }
    }


    private suspend fun loadVersionCheckDialog(): AwarenessDialog? {
        return versionCheckRepository.checkForNewVersion()
            .let { result ->
                when (result) {
                    is Result2.Success -> {
                        val versionCheck = result.data
                        // Only FORCE and SOFT produce an update dialog, carrying
                        // versionCheck.target. Any other update value yields null.
                        when (versionCheck.update) {
                            DeletionMode.FORCE -> AwarenessDialog.ForceUpdate(versionCheck.target)
                            DeletionMode.SOFT -> AwarenessDialog.SoftUpdate(versionCheck.target)
                            else -> null
                        }
                    }

                    is Result2.Error -> {
                        Logger.appLogSink.error(result.failure.toString())
                        null
                    }
                }
            }
    }
}
