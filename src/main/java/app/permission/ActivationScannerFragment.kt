package app.permission

import android.Manifest
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import app.ui.bindings.ProgressFrameBinding
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import config.AppConfig
import de.braletix.app.style.extension.viewBinding
import app.extensions.observeAction
import app.extensions.observeBody
import app.extensions.screenWidth
import loyalty2.ActivationInjector
import loyalty2.LayoutIds
import app.navigation.Destination
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.permissions.PermissionChecker
import app.scanner2.ScannerView

class ActivationScannerFragment : Fragment(LayoutIds.PROGRESS_FRAME) {

    private companion object {

        @Deprecated("TODO: Logics in another class")
        val requestCode: Int = AppConfig.activationScanCode
    }

    private val binding by viewBinding { ProgressFrameBinding.bind(requireView()) }
    private val viewModel by viewModel<ActivationScannerViewModel>()

    private val permissionHelper by lazy { PermissionChecker(listOf(Manifest.permission.CAMERA), requestCode) }
    private var scannerView: ScannerView? = null
    private var permissionDenied = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // This runs before onViewCreated first reads the lazy viewModel, so injection is done
        // before it is resolved.
        ActivationInjector.inject()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.setViewModel(viewModel)
        binding.lifecycleOwner = viewLifecycleOwner

        viewModel.apply {
            observeBody(navigation, ::onNavigate)
            observeAction(permissionGranted, ::onAddScanner)
            observeAction(scannerRestart, ::onRequestPermissions)
            observeAction(cameraStart, ::onStartCamera)
        }
    }

    private fun onNavigate(destination: Destination) {

        // The same string is used as the result key and the bundle key, so the listener must read
        // it under that key.
        setFragmentResult("KEY_NAVIGATION_FRAGMENT_RESULT", bundleOf("KEY_NAVIGATION_FRAGMENT_RESULT" to destination))
    }

    private fun onAddScanner() {

        val context = requireContext()
        // For a screenWidth of 1080 the frame is 864 wide and 100 high.
        scannerView = ScannerView(context).also {
            it.scanListener = viewModel
            // Scan frame spans 80% of the screen width
            it.setScanFrameSize((screenWidth * 0.8f).toInt(), 100)
            // Clearing first keeps repeated grants from stacking several scanner views.
            binding.progressContainer.removeAllViews()
            binding.progressContainer.addView(it)
        }
    }

    private fun onRequestPermissions() {

        // A true result continues at once; otherwise the grant arrives later through
        // onRequestPermissionsResult.
        if (permissionHelper.requestMissingPermissions(this)) {
            viewModel.onPermissionsGranted()
        }
    }

    private fun onStartCamera() {

        // This does nothing until onAddScanner has created the view, which is why the grant is
        // emitted before cameraStart.
        scannerView?.startCamera()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {

        // When the fragment is detached there is no context, and the result is dropped.
        context?.let {
            permissionHelper.onRequestPermissionsResult(it, requestCode, viewModel::onPermissionsGranted) {
                permissionDenied = true
                viewModel.resetState()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Showing the screen clears the in-progress scan and emits scannerRestart, which leads to
        // a fresh permission check. After a denial that happens only once the permission was
        // granted meanwhile: the request's own screen resumes this one, so asking again here
        // would repeat the request without end.
        if (permissionDenied && !permissionHelper.allGranted(this)) return
        permissionDenied = false
        viewModel.onScanRestart()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The viewModel outlives the view, so the listener is detached to stop callbacks into a
        // destroyed layout.
        scannerView?.scanListener = null
        // The view lifecycle has ended before this call and the delegate dropped its binding: the
        // view's own binding is taken, as binding again would find the tags cleared.
        DataBindingUtil.getBinding<ProgressFrameBinding>(requireView())?.progressContainer?.removeAllViews()
    }
}
