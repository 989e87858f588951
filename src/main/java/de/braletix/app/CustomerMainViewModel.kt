/*
 * Drives the customer main screen by turning background streams into LiveData and routing incoming
 * deep links. Four subscriptions start in init: the saved store's unchecked shopping items, expert
 * notifications, connectivity and ended calls. Each runs its upstream on the io dispatcher and
 * updates LiveData from viewModelScope, and each logs any error, after which that stream stops.
 * Deep links from outside the app and from bottom-navigation items both reach observers through
 * the deepLink event. Authenticated users also get initialization and published shortcuts once, at
 * construction.
 */
package de.braletix.app

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.caldalin.CaldalinInitializer
import analytics.appOpenedEvent
import analytics.navigationExpertClicked
import analytics.navigationNewsfeedClicked
import analytics.navigationShoppingClicked
import analytics.navigationTipsClicked
import app.analytics5.ScreenEventTracker
import app.auth.AuthStatusChecker
import app.call.StreamCallEndedUseCase
import app.call2.SessionEvent
import app.coroutines.AppDispatchers
import app.deeplink3.DeepLinkNormalizer
import app.di5.SavedStoreIdUseCase
import app.di7.StreamExpertNotificationsCountUseCase
import app.encoding.UriCodec
import app.permission4.PermissionDeepLinkResolver
import app.shortcut2.ShortcutPublisher
import app.text.TextWrapper
import de.braletix.app.core.connectivity.NetworkState
import de.braletix.app.shared.feedback.model.FeedbackDialogData
import de.braletix.app.style.ui.connectivity.OfflineBannerView
import deeplink.DeepLinkHandler
import feedback.FeedbackDialogProvider
import notification.NotificationChannelReporter
import app.livedata.SingleLiveEvent
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.transformLatest
import shoppinglist.StreamUncheckedItemsCount
import logging.Logger
import connectivity.StreamConnectivity

