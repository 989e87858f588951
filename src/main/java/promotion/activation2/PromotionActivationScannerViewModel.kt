/*
 * Turns QR scan results into promotion-activation navigation and drives the scanner screen's
 * LiveData: the overlay state, the flashlight flag and one-shot close, result and rescan events.
 * Each result must pass the handlingResult gate, so only the first result of a burst is acted on
 * until rescan() or resetScanner() clears the gate. Error overlays are built with this view model
 * as their button listener, so their buttons come back through onClick.
 */
package promotion.activation2

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.coroutines.AppDispatchers
import app.home.di.UriParameterReader
import app.livedata.SingleLiveEvent
import app.scanner2.ScanResult
import app.scanner2.ScanResultListener
import app.throttle.ThrottledInvoker
import app.vibration.VibrationHelper
import de.braletix.app.style.ui.progress2.ProgressView2ItemModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import progress.ProgressButtonItemModel
import progress.ViewItem
import promotion.activation.ActivationStateFactory
import promotion.activation.PromotionActivationAction

class PromotionActivationScannerViewModel(
    private val clickFilter: ThrottledInvoker,
    private val extractUrlParameter: UriParameterReader,
    private val vibrator: VibrationHelper,
) : ViewModel(), ProgressButtonItemModel, ScanResultListener {
	private val _closeEvents = SingleLiveEvent<Unit>()
	val closeEvents: LiveData<Unit>
		get() = _closeEvents

	private val _navigationEvents = SingleLiveEvent<PromotionActivationAction>()
	val navigationEvents: LiveData<PromotionActivationAction>
		get() = _navigationEvents

	private val _rescanEvents = SingleLiveEvent<Unit>()
	val rescanEvents: LiveData<Unit>
		get() = _rescanEvents

	private val _flashlightOn = MutableLiveData(false)
	val flashlightOn: LiveData<Boolean>
		get() = _flashlightOn

	private val _resultEvents = SingleLiveEvent<Unit>()
	val resultEvents: LiveData<Unit>
		get() = _resultEvents

	private val _scannerState = MutableLiveData<ViewItem>(ViewItem.EmptyItem)
	val scannerState: LiveData<ViewItem>
		get() = _scannerState

	/**
	 * True from the first accepted scan result until rescan() clears it at once or resetScanner()
	 * clears it after its delay; while it is true, onScanResult drops every result.
	 */
	var handlingResult = false

	private fun showScanError() {
		_scannerState.value = ActivationStateFactory.createProgressError(this)
	}

	override fun onClick(button: ProgressView2ItemModel.Button) {
		clickFilter.invokeThrottled {
			when (button.tag) {
				// Only clears the error overlay: handlingResult stays true, so scans are still
				// ignored until rescan or resetScanner runs. Tags that match no branch do nothing.
				READ_QR_CODE_ERROR_PRIMARY -> _scannerState.value = ViewItem.EmptyItem
				MISSING_PERMISSION_PRIMARY -> _navigationEvents.value = PromotionActivationAction.Continue
				MISSING_PERMISSION_SECONDARY -> _navigationEvents.value = PromotionActivationAction.Dismiss
			}
		}
	}

	override fun onUrlClick(url: String) {
		clickFilter.invokeThrottled {
			_navigationEvents.value = PromotionActivationAction.Link(url)
		}
	}

	override fun onScanResult(result: ScanResult) {
		if (!handlingResult) {
			handlingResult = true
			vibrator.vibrate()
			// A plain substring test, not a parse: text such as
			// ".../promotion/activation/form?code=A1" submits "A1", and any other text, URL or
			// not, is opened as a Link.
			if (PROMOTION_ACTIVATION_FORM_PATH in result.text) {
				val uri = Uri.parse(result.text)
				val code = extractUrlParameter.getQueryParameter(uri, "code")
				if (code != null) {
					_navigationEvents.value = PromotionActivationAction.SubmitQrCode(code)
				} else {
					showScanError()
				}
			} else {
				_navigationEvents.value = PromotionActivationAction.Link(result.text)
			}
		}
	}

	fun stopScanning() {
		_scannerState.value = ActivationStateFactory.createPermissionError(this)
		_flashlightOn.value = false
	}

	fun onScanStarted() {
		_closeEvents.value = Unit
		_flashlightOn.value = true
		_resultEvents.value = Unit
		_scannerState.value = ViewItem.EmptyItem
	}

	/**
	 * Unlike resetScanner, this clears the gate with no delay.
	 */
	fun rescan() {
		handlingResult = false
		_rescanEvents.value = Unit
	}

	/**
	 * Clears the gate only after 500 ms on the main thread, so results arriving in that window
	 * are still dropped.
	 */
	fun resetScanner() {
		viewModelScope.launch {
			// short pause before scan results are accepted again
			delay(500)
			handlingResult = false
		}
	}

	companion object {
		private const val READ_QR_CODE_ERROR_PRIMARY = "READ_QR_CODE_ERROR_PRIMARY"
		private const val MISSING_PERMISSION_PRIMARY = "MISSING_PERMISSION_PRIMARY"
		private const val MISSING_PERMISSION_SECONDARY = "MISSING_PERMISSION_SECONDARY"
		private const val PROMOTION_ACTIVATION_FORM_PATH = "promotion/activation/form?code"
	}
}
