/*
 * Loads the license list once when created and exposes it along with a screen state and one-shot
 * actions. loadLicenses first shows progress and fetches on a background dispatcher. On success it
 * publishes the mapped items and then an empty state. On failure it logs and publishes an error
 * item whose listener is this view model. URL clicks from that item come back through onUrlClick
 * as Link actions, and retry emits a throttled Retry action.
 */
package legal.license

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.coroutines.AppDispatchers
import app.license.mapping.LicenseMapper
import app.livedata.SingleLiveEvent
import logging.Logger
import app.throttle.ThrottledInvoker
import de.braletix.app.style.ui.progress2.ProgressView2ItemModel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import legal.GetLicensesUseCase
import license.list.LicenseItemModel
import progress.ProgressButtonItemModel
import progress.ViewItem
import progress.ViewStateFactory

class LicenseViewModel constructor(
    private val clickFilter: ThrottledInvoker,
    private val getLicenses: GetLicensesUseCase,
    private val mapItems: LicenseMapper
) : ViewModel(), ProgressButtonItemModel {

    /**
     * Starts in the progress state so observers see loading before the fetch started in init
     * completes.
     */
    private val mutableState = MutableLiveData<ViewItem>(ViewItem.ProgressItem())
    val state: LiveData<ViewItem> = mutableState

    private val mutableEvents = SingleLiveEvent<LicenseAction>()
    val events: LiveData<LicenseAction> = mutableEvents

    private val mutableLicenses = MutableLiveData<List<LicenseItemModel>>(emptyList())
    val licenses: LiveData<List<LicenseItemModel>> = mutableLicenses

    init {
        loadLicenses()
    }

    private fun loadLicenses() {
        mutableState.value = ViewItem.ProgressItem()

        // Licenses are fetched off the main thread; the result then drives either the list or an error state
        viewModelScope.launch {
            withContext(AppDispatchers.background()) {
                getLicenses()
            }
                .onSuccess { rawLicenses ->
                    mutableLicenses.value = mapItems.mapLicenses(rawLicenses)
                    // The list is set before the state changes, so the view never shows the
                    // non-progress state without items.
                    mutableState.value = ViewItem.EmptyItem
                }
                .onError { apiError ->
                    Logger.error(apiError.toString())
                    // Passing this view model as listener routes URL clicks in the error item to
                    // onUrlClick; no message text is supplied.
                    mutableState.value = ViewStateFactory.createErrorItem(
                        listener = this@LicenseViewModel,
                        message = null
                    )
                }
        }
    }

    fun retry() {
        // Emission goes through clickFilter's throttled invocation, so rapid repeated taps need
        // not each produce a Retry event.
        clickFilter.invokeThrottled {
            mutableEvents.value = LicenseAction.Retry
        }
    }

    override fun onUrlClick(url: String) {
        mutableEvents.value = LicenseAction.Link(url)
    }

    /**
     * Button clicks from the error item are ignored; only URL clicks produce events.
     */
    override fun onClick(button: ProgressView2ItemModel.Button) = Unit
}