internal class CustomerMainViewModel(
    private val encoding: UriCodec,
    private val isAuthorized: AuthStatusChecker,
    private val mapDeepLink: DeepLinkNormalizer,
    private val permissionDeepLinkResolver: PermissionDeepLinkResolver,
    private val saveClaimIdFromDeepLink: DeepLinkHandler,
    private val streamCallEnded: StreamCallEndedUseCase,
    private val streamConnectivity: StreamConnectivity,
    private val streamExpertNotificationsCount: StreamExpertNotificationsCountUseCase,
    private val streamStoreId: SavedStoreIdUseCase,
    private val streamUncheckedCount: StreamUncheckedItemsCount,
    private val tracker: ScreenEventTracker,
    private val trackNotificationsActivation: NotificationChannelReporter,
    shortcutProvider: ShortcutPublisher,
    caldalinInitializer: CaldalinInitializer,
) : ViewModel(), FeedbackDialogProvider {

    private val mutableDeepLink = SingleLiveEvent<String>()
    val deepLink: LiveData<String> = mutableDeepLink

    /**
     * Writes with value rather than postValue, so callers must be on the main thread; both public
     * entry points are.
     */
    private fun postDeepLink(deepLink: String) {
        mutableDeepLink.value = deepLink
    }

    /**
     * Starts collapsed, so the offline banner stays hidden until the first connectivity state
     * arrives.
     */
    private val mutableBannerAnimation =
        MutableLiveData(OfflineBannerView.VisibilityAnimation.COLLAPSE)
    val bannerAnimation: LiveData<OfflineBannerView.VisibilityAnimation> = mutableBannerAnimation

    private val mutableShoppingListBadge = MutableLiveData<TextWrapper>()
    val shoppingListBadge: LiveData<TextWrapper> = mutableShoppingListBadge

    private val mutableExpertBadge = MutableLiveData<TextWrapper>()
    val expertBadge: LiveData<TextWrapper> = mutableExpertBadge

    private val mutableFeedbackDialog = MutableLiveData<FeedbackDialogData?>()

    /**
     * Typed as MutableLiveData to satisfy the provider interface, so anyone holding the provider
     * can also set or clear the dialog, not just this class.
     */
    override val feedbackDialog: MutableLiveData<FeedbackDialogData?> = mutableFeedbackDialog

    /**
     * Authorization is checked only here, at construction; a user who signs in later does not
     * trigger initialization or shortcut publishing from this instance.
     */
    init {
        subscribeShoppingList()
        subscribeConnectivityStream()
        subscribeExpertCount()
        subscribeCallEnded()

        if (isAuthorized.isAuthenticated()) {
            caldalinInitializer.initialize()
            shortcutProvider.publishShortcuts()
        }
    }

    /**
     * Only dismissals by the user or the expert open the video-quality dialog; every other session
     * event is ignored, and repeated equal events are dropped first.
     */
    private fun subscribeCallEnded() {
        streamCallEnded()
            .distinctUntilChanged()
            .flowOn(AppDispatchers.io)
            .onEach { sessionEvent ->
                when (sessionEvent) {
                    is SessionEvent.DismissedByUser -> showVideoQualityFeedback(sessionEvent.sessionId)
                    is SessionEvent.DismissedByExpert -> showVideoQualityFeedback(sessionEvent.sessionId)
                    else -> Unit
                }
            }
            .catch { exception -> Logger.log(exception.toString()) }
            .launchIn(viewModelScope)
    }

    private fun subscribeConnectivityStream() {
        streamConnectivity()
            .distinctUntilChanged()
            .flowOn(AppDispatchers.io)
            .onEach { networkState ->
                when (networkState) {
                    // Every state other than DISCONNECTED collapses the banner.
                    NetworkState.DISCONNECTED ->
                        mutableBannerAnimation.value = OfflineBannerView.VisibilityAnimation.EXPAND

                    else ->
                        mutableBannerAnimation.value = OfflineBannerView.VisibilityAnimation.COLLAPSE
                }
            }
            .catch { exception -> Logger.log(exception.toString()) }
            .launchIn(viewModelScope)
    }

    private fun subscribeExpertCount() {
        streamExpertNotificationsCount.streamNotificationsCount()
            .distinctUntilChanged()
            .flowOn(AppDispatchers.io)
            .onEach { count ->
                mutableExpertBadge.value = when {
                    // A count of 3 becomes a badge showing "3"; zero or a negative count sets
                    // null, which clears the badge.
                    count > 0 -> TextWrapper(R.string.placeholder, arrayOf("$count"))
                    else -> null
                }
            }
            .catch { exception -> Logger.log(exception.toString()) }
            .launchIn(viewModelScope)
    }

    /**
     * Whenever the saved store id changes, transformLatest cancels the count stream of the
     * previous store and follows the new one. A null store id yields 0, which clears the badge.
     * The second distinctUntilChanged stops a store switch from re-emitting an unchanged count.
     */
    private fun subscribeShoppingList() {
        streamStoreId()
            .distinctUntilChanged()
            .transformLatest { storeId ->
                emitAll(storeId?.let(streamUncheckedCount::streamUncheckedCount) ?: flowOf(0))
            }
            .distinctUntilChanged()
            .flowOn(AppDispatchers.io)
            .onEach { count ->
                mutableShoppingListBadge.value = when {
                    count > 0 -> TextWrapper(R.string.placeholder, arrayOf("$count"))
                    else -> null
                }
            }
            .catch { exception -> Logger.log(exception.toString()) }
            .launchIn(viewModelScope)
    }

    private fun trackCampaign(url: String) {
        val uri = Uri.parse(url)
        if (!uri.isHierarchical) {
            return
        }

        val campaignId = uri.getQueryParameter(CAMPAIGN_ID_PARAMETER)

        if (campaignId != null) {
            val encodedCampaignId = encoding.encode("$CAMPAIGN_ID_PARAMETER=$campaignId")
            tracker.trackScreen(appOpenedEvent(encodedCampaignId))
        }
    }

    /**
     * Campaign tracking and the permission check use the raw link, while plain navigation uses the
     * normalized one. Unauthenticated users get no navigation at all: the normalized link is only
     * handed to the claim-id handler.
     */
    fun onDeepLink(deepLink: String) {
        val normalizedDeepLink = mapDeepLink.normalize(deepLink)
        if (isAuthorized.isAuthenticated()) {
            trackCampaign(deepLink)
            // Permission links bypass normalization and are posted as whatever in-app link the
            // resolver returns.
            if (deepLink.startsWith(PERMISSION_DEEPLINK)) {
                val resolvedInAppLink = permissionDeepLinkResolver.resolveDeepLink(deepLink)
                postDeepLink(resolvedInAppLink)
            } else {
                postDeepLink(normalizedDeepLink)
            }
        } else {
            saveClaimIdFromDeepLink.handleDeepLink(normalizedDeepLink)
        }
    }

    fun activateNotifications() {
        trackNotificationsActivation.reportChannelImportance()
    }

    /**
     * Ids outside the four known items track no event, but the item's own deep link is still
     * posted when present.
     */
    fun onBottomNavigationItemSelected(item: BottomNavigationItem) {
        val selectedEvent = when (item.id) {
            R.id.navigation_home ->
                navigationNewsfeedClicked()

            R.id.navigation_tips ->
                navigationTipsClicked()

            R.id.navigation_expert ->
                navigationExpertClicked()

            R.id.navigation_sales ->
                navigationShoppingClicked()

            else ->
                null
        }

        selectedEvent?.let(tracker::trackEvent)

        item.deepLink
            ?.let(::postDeepLink)
    }

    /**
     * Opens the video-quality dialog with no feedback request id, using the ended session's id as
     * the call id.
     */
    private fun showVideoQualityFeedback(sessionId: String) {
        feedbackDialog.value = FeedbackDialogData(
            feedbackRequestId = null,
            type = FeedbackDialogData.FeedbackType.Call(callId = sessionId),
            primaryFeedbackRatingTitle = R.string.feedback_dialog_title_video_quality,
        )
    }

    private companion object {

        private const val CAMPAIGN_ID_PARAMETER = "wt_mc"

        private const val PERMISSION_DEEPLINK = "app-deeplink://permission/check"
    }
}
