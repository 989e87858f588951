/*
 * Holds the search query and turns user actions into one-shot events that the fragment observes.
 * Both navigating actions run inside clickFilter, and submitting also emits a keyboard-hidden
 * event.
 */
package garbenia

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.extensions.mapLiveData
import app.livedata.SingleLiveEvent
import app.navigation3.UrlBuilder
import app.tabs.NavigationEvent as GarbeNiaNavigation
import app.throttle.ThrottledInvoker

internal const val KEY_NAVIGATION_FRAGMENT_RESULT = "KEY_NAVIGATION_FRAGMENT_RESULT"

internal class GarbeNiaViewModel(
    private val clickFilter: ThrottledInvoker,
    private val shopUrlProvider: UrlBuilder
) : ViewModel() {

    val minLength = 7

    val searchQuery = MutableLiveData<String>()
    /**
     * The query is valid only when its length is exactly 7: "1234567" is valid, "123456" and
     * "12345678" are not.
     */
    val queryValid: LiveData<Boolean> = searchQuery.mapLiveData { it.length == minLength }

    private val keyboardVisibleEvent = SingleLiveEvent<Boolean>()
    val keyboardVisible: LiveData<Boolean> = keyboardVisibleEvent

    private val navigationEvent = SingleLiveEvent<GarbeNiaNavigation>()
    val navigation: LiveData<GarbeNiaNavigation> = navigationEvent

    fun onFindStoreClick() {
        clickFilter { navigationEvent.value = GarbeNiaNavigation.Back }
    }

    fun clearQuery() {
        searchQuery.value = ""
    }

    fun submitQuery() {
        clickFilter {
            // A query never set is null and sends nothing, but queryValid is not rechecked here,
            // so an empty string after clearQuery still builds a URL.
            searchQuery.value?.let {
                navigationEvent.value = GarbeNiaNavigation.Link(shopUrlProvider.searchUrl(it))
                // Emitted after the navigation event, so the fragment receives false in
                // onDisplayKeyboard.
                keyboardVisibleEvent.value = false
            }
        }
    }
}
