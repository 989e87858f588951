package de.braletix.app.auth.ui.introvideo

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import analytics.event.CountrySelectionEvent
import analytics.event.FirebaseAnalyticsTracker
import app.auth.SaveCountryAndFetchSettingsUseCase
import app.consent.CountryMapper
import app.country3.CountryCodeProvider
import app.livedata.SingleLiveEvent
import app.throttle.ThrottledInvoker
import de.braletix.app.auth.model.Country
import kotlinx.coroutines.launch
import ui.bottomsheet.menu.BottomSheetMenuItem
import ui.bottomsheet.menu.BottomSheetMenuItemModel
import ui.bottomsheet.menu.BottomSheetMenuListener
import ui.bottomsheet.menu.BottomSheetMenuState

/**
 * The start screen: the intro video behind the registration and login buttons, and the country
 * label that opens the country selection. The layout's binding names the label's text and flag
 * [getTimeTextRes] and [getPlayIconRes], and its clicks [play] (country), [stop] (registration) and
 * [pause] (login).
 */
internal class VideoViewModel(
    private val analytics: FirebaseAnalyticsTracker,
    private val clickFilter: ThrottledInvoker,
    countryCodeProvider: CountryCodeProvider,
    mapCountry: CountryMapper,
    private val saveCountryAndFetchSettings: SaveCountryAndFetchSettingsUseCase,
) : ViewModel(), BottomSheetMenuListener {

    private val savedCountry = mapCountry.toCountry(countryCodeProvider.getCountryCode())
    private val countryTitle = MutableLiveData(savedCountry.title)
    private val countryFlag = MutableLiveData(savedCountry.flagCircle)
    private val playing = MutableLiveData(false)
    private val ready = MutableLiveData<Boolean>()
    private val navigationEvents = SingleLiveEvent<IntroVideoNavigation>()
    private val menuState = MutableLiveData<BottomSheetMenuState>(BottomSheetMenuState.Hidden)

    val videoReady: LiveData<Boolean> = ready
    val navigation: LiveData<IntroVideoNavigation> = navigationEvents
    val bottomSheetVisibility: LiveData<BottomSheetMenuState> = menuState
    override val state: LiveData<out BottomSheetMenuState> = menuState

    fun getTimeTextRes(): LiveData<Int> = countryTitle
    fun getPlayIconRes(): LiveData<Int> = countryFlag
    fun getPlayingLive(): LiveData<Boolean> = playing

    /** The video view is set up again on every resume; a paused VideoView does not resume itself. */
    fun onScreenShown() {
        ready.value = true
    }

    fun onVideoStarted() {
        playing.value = true
    }

    fun play() = clickFilter {
        menuState.value = BottomSheetMenuState.Show(Country.values().map { BottomSheetMenuItem(it.flagCircle, it.title) })
    }

    fun stop() = clickFilter { navigationEvents.value = IntroVideoNavigation.Signup }

    fun pause() = clickFilter { navigationEvents.value = IntroVideoNavigation.Login }

    fun onBackPressed() {
        navigationEvents.value = IntroVideoNavigation.Finish
    }

    override fun onItemClicked(item: BottomSheetMenuItemModel) {
        menuState.value = BottomSheetMenuState.Hidden
        val selected = Country.values().firstOrNull { it.title == item.title } ?: return
        countryTitle.value = selected.title
        countryFlag.value = selected.flagCircle
        analytics.logEvent(CountrySelectionEvent(selected.countryCode.rawValue))
        viewModelScope.launch {
            // onError logs the failure; the start screen stays as it is.
            saveCountryAndFetchSettings(selected.countryCode).onError { }
        }
    }
}
