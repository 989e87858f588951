/*
 * Hosts a camera barcode scanner whose steps are driven by view model events. The fragment
 * forwards lifecycle callbacks and permission results to the view model. It reacts to four
 * observed streams: resumeEvent asks for the CAMERA permission, stopEvent creates and attaches a
 * ScannerView, and a true flashOn starts its camera. barcodeEvent is handed to the parent as a
 * fragment result. onStop releases the view and empties its container, so a fresh view has to be
 * added before scanning works again.
 */
package instore.finder.ui

import android.Manifest
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import config.AppConfig
import app.extensions.observeAction
import app.extensions.observeWith
import app.permissions.PermissionChecker
import app.scanner2.ScannerView
import de.braletix.app.instore.InstoreModules
import de.braletix.app.instore.R
import de.braletix.app.instore.databinding.FragmentGarbeNiaScannerBinding
import app.tabs.NavigationEvent as GarbeNiaNavigation
import de.braletix.app.style.extension.setBackPressedHandler
import de.braletix.app.style.extension.viewBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

class GarbeNiaScannerFragment : Fragment(R.layout.fragment_instore_finder_scanner) {

    /**
     * Null until onAddScanner runs. Calls made through ?. do nothing while it is null.
     */
    private var scannerView: ScannerView? = null

    /**
     * Binds the already inflated view, so it is only usable between onViewCreated and view
     * destruction.
     */
    private val binding by viewBinding { FragmentGarbeNiaScannerBinding.bind(requireView()) }
    private val viewModel: GarbeNiaScannerViewModel by viewModel()
    private val permissionHelper by lazy {
        PermissionChecker(listOf(Manifest.permission.CAMERA), REQUEST_CODE_PERMISSIONS)
    }

    companion object {
        /**
         * Read once, when the class is initialised, and shared by every instance of this fragment.
         */
        private val REQUEST_CODE_PERMISSIONS = AppConfig.getRequestCode()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray,
    ) {
        // When the fragment is detached, the result is dropped without telling the view model.
        val context = context ?: return
        // Both outcomes are supplied here: granted goes to onPermissionsGranted and the other
        // branch goes to onPermissionsDenied. The helper decides which one runs.
        permissionHelper.onRequestPermissionsResult(
            context,
            requestCode,
            viewModel::onPermissionsGranted
        ) {
            viewModel.onPermissionsDenied()
        }
    }

    override fun onResume() {
        super.onResume()
        viewModel.onResume()
    }

    override fun onStart() {
        super.onStart()
        viewModel.resetBarcodeHandled()
    }

    override fun onStop() {
        super.onStop()
        // Clearing scanListener stops the released view from calling the view model. Emptying the
        // container removes the stale view.
        viewModel.resetScanActive()
        scannerView?.apply {
            release()
            scanListener = null
        }
        with(binding) {
            scannerContainer.removeAllViews()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The layout's data binding reads viewModel. viewLifecycleOwner ties its observers to the
        // view's lifetime.
        binding.viewModel = viewModel
        binding.lifecycleOwner = viewLifecycleOwner
        with(viewModel) {
            observeWith(barcodeEvent, this@GarbeNiaScannerFragment::onNavigate)
            observeAction(stopEvent, this@GarbeNiaScannerFragment::onAddScanner)
            observeAction(resumeEvent, this@GarbeNiaScannerFragment::onRequestPermissions)
            // Only true starts the camera. false leaves it as it is here.
            observeWith(flashOn) { if (it) onStartCamera() }
            setBackPressedHandler {
                viewModel.onBackClick()
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Loads the Koin modules in onAttach, before any lifecycle callback first touches the
        // viewModel delegate.
        InstoreModules.initOnce()
    }

    private fun onNavigate(navigationEvent: GarbeNiaNavigation) {
        // The same string serves as request key and bundle key, so a parent listener must use it
        // for both.
        setFragmentResult(
            "KEY_NAVIGATION_FRAGMENT_RESULT",
            bundleOf("KEY_NAVIGATION_FRAGMENT_RESULT" to navigationEvent)
        )
    }

    private fun onAddScanner() {
        val context = requireContext()
        scannerView = ScannerView(context).apply {
            // The view model receives the scan callbacks directly.
            scanListener = viewModel
        }
        with(binding) {
            this.scannerContainer.apply {
                // Clearing first keeps at most one scanner view in the container when this runs
                // repeatedly.
                removeAllViews()
                addView(scannerView)
            }
        }
    }

    private fun onRequestPermissions() {
        // Goes on at once when CAMERA is already granted; otherwise it is requested and the outcome
        // arrives through onRequestPermissionsResult.
        if (permissionHelper.requestMissingPermissions(this)) {
            viewModel.onPermissionsGranted()
        }
    }

    private fun onStartCamera() {
        // Does nothing if no scanner view has been added yet.
        scannerView?.startCamera()
    }
}
