/*
 * Turns camera scans into an activation request: it accepts one qualifying code at a time, sends
 * its text to the loyalty fetch use case off the main thread, and maps the outcome to a view state
 * or a navigation event. One-shot signals reach the screen through single live events, while state
 * and isLoading hold what is shown. The screen calls onScanRestart, onPermissionsGranted and
 * resetState as the permission flow moves on. The last accepted scan stays in pendingResult, so
 * the error's primary button can resend it.
 */
package app.permission

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.MutableLiveData
import app.coroutines.AppDispatchers
import de.braletix.app.domain.loyalty.work.FetchCustomerCardWorker
import de.braletix.app.style.ui.progress2.ProgressView2ItemModel
import app.deeplink3.SchemeMatcher
import app.livedata.SingleLiveEvent
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger
import app.loyalty3.FetchLoyaltyDataUseCase
import app.navigation.Destination
import progress.ProgressButtonItemModel
import progress.ViewItem
import progress.ViewStateFactory
import app.scanner2.ScanResult
import app.scanner2.ScanResultListener
import app.status.Status
import statusinfo.StatusInfoButtonFactory
import app.throttle.ThrottledInvoker
import app.vibration.VibrationHelper
import work2.WorkScheduler

class ActivationScannerViewModel(
    private val clickFilter: ThrottledInvoker,
    private val deepLinkMatcher: SchemeMatcher,
    private val mapStatusInfo: StatusInfoButtonFactory,
    private val sendEmployeeCardId: FetchLoyaltyDataUseCase,
    private val vibrator: VibrationHelper,
    private val workScheduler: WorkScheduler,
) : ViewModel(), ProgressButtonItemModel, ScanResultListener {

    private val _navigation = SingleLiveEvent<Destination>()
    val navigation: LiveData<Destination> = _navigation

    private val _scannerRestart = SingleLiveEvent<Unit>()
    val scannerRestart: LiveData<Unit> = _scannerRestart

    private val _cameraStart = SingleLiveEvent<Unit>()
    val cameraStart: LiveData<Unit> = _cameraStart

    private val _state = MutableLiveData<ViewItem>(ViewItem.EmptyItem)
    val state: LiveData<ViewItem> = _state

    private val _isLoading = MutableLiveData(false)
    val isLoading: LiveData<Boolean> = _isLoading

    private val _permissionGranted = SingleLiveEvent<Unit>()
    val permissionGranted: LiveData<Unit> = _permissionGranted

    /**
     * Set by an accepted scan and cleared only by onScanRestart or onDeepLink, so a finished fetch
     * alone does not accept a new scan.
     */
    private var scanInProgress = false
    private var pendingResult: ScanResult? = null

    /**
     * The close deep link only clears the state in place; any other link goes to the screen as a
     * navigation destination.
     */
    private fun onDeepLink(link: String) {
        scanInProgress = false
        if (deepLinkMatcher.matchesDeepLink(link, "shop-deeplink://internal/context/close")) {
            _state.value = ViewItem.EmptyItem
        } else {
            _navigation.value = Destination.Link(link)
        }
    }

    fun resetState() {

        // Called by the screen after the camera permission is denied; it also stops the loading
        // indicator.
        _state.value = PermissionErrors.permissionError(this)
        _isLoading.value = false
    }

    fun onPermissionsGranted() {

        // The screen adds the scanner view on permissionGranted and starts its camera on
        // cameraStart, so this order lets the view exist before the start arrives.
        _permissionGranted.value = Unit
        _isLoading.value = true
        _cameraStart.value = Unit
        _state.value = ViewItem.EmptyItem
    }

    fun onScanRestart() {
        scanInProgress = false
        _scannerRestart.value = Unit
    }

    override fun onClick(button: ProgressView2ItemModel.Button) {

        // Tags that are not listed are ignored; the retry tag works only while a scan is pending,
        // and a status-info button without a target URL does nothing.
        clickFilter.invokeThrottled {
            when (button.tag) {
                "no_permission_error_primary" -> _navigation.value = Destination.Home
                "default_error_primary" -> pendingResult?.let { sendEmployeeCardId(it) }
                "STATUS_INFO_BUTTON" -> button.targetUrl?.let { onDeepLink(it) }
                "no_permission_error_secondary" -> _navigation.value = Destination.Back
            }
        }
    }

    override fun onUrlClick(url: String) {

        clickFilter.invokeThrottled {
            _navigation.value = Destination.Link(url)
        }
    }

    private fun sendEmployeeCardId(result: ScanResult) {

        // The progress item shows before the request; the fetch runs on the io dispatcher, and its
        // results are set back in viewModelScope.
        _state.value = ViewItem.ProgressItem()
        viewModelScope.launch {
            withContext(AppDispatchers.io) {
                sendEmployeeCardId.fetchLoyaltyData(result.text)
            }.onSuccess { status ->

                when (status) {
                    is Status.Idle -> {
                        workScheduler.enqueue(FetchCustomerCardWorker::class, null, null, true)
                        _navigation.value = Destination.Close
                    }
                    is Status.Info -> {
                        _state.value = mapStatusInfo.createButton(status.statusInfo, this@ActivationScannerViewModel)
                    }
                }
                // Cleared only on success, so after an error the retry button still has the scan
                // to resend.
                pendingResult = null
            }.alsoOnError { error ->

                Logger.log(error.toString())
                _state.value = ViewStateFactory.createError(this@ActivationScannerViewModel)
            }
        }
    }

    override fun onScanResult(result: ScanResult) {

        // Only one scan at a time, and only format 128 codes with 18 characters
        if (scanInProgress || result.format != 128 || result.text.length != 18) return

        // A code of format 128 with 18 characters passes; with 17 characters, or in any other
        // format, it is dropped silently. Results that arrive during the request are dropped too.
        scanInProgress = true

        vibrator.vibrate()
        sendEmployeeCardId(result)
        pendingResult = result
    }
}
