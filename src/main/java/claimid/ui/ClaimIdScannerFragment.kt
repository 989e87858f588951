/*
 * Hosts a camera scanner whose setup is driven by the ClaimIdViewModel's one-shot events. Each
 * onStart asks the ViewModel to start the camera, which triggers a permission check. A grant,
 * whether immediate or from the system dialog, makes the ViewModel add a fresh ScannerView and
 * then start its camera. Navigation targets chosen by the ViewModel are passed to the parent as a
 * fragment result. onStop detaches and removes the scanner, so the whole sequence runs again on
 * the next start.
 */
package claimid.ui

import android.Manifest
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import config.AppConfig
import app.extensions.observeAction
import app.extensions.observeBody
import app.permissions.PermissionChecker
import app.scanner2.ScannerView
import de.braletix.app.auth.customer.R
import app.binding3.ContentBinding as FragmentClaimIdScannerBinding
import app.tabs2.Navigation as ClaimIdNavigation
import de.braletix.app.style.extension.isDarkTheme
import de.braletix.app.style.extension.viewBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

internal class ClaimIdScannerFragment : Fragment(R.layout.fragment_claim_id_scanner) {

    /**
     * Stays null until the first grant; onStop removes the view from the layout but keeps this
     * reference.
     */
    private var scanView: ScannerView? = null
    private val binding: FragmentClaimIdScannerBinding by viewBinding { FragmentClaimIdScannerBinding.bind(requireView(), null) }
    private val viewModel: ClaimIdViewModel by viewModel()
    /**
     * Camera is the only permission checked, and it is tagged with the shared request code.
     */
    private val permissionHelper by lazy {
        PermissionChecker(requiredPermissions = listOf(Manifest.permission.CAMERA), requestCode = requestCode)
    }

    companion object {
        /**
         * Taken once when the companion initializes, so every instance of this fragment uses the
         * same code.
         */
        private val requestCode = AppConfig.nextRequestCode()
    }

    private fun onAddScanner() {
        // The container is cleared first, so it holds at most one scanner, and that scanner
        // reports results straight to the ViewModel.
        scanView = ScannerView(requireContext()).also {
            it.scanListener = viewModel
            binding.container.removeAllViews()
            binding.container.addView(it)
        }
    }

    private fun onNavigate(target: ClaimIdNavigation) {
        // The same string is both the request key and the bundle key, so the listener reads the
        // target back under that name.
        setFragmentResult(
            "KEY_NAVIGATION_FRAGMENT_RESULT",
            bundleOf("KEY_NAVIGATION_FRAGMENT_RESULT" to target),
        )
    }

    private fun onRequestPermission() {
        // A true result runs the grant path at once; otherwise the outcome arrives later through
        // onRequestPermissionsResult.
        if (permissionHelper.requestMissingPermissions(this))
            viewModel.onPermissionGranted()
    }

    private fun onStartCamera() {
        scanView?.startCamera()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // If the fragment is detached, the result is dropped and neither callback runs.
        context?.let {
            permissionHelper.onRequestPermissionsResult(
                it, requestCode,
                { viewModel.onPermissionGranted() },
                { viewModel.onPermissionDenied() }
            )
        }
    }

    override fun onResume() {
        super.onResume()
        isDarkTheme()
    }

    override fun onStart() {
        super.onStart()
        viewModel.onStartCamera()
    }

    override fun onStop() {
        super.onStop()

        // The listener is cleared before the view is removed, so scans stop reaching the ViewModel
        // while the fragment is stopped.
        scanView?.scanListener = null
        binding.container.removeAllViews()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.apply {
            setViewModel(this@ClaimIdScannerFragment.viewModel)
            lifecycleOwner = viewLifecycleOwner
        }

        // Despite its name, this event fires on a permission grant, not after a scan.
        observeAction(viewModel.scanSuccessLive) {
            onAddScanner()
        }
        observeBody(viewModel.navigationLive) {
            onNavigate(it)
        }

        observeAction(viewModel.startCameraLive) {
            onRequestPermission()
        }

        observeAction(viewModel.permissionGrantedLive) {
            onStartCamera()
        }
    }
}
