/*
 * Holds the state and one-shot events for the claim-id scanner screen and receives results from
 * the scanner. A camera start request leads to either a grant or a denial. A grant clears the view
 * state and emits, in order, the event that adds the scanner and the event that starts its camera.
 * A denial shows a permission explanation whose buttons lead to navigation. The first scan that
 * yields a valid code is saved, and the screen navigates to Done.
 */
package claimid.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.auth.SaveClaimIdUseCase
import app.coupon.CouponCodeExtractor
import app.livedata.SingleLiveEvent
import app.scanner2.ScanResult
import app.scanner2.ScanResultListener
import app.throttle.ThrottledInvoker
import app.vibration.VibrationHelper
import de.braletix.app.auth.customer.R
import app.tabs2.Navigation as ClaimIdNavigation
import de.braletix.app.style.ui.progress2.ProgressView2ItemModel
import progress.ProgressButtonItemModel
import progress.ViewItem
import progress.ViewItemFactory

internal class ClaimIdViewModel(
    private val clickFilter: ThrottledInvoker,
    private val saveClaimId: SaveClaimIdUseCase,
    private val extractClaimId: CouponCodeExtractor,
    private val vibrator: VibrationHelper,
) : ViewModel(), ProgressButtonItemModel, ScanResultListener {

    companion object {
        /**
         * Builds the explanation shown after a denial, with the given listener (this ViewModel)
         * receiving clicks on its buttons.
         */
        fun createViewState(listener: ProgressButtonItemModel) = ViewItemFactory.buildCheckInteraction(
            imageRes = R.drawable.ic_claim_id_camera,
            titleRes = R.string.claim_id_permission_title,
            descriptionRes = R.string.claim_id_permission_info,
            primaryButtonRes = R.string.claim_id_permission_primary_button,
            secondaryButtonRes = R.string.claim_id_permission_second_button,
            listener = listener,
        )
    }

    private val scanSuccess = SingleLiveEvent<Unit>()
    val scanSuccessLive: LiveData<Unit> = scanSuccess

    private val navigation = SingleLiveEvent<ClaimIdNavigation>()
    val navigationLive: LiveData<ClaimIdNavigation> = navigation

    private val startCamera = SingleLiveEvent<Unit>()
    val startCameraLive: LiveData<Unit> = startCamera

    // handle multiple successful scans
    private var handled = false

    /**
     * Starts false, becomes true on a grant and false again on a denial.
     */
    private val scanning = MutableLiveData(false)
    val scanningLive: LiveData<Boolean> = scanning

    private val permissionGranted = SingleLiveEvent<Unit>()
    val permissionGrantedLive: LiveData<Unit> = permissionGranted

    private val viewState = MutableLiveData<ViewItem>(ViewItem.EmptyItem)
    val viewStateLive: LiveData<ViewItem> = viewState

    override fun onClick(button: ProgressView2ItemModel.Button) {
        // Throttled so rapid taps emit at most one navigation. The primary tag cancels and the
        // secondary tag finishes; any other tag is ignored.
        clickFilter.invokeThrottled {
            when (button.tag) {
                "button_tag_primary" -> navigation.setValue(ClaimIdNavigation.Cancel)
                "button_tag_secondary" -> navigation.setValue(ClaimIdNavigation.Done)
            }
        }
    }

    fun onPermissionDenied() {
        viewState.setValue(createViewState(listener = this))
        scanning.setValue(false)
    }

    fun onPermissionGranted() {
        // The scanner is added before the camera start is emitted, so scanView exists when the
        // fragment calls startCamera.
        scanSuccess.setValue(Unit)
        scanning.setValue(true)
        permissionGranted.setValue(Unit)
        viewState.setValue(ViewItem.EmptyItem)
    }

    fun onStartCamera() {
        startCamera.setValue(Unit)
    }

    override fun onUrlClick(url: String) {
    }

    override fun onScanResult(result: ScanResult) {
        if (!handled) {
            // A scan with no valid code returns without setting the flag, so scanning continues
            // until a usable code arrives.
            val claimId = extractClaimId.findValidCode(result.text) ?: return
            // This line is reached only while handled is false, so it always sets it to true.
            // Every later scan is then ignored for the life of this ViewModel.
            handled = !handled
            vibrator.vibrate()
            saveClaimId.save(claimId)

            // Runs after vibrating and saving, so Done is emitted only once the code has been
            // passed to the use case.
            navigation.setValue(ClaimIdNavigation.Done)
        }
    }
}
