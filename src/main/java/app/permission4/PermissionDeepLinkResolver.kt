/*
 * Decides whether a permission deep link is opened as given or replaced by its decoded referrer.
 * On construction it starts collecting the logged-in state and, while logged in, the user stream,
 * and it keeps the latest user in currentUser. resolveDeepLink reads that cached user together
 * with the notification channel state for the intention named in the link.
 */
package app.permission4

import android.net.Uri
import app.auth.LoggedInFlowUseCase
import app.coroutines.AppDispatchers
import app.encoding.UriCodec
import logging.Logger
import app.push.NotificationChannelChecker
import app.user.di.ObserveUserUseCase
import app.company.GetUserQuery.User
import de.braletix.app.data.common.CallMode
import de.braletix.app.domain.permission.PermissionCheckIntention
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class PermissionDeepLinkResolver internal constructor(
    private val encoding: UriCodec,
    private val notificationChannelChecker: NotificationChannelChecker,
    private val streamIsAuthorized: LoggedInFlowUseCase,
    private val streamUser: ObserveUserUseCase
) : CoroutineScope {

    /**
     * Written by the collector in subscribeUser and read by checkIntention; it is null before the
     * first emission, after logout and after an error, and a null user counts as having email
     * communication enabled.
     */
    private var currentUser: User? = null

    /**
     * Declared before the init block so it is already set when subscribeUser calls launchIn(this),
     * which reads coroutineContext from this property.
     */
    private val scope = CoroutineScope(AppDispatchers.produceUi())

    init {
        subscribeUser()
    }

    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    /** Whether the deep link may be opened as is for the given intention. */
    private fun checkIntention(intention: PermissionCheckIntention): Boolean {
        // Returning true keeps the link as is. Example for DEFAULT: with the channel enabled and a
        // user whose email communication is off, !true || !false gives true; with no user cached,
        // !true || !true gives false, so only the channel decides.
        return when (intention) {
            PermissionCheckIntention.DEFAULT -> {
                // check if user email communication was opted out
                !isNotificationChannelEnabled() || !(currentUser?.isEmailCommunicationEnabled ?: true)
            }
            // The user's email setting plays no part here; only a disabled channel keeps the link.
            PermissionCheckIntention.MEMBER_INVITATION -> {
                isNotificationChannelEnabled().not()
            }
        }
    }

    private fun isNotificationChannelEnabled(): Boolean {
        return notificationChannelChecker.isChannelEnabled(CallMode.DEFAULT)
    }

    private fun subscribeUser() {
        // flatMapLatest drops the previous user stream whenever the logged-in value changes, so a
        // logout switches currentUser to null at once.
        streamIsAuthorized.observeLoggedIn()
            .flatMapLatest { loggedIn ->
                if (loggedIn) {
                    streamUser.observeUser()
                } else {
                    flowOf(null)
                }
            }
            .onEach {
                currentUser = it
            }
            .catch {
                Logger.log(it.toString())
                currentUser = null
            }
            .launchIn(this)
    }

    fun resolveDeepLink(deepLink: String): String {
        val uri = Uri.parse(deepLink)
        // Compares the intention query parameter with each intention's type; a missing or unknown
        // value falls back to DEFAULT.
        val intention = PermissionCheckIntention.values().firstOrNull { intention ->
            intention.type == uri.getQueryParameter("intention")
        } ?: PermissionCheckIntention.DEFAULT

        return if (checkIntention(intention)) {
            deepLink
        } else {
            // if permission check for the specific intention failed, return referrer
            val referrer = uri.getQueryParameter("referrer") ?: ""
            // A link without a referrer passes an empty string to decode.
            encoding.decode(referrer)
        }
    }

    private companion object
}
