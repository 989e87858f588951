/*
 * Drives a profile overview screen. On creation it starts streaming overview data, fetches coupons
 * once, and keeps the latest deeplink from a second stream, all in viewModelScope with the
 * upstream work on the IO dispatcher. Streamed data is mapped to item models and published through
 * LiveData, along with a view state that moves between progress, empty and an error state built
 * around this view model. Clicks pass through the throttler and become navigation values or
 * tracking calls. The logout item cancels the overview stream, shows progress, and then either
 * navigates to the start screen or resubscribes on failure.
 */
package app.profile.overview

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import analytics.event.FirebaseAnalyticsTracker
import analytics.event.LogoutEvent
import app.analytics5.ScreenEventTracker
import app.auth.LogoutUseCase
import app.coroutines.AppDispatchers
import app.loyalty3.FetchCouponsUseCase
import app.navigation3.NavigationTarget
import app.navigation3.UrlBuilder
import app.profile.ProfileOverviewDataUseCase
import app.profile.R
import app.profile.StreamTorviRixUrlUseCase
import app.profile.items.ProfileItemMapper
import app.profile.items.ProfileItemModel
import app.profile2.ProfileModel
import app.profile2.ProfileSectionSource
import app.throttle.ThrottledInvoker
import de.braletix.app.data.deeplink.ProfileSection
import de.braletix.app.profile.ui.overview.ProfileOverviewNavigation
import de.braletix.app.style.ui.progress2.ProgressView2ItemModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import tracking.ProfileEvents
import app.livedata.SingleLiveEvent
import progress.ProgressButtonItemModel
import progress.ViewItem
import progress.ViewStateFactory
import logging.Logger

/**
 * profileSection is a var because the first successful overview emission uses it to request a
 * scroll position and then clears it.
 */
