/*
 * Drives a profile settings screen that has a tracking switch. On creation it sets a
 * country-dependent text and shows a progress state until the stored tracking setting first
 * arrives, then clears the state. Changing the switch shows progress and runs the update on the IO
 * dispatcher. It then either clears the state or shows an error view built from this model, and
 * that view's retry button resends the last requested value. Link and dismiss clicks pass through
 * a shared click throttle and become one-off events.
 */
package profilesettings

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.country3.CountryCodeProvider
import app.coroutines.AppDispatchers
import app.livedata.SingleLiveEvent
import logging.Logger
import app.resources.ErrorMessages
import app.text.TextWrapper
import app.throttle.ThrottledInvoker
import app.tracking3.SettingsWrapper
import app.tracking3.UpdateTrackingUseCase
import de.braletix.app.data.graphql.type.CountryCode
import de.braletix.app.style.ui.progress2.ProgressView2ItemModel
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import progress.ProgressButtonItemModel
import progress.ViewItem
import progress.ViewStateFactory

internal class ProfileSettingsViewModel(
    private val clickFilter: ThrottledInvoker,
    streamTrackingEnabled: SettingsWrapper,
    private val updateTracking: UpdateTrackingUseCase,
    private val countryProvider: CountryCodeProvider,
) : ViewModel(), ProgressButtonItemModel {

    private val mutableEvents = SingleLiveEvent<ProfileSettingsEvent>()
    val events: LiveData<ProfileSettingsEvent> = mutableEvents

    private val mutableTracking = SingleLiveEvent<Boolean>()
    val tracking: LiveData<Boolean> = mutableTracking

    private val mutableSettings = MutableLiveData<TextWrapper>()
    val settings: LiveData<TextWrapper> = mutableSettings

    private val mutableState = MutableLiveData<ViewItem>(ViewItem.EmptyItem)
    val state: LiveData<ViewItem> = mutableState

    /**
     * Holds the last value the user asked for, so the error view's retry can send it again. It
     * starts as false.
     */
    private var trackingEnabled: Boolean = false

    init {
        mutableSettings.setValue(buildSettings())
        mutableState.setValue(ViewItem.ProgressItem())
        // Because of distinctUntilChanged, a repeated equal setting value does not emit tracking
        // again.
        streamTrackingEnabled.observeSettings()
            .distinctUntilChanged()
            .onEach { enabled ->
                mutableTracking.setValue(enabled)
                mutableState.setValue(ViewItem.EmptyItem)
            }
            .catch { throwable ->
                Logger.instance.error(throwable.toString())
                // On a stream error the switch is shown as off and progress is cleared. The flow
                // then completes, so later changes to the setting are no longer observed.
                mutableTracking.setValue(false)
                mutableState.setValue(ViewItem.EmptyItem)
            }
            .launchIn(viewModelScope)
    }

    override fun onUrlClick(url: String) {
        clickFilter.invokeThrottled { mutableEvents.setValue(ProfileSettingsEvent.Link(url)) }
    }

    override fun onClick(button: ProgressView2ItemModel.Button) {
        clickFilter.invokeThrottled {
            // The error view's primary button re-applies the last requested tracking state
            if (button.tag == "default_error_primary") {
                onTrackingChanged(trackingEnabled)
            }
        }
    }

    fun onErrorDismiss() {
        clickFilter.invokeThrottled {
            mutableEvents.setValue(ProfileSettingsEvent.Dismiss)
        }
    }

    fun onTrackingChanged(enabled: Boolean) {
        trackingEnabled = enabled
        // No update runs when the requested value equals the last one shown. For example, setting
        // the switch to on while it is already on only records the value.
        if (tracking.value != enabled) {
            mutableState.setValue(ViewItem.ProgressItem())
            viewModelScope.launch {
                // Only the update call runs on the IO dispatcher. The success and error handlers
                // run back in viewModelScope's main context, which setValue needs.
                withContext(AppDispatchers.instance.io()) { updateTracking.updateTracking(enabled = enabled) }
                    .onSuccess { mutableState.setValue(ViewItem.EmptyItem) }
                    .onError { mutableState.setValue(ViewStateFactory.instance.create(this@ProfileSettingsViewModel)) }
            }
        }
    }

    private fun buildSettings(): TextWrapper {
        // Austria gets its own text, and every other country code gets the generic text.
        val text = when (countryProvider.getCountryCode()) {
            CountryCode.AT -> ErrorMessages.austria
            else -> ErrorMessages.generic
        }
        return TextWrapper(text)
    }
}
