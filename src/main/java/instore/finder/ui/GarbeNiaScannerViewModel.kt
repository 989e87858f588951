/*
 * Drives a barcode scanner screen. It turns scan results into navigation links, tracks analytics,
 * and exposes LiveData for resume, stop, close, flash and a permission error item. Two flags gate
 * the flow. barcodeHandled drops every scan after the first accepted one until the screen calls
 * resetBarcodeHandled. scanActive, which either permission callback sets, holds back the resume
 * event until resetScanActive is called. Taps on the permission item's buttons and the back action
 * pass through the throttler before they emit navigation events.
 */
package instore.finder.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics5.ScreenEventTracker
import app.barcode2.BarcodeNormalizer
import app.coroutines.AppDispatchers
import app.di5.GetStoreIdUseCase
import app.extensions.isShopHost as isAppHost
import app.livedata.SingleLiveEvent
import app.modules.ErrorResources
import app.navigation3.UrlBuilder
import app.scanner.barcodeResult
import app.scanner.cameraConsentAccepted
import app.scanner.cameraConsentDenied
import app.scanner.eanResult
import app.scanner.productScannerPage
import app.scanner2.ScanResult
import app.scanner2.ScanResultListener
import app.tabs.NavigationEvent
import app.throttle.ThrottledInvoker
import app.vibration.VibrationHelper
import de.braletix.app.style.ui.progress2.ProgressView2ItemModel
import di.CatchViewDrawables
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import progress.ProgressButtonItemModel
import progress.ViewItem
import progress.ViewItemFactory.buildCheckInteraction
import timber.log.Timber

class GarbeNiaScannerViewModel(
    private val clickFilter: ThrottledInvoker,
    private val getStoreId: GetStoreIdUseCase,
    private val mapITFBarcode: BarcodeNormalizer,
    private val shopUrlProvider: UrlBuilder,
    private val tracker: ScreenEventTracker,
    private val vibrator: VibrationHelper,
) : ViewModel(),
    ProgressButtonItemModel,
    ScanResultListener {
    /**
     * Either permission outcome sets this to true, and while it is true onResume does not emit
     * resumeEvent.
     */
    private var scanActive = false
    /**
     * Once this is true, onScanResult returns at once, so one scan leads to one navigation; the
     * screen must call resetBarcodeHandled to accept another.
     */
    private var barcodeHandled = false

    private val mutableBarcodeEvent = SingleLiveEvent<NavigationEvent>()
    val barcodeEvent: LiveData<NavigationEvent> = mutableBarcodeEvent

    private val mutableResumeEvent = SingleLiveEvent<Unit>()
    val resumeEvent: LiveData<Unit> = mutableResumeEvent

    private val mutableStopEvent = SingleLiveEvent<Unit>()
    val stopEvent: LiveData<Unit> = mutableStopEvent

    private val mutableScannerState = MutableLiveData<ViewItem>(ViewItem.EmptyItem)
    val scannerState: LiveData<ViewItem> = mutableScannerState

    private val mutableFlashOn = MutableLiveData(false)
    val flashOn: LiveData<Boolean> = mutableFlashOn

    private val mutableCloseEvent = SingleLiveEvent<Unit>()
    val closeEvent: LiveData<Unit> = mutableCloseEvent

    private fun handleBarcode(url: String) {
        // The flag is set before the event is posted, so results that arrive before delivery are
        // already dropped.
        barcodeHandled = true
        vibrator.vibrate()
        // postValue hands the link to the main thread, so this works whichever thread delivers the
        // scan result.
        mutableBarcodeEvent.postValue(NavigationEvent.Link(url))
    }

    /**
     * Passing this ViewModel as the listener routes the item's button taps back into onClick.
     */
    private fun createScannerState(listener: ProgressButtonItemModel): ViewItem.InteractionItem =
        buildCheckInteraction(
            type = CatchViewDrawables.noCameraPermission,
            key = ErrorResources.permissionTitle,
            value = ErrorResources.permissionMessage,
            value2 = ErrorResources.gotoSystemSettings,
            value3 = ErrorResources.cancel,
            listener = listener,
        )

    fun onResume() {
        if (!scanActive) {
            mutableResumeEvent.value = Unit
        }

        // This runs on every resume whatever scanActive holds, so the page view is tracked again
        // each time the screen resumes.
        viewModelScope.launch {
            // The store id is fetched on the io dispatcher. If the fetch fails, the page view is
            // simply not tracked.
            val storeId = withContext(AppDispatchers.io) { getStoreId.fetchStoreId() }
            storeId.onSuccess { storeId ->
                tracker.trackScreen(productScannerPage(storeId))
            }
        }
    }

    fun resetBarcodeHandled() {
        barcodeHandled = false
    }

    fun resetScanActive() {
        scanActive = false
    }

    override fun onClick(button: ProgressView2ItemModel.Button) {
        clickFilter.invokeThrottled {
            // Only these two tags produce an event; a button with any other tag does nothing.
            when (button.tag) {
                "button_tag_primary" -> mutableBarcodeEvent.value = NavigationEvent.Close
                "button_tag_secondary" -> mutableBarcodeEvent.value = NavigationEvent.Back
            }
        }
    }

    override fun onUrlClick(url: String) {
        clickFilter.invokeThrottled { }
    }

    fun onBackClick() {
        clickFilter.invokeThrottled {
            mutableBarcodeEvent.value = NavigationEvent.Back
        }
    }

    override fun onScanResult(result: ScanResult) {
        // Any result that is not accepted below leaves the flag false, so the scanner keeps
        // trying.
        if (barcodeHandled) {
            return
        }

        when (result.format) {
            // EAN-13
            32 -> {
                tracker.trackEvent(eanResult(result.text))
                handleBarcode(shopUrlProvider.searchUrl(result.text))
            }
            // ITF
            128 -> {
                // A null from normalize skips both tracking and navigation. Otherwise the
                // normalized value, not the raw text, is tracked and searched.
                mapITFBarcode.normalize(result.text)?.let {
                    tracker.trackEvent(eanResult(it))
                    handleBarcode(shopUrlProvider.searchUrl(it))
                }
            }
            // QR code
            256 -> {
                // QR text is opened directly as the link, but only when isAppHost holds; other
                // contents are dropped without a log entry.
                if (result.text.isAppHost()) {
                    tracker.trackEvent(barcodeResult(result.text))
                    handleBarcode(result.text)
                }
            }
            else -> Timber.w("Unsupported barcode scanned with format: ${result.format}")
        }
    }

    fun onPermissionsDenied() {
        scanActive = true
        tracker.trackEvent(cameraConsentDenied())
        // Shows the permission error item and switches the flash state off.
        mutableScannerState.value = createScannerState(this)
        mutableFlashOn.value = false
    }

    fun onPermissionsGranted() {
        tracker.trackEvent(cameraConsentAccepted())
        // Emits close and stop, clears the error item back to EmptyItem and sets the flash state
        // on.
        mutableCloseEvent.value = Unit
        mutableStopEvent.value = Unit
        mutableScannerState.value = ViewItem.EmptyItem
        mutableFlashOn.value = true
        scanActive = true
    }
}