internal class ProfileOverviewViewModel(
    private val analytics: FirebaseAnalyticsTracker,
    private val clickFilter: ThrottledInvoker,
    private val fetchCoupons: FetchCouponsUseCase,
    private val logout: LogoutUseCase,
    private val mapProfileOverview: ProfileItemMapper,
    private var profileSection: ProfileSection?,
    private val shopUrlProvider: UrlBuilder,
    private val streamTorviRixUrl: StreamTorviRixUrlUseCase,
    private val streamOverviewData: ProfileOverviewDataUseCase,
    private val tracker: ScreenEventTracker,
) : ViewModel(),
    ProgressButtonItemModel {

    /**
     * Starts as an empty list rather than null, so observers get a value before the first
     * emission.
     */
    private val mutableItems = MutableLiveData<List<ProfileItemModel>>(emptyList())
    val items = mutableItems as LiveData<List<ProfileItemModel>>

    private val mutableNavigation = SingleLiveEvent<ProfileOverviewNavigation>()
    val navigation = mutableNavigation as LiveData<ProfileOverviewNavigation>

    /**
     * Holds ProgressItem while data or logout is pending, EmptyItem after a successful emission,
     * and the error state after a failed stream.
     */
    private val mutableState = MutableLiveData<ViewItem>(ViewItem.EmptyItem)
    val state = mutableState as LiveData<ViewItem>

    /**
     * Gets the index of the first item matching the pending section. This is -1 when no item
     * matches.
     */
    private val mutableScrollPosition = SingleLiveEvent<Int>()
    val scrollPosition = mutableScrollPosition as LiveData<Int>

    /**
     * Has no initial value. It becomes true only through retryOverview and false on each overview
     * emission or error.
     */
    private val mutableLoading = MutableLiveData<Boolean>()
    val loading = mutableLoading as LiveData<Boolean>

    /**
     * Holds the latest value from streamTorviRixUrl. It stays null until the first emission, and a
     * BONUS_BOOKLET click does not navigate while it is null.
     */
    private var torviRixDeeplink: String? = null
    /**
     * Kept so that a resubscribe or a logout cancels the running collection; without this, two
     * collectors could write items and state.
     */
    private var overviewJob: Job? = null

    /**
     * subscribeOverviewData runs first, so state is ProgressItem before the coupon and deeplink
     * work starts.
     */
    init {
        subscribeOverviewData()
        loadCoupons()
        subscribeTorviRixDeeplink()
    }

    /**
     * For items [header, section A, section B] and section B, this posts 2. It posts nothing if
     * items is null, and posts -1 if no ProfileSectionSource has that section.
     */
    private fun updateScrollPosition(section: ProfileSection) {
        val items = items.value ?: return
        val position = items.indexOfFirst { it is ProfileSectionSource && it.section == section }
        mutableScrollPosition.value = position
    }

    /**
     * The coupon fetch runs on the IO dispatcher and its outcome never reaches the UI here; an
     * error is only logged.
     */
    private fun loadCoupons() {
        viewModelScope.launch {
            withContext(AppDispatchers.io()) {
                fetchCoupons()
            }.onError { Logger.log(it.toString()) }
        }
    }

    /**
     * The overview job is cancelled first so that a late emission cannot replace the progress
     * state with EmptyItem while logout runs.
     */
    private fun logoutUser() {
        overviewJob?.cancel()
        mutableState.value = ViewItem.ProgressItem()
        viewModelScope.launch {
            val result = withContext(AppDispatchers.io()) {
                logout()
            }
            result.onSuccess {
                analytics.logEvent(LogoutEvent(reason = "user"))
                mutableNavigation.value = ProfileOverviewNavigation.StartScreen
            }
            // On failure, resubscribing shows progress again and reloads the items the user was
            // looking at.
            result.onError {
                Logger.log(it.toString())
                subscribeOverviewData()
            }
        }
    }

    /**
     * catch ends this flow, so after an error torviRixDeeplink keeps its last value and no further
     * updates arrive.
     */
    private fun subscribeTorviRixDeeplink() {
        streamTorviRixUrl()
            .flowOn(AppDispatchers.io())
            .onEach { deeplink ->
                torviRixDeeplink = deeplink
            }
            .catch { Logger.log(it.toString()) }
            .launchIn(viewModelScope)
    }

    /**
     * flowOn moves only the upstream to IO. onEach and catch run in viewModelScope on the main
     * dispatcher, which is why the LiveData values are set directly.
     */
    private fun subscribeOverviewData() {
        mutableState.value = ViewItem.ProgressItem()
        overviewJob?.cancel()
        overviewJob = streamOverviewData.observeOverviewItems()
            .flowOn(AppDispatchers.io())
            .onEach { data ->
                val items = mapProfileOverview.toItemModels(data)
                mutableItems.value = items
                // The section is applied once and then cleared, so later emissions of the same
                // stream do not scroll again.
                profileSection?.let { updateScrollPosition(it) }
                profileSection = null
                // Clearing the state hides the progress, or a previous error, once real data is
                // shown.
                mutableState.value = ViewItem.EmptyItem
                mutableLoading.value = false
            }
            .catch { throwable ->
                Logger.log(throwable.toString())
                // After catch the collection is finished. Only onClick or retryOverview starts a
                // new one.
                mutableLoading.value = false
                mutableState.value = ViewStateFactory.instance.createErrorState(this@ProfileOverviewViewModel, R.string.profile_overview_error)
            }
            .launchIn(viewModelScope)
    }

    /**
     * Reloads the overview data and the coupons when the state button is clicked.
     */
    override fun onClick(button: ProgressView2ItemModel.Button) {
        clickFilter.invokeThrottled { subscribeOverviewData(); loadCoupons() }
    }

    fun onBackClick() {
        clickFilter.invokeThrottled { mutableNavigation.value = ProfileOverviewNavigation.Back }
    }

    fun onItemClick(item: ProfileItemModel) {
        clickFilter.invokeThrottled {
            // Items other than SettingItemModel are ignored, and return@invokeThrottled leaves
            // only this lambda.
            val profileItem = item as? ProfileItemModel.SettingItemModel ?: return@invokeThrottled
            when (profileItem.type) {
                ProfileModel.SettingModel.SettingType.APP_SETTINGS -> {
                    tracker.trackEvent(ProfileEvents.appSettings())
                    // Most types map to a fixed deeplink string. The two MACHBARMACHER types
                    // navigate without a tracking event.
                    mutableNavigation.value = ProfileOverviewNavigation.OpenLink("store-deeplink://internal/app_settings")
                }
                ProfileModel.SettingModel.SettingType.BONUS_BOOKLET -> {
                    tracker.trackEvent(ProfileEvents.torviRix())
                    // The event is tracked even when no deeplink has arrived yet, in which case
                    // nothing opens.
                    torviRixDeeplink?.let {
                        mutableNavigation.value = ProfileOverviewNavigation.OpenLink(it)
                    }
                }
                ProfileModel.SettingModel.SettingType.CARE_PLAN -> {
                    tracker.trackEvent(ProfileEvents.carePlan())
                    mutableNavigation.value = ProfileOverviewNavigation.OpenLink("store-deeplink://care-plan/calendar")
                }
                ProfileModel.SettingModel.SettingType.COUPONS -> {
                    tracker.trackEvent(ProfileEvents.coupons())
                    mutableNavigation.value = ProfileOverviewNavigation.OpenLink("store-deeplink://loyalty/coupons")
                }
                ProfileModel.SettingModel.SettingType.CUSTOMER_CARD -> {
                    tracker.trackEvent(ProfileEvents.customerCard())
                    mutableNavigation.value = ProfileOverviewNavigation.OpenLink("store-deeplink://loyalty/customercard")
                }
                ProfileModel.SettingModel.SettingType.DATA_PRIVACY_STATEMENT -> {
                    tracker.trackEvent(ProfileEvents.dataPrivacyStatement())
                    mutableNavigation.value = ProfileOverviewNavigation.OpenLink("store-deeplink://legal/dataPrivacyStatement")
                }
                ProfileModel.SettingModel.SettingType.DATA_PRIVACY_STATEMENT_MACHBARMACHER -> {
                    mutableNavigation.value = ProfileOverviewNavigation.OpenLink("store-deeplink://legal/dataPrivacyStatementMachbarMacher")
                }
                ProfileModel.SettingModel.SettingType.DATA_PRIVACY_STATEMENT_SHOP -> {
                    tracker.trackEvent(ProfileEvents.dataPrivacyStatementShop())
                    mutableNavigation.value = ProfileOverviewNavigation.OpenLink("store-deeplink://legal/dataPrivacyStatementShop")
                }
                ProfileModel.SettingModel.SettingType.HOME_CONDITIONS -> {
                    tracker.trackEvent(ProfileEvents.evvoLia())
                    mutableNavigation.value = ProfileOverviewNavigation.OpenLink("store-deeplink://profile/evvolia")
                }
                ProfileModel.SettingModel.SettingType.IMPRINT -> {
                    tracker.trackEvent(ProfileEvents.imprint())
                    mutableNavigation.value = ProfileOverviewNavigation.OpenLink("store-deeplink://legal/imprint")
                }
                ProfileModel.SettingModel.SettingType.LICENSE -> {
                    tracker.trackEvent(ProfileEvents.license())
                    // Licenses is a dedicated navigation target rather than a link.
                    mutableNavigation.value = ProfileOverviewNavigation.Licenses
                }
                ProfileModel.SettingModel.SettingType.LOGOUT -> {
                    tracker.trackEvent(ProfileEvents.logout())
                    // Tracking happens before logoutUser, which changes state at once to progress.
                    logoutUser()
                }
                ProfileModel.SettingModel.SettingType.MY_STORE -> {
                    tracker.trackEvent(ProfileEvents.myStore())
                    mutableNavigation.value = ProfileOverviewNavigation.OpenLink("store-deeplink://sales/store")
                }
                ProfileModel.SettingModel.SettingType.PERSONAL_DATA -> {
                    tracker.trackEvent(ProfileEvents.personalData())
                    // Unlike the other entries, this URL comes from shopUrlProvider for the
                    // PERSONAL_DATA target instead of a fixed string.
                    val url = shopUrlProvider.pageUrl(NavigationTarget.PERSONAL_DATA)
                    mutableNavigation.value = ProfileOverviewNavigation.OpenLink(url)
                }
                ProfileModel.SettingModel.SettingType.PINBOARD -> {
                    tracker.trackEvent(ProfileEvents.pinboard())
                    mutableNavigation.value = ProfileOverviewNavigation.OpenLink("store-deeplink://wishlists")
                }
                ProfileModel.SettingModel.SettingType.PURCHASES -> {
                    tracker.trackEvent(ProfileEvents.purchases())
                    mutableNavigation.value = ProfileOverviewNavigation.OpenLink("store-deeplink://purchases/overview")
                }
                ProfileModel.SettingModel.SettingType.TERMS_AND_CONDITIONS_MACHBARMACHER -> {
                    mutableNavigation.value = ProfileOverviewNavigation.OpenLink("store-deeplink://legal/termsAndConditionsMachbarMacher")
                }
                ProfileModel.SettingModel.SettingType.TERMS_AND_CONDITIONS_APP -> {
                    tracker.trackEvent(ProfileEvents.termsAndConditionsApp())
                    mutableNavigation.value = ProfileOverviewNavigation.OpenLink("store-deeplink://legal/termsAndConditionsApp")
                }
                ProfileModel.SettingModel.SettingType.TERMS_AND_CONDITIONS_SHOP -> {
                    tracker.trackEvent(ProfileEvents.termsAndConditionsShop())
                    mutableNavigation.value = ProfileOverviewNavigation.OpenLink("store-deeplink://legal/termsAndConditionsShop")
                }
                ProfileModel.SettingModel.SettingType.TOP_CUSTOMER_CARD -> {
                    tracker.trackEvent(ProfileEvents.topCustomerCard())
                    mutableNavigation.value = ProfileOverviewNavigation.OpenLink("store-deeplink://promotion/topcustomercard")
                }
                else -> Unit
            }
        }
    }

    /**
     * Not throttled, so each call sends a screen event.
     */
    fun trackProfileView() {
        tracker.trackScreen(ProfileEvents.profileView())
    }

    fun retryOverview() {
        // The next overview emission or error sets this back to false.
        mutableLoading.value = true
        // This also sets the state to progress and replaces any running overview collection.
        subscribeOverviewData()
    }

    /**
     * Part of ProgressButtonItemModel. Any URL it receives opens as a link through the same
     * throttler as the other clicks.
     */
    override fun onUrlClick(url: String) {
        clickFilter.invokeThrottled { mutableNavigation.value = ProfileOverviewNavigation.OpenLink(url) }
    }
}
