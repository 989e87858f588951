/*
 * Turns taps on the inquiry type screen into a saved draft type and a one-time navigation event.
 * Choosing a type writes it on the IO dispatcher through the use case, then emits the matching
 * event back on the main thread. Back emits at once, and resuming the screen only tracks it.
 */
package de.braletix.app.inquiry.ui.type

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics5.ScreenEventTracker
import app.coroutines.AppDispatchers
import app.gateway.model.InquiryDeepLinkParameter
import app.inquiry.summary.inquiryBridgeScreen
import app.inquiry6.SetSelectedInquiryTypeUseCase
import app.livedata.SingleLiveEvent
import app.throttle.ThrottledInvoker
import de.braletix.app.data.inquiry.model.InquiryChannel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class InquirySelectTypeViewModel(
    private val clickFilter: ThrottledInvoker,
    private val setSelectedInquiryType: SetSelectedInquiryTypeUseCase,
    private val tracker: ScreenEventTracker,
) : ViewModel() {

    /**
     * A single live event delivers each navigation once, so a re-created fragment does not
     * navigate again; only the read-only LiveData view is public.
     */
    private val navigationEvents = SingleLiveEvent<InquirySelectTypeNavigation>()
    val navigation: LiveData<InquirySelectTypeNavigation> = navigationEvents

    fun onBack() {
        navigationEvents.value = InquirySelectTypeNavigation.Back
    }

    fun onScreenResumed() {
        tracker.trackScreen(inquiryBridgeScreen())
    }

    fun onFirstTypeSelected() = selectType(InquiryChannel.CALL, InquirySelectTypeNavigation.FirstType)

    fun onSecondTypeSelected() = selectType(InquiryChannel.MESSAGE, InquirySelectTypeNavigation.SecondType)

    /**
     * Makes the type's form the draft (a new one carries no deep link data), then goes on.
     */
    private fun selectType(inquiryType: InquiryChannel, navigation: InquirySelectTypeNavigation) {
        // Throttled so that quick repeated taps neither save twice nor push two screens.
        clickFilter.invokeThrottled {
            viewModelScope.launch {
                withContext(AppDispatchers.io()) {
                    setSelectedInquiryType.setSelectedInquiryType(
                        inquiryType = inquiryType,
                        deepLink = InquiryDeepLinkParameter(description = null, source = "default", subject = null),
                    )
                }
                // Set only after the write has finished, so the next screen reads the new draft;
                // here viewModelScope runs on the main thread, which setValue requires.
                navigationEvents.value = navigation
            }
        }
    }
}
