/*
 * Hosts a Compose permission screen and connects Android runtime permission requests to a view
 * model. The view model sends notification, camera and microphone request actions. The fragment
 * answers them through two PermissionChecker instances, reporting grants back as toggles and
 * denials as rationale requests. Every permission result goes to both checkers, which have
 * separate request codes. View model state drives a progress dialog in the child fragment manager.
 */
package de.braletix.app.inquiry.ui.permission

import android.Manifest
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.inquiry3.InquirySendFragmentArgs
import awareness.AwarenessDialogFragment
import config.AppConfig
import de.braletix.app.style.extension.setBackPressedHandler
import app.progress.ui.ProgressDialogFragment
import app.extensions.observeAction
import app.extensions.observeBody
import app.di13.AppModules
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import app.permissions.PermissionChecker
import de.braletix.app.inquiry.ui.permission.compose.InquiryPermissionScreenWrapper
import app.inquiry.action.InquiryPermissionViewModel
import app.dialog.DialogVisibilityController

class InquiryPermissionFragment : Fragment(), AwarenessDialogFragment {

    private val args: InquirySendFragmentArgs by navArgs()
    /**
     * The view model is built with the inquiry progress from the navigation arguments, so both are
     * read on first access rather than at construction.
     */
    private val permissionViewModel: InquiryPermissionViewModel by viewModel { parametersOf(args.inquiryProgress) }

    /**
     * Lazy, so each checker is created only on first use and always with its fixed request code
     * from the companion.
     */
    private val cameraPermission by lazy { PermissionChecker(listOf(Manifest.permission.CAMERA), cameraRequestCode) }
    private val microphonePermission by lazy { PermissionChecker(listOf(Manifest.permission.RECORD_AUDIO), audioRequestCode) }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // onAttach runs before onViewCreated, where the view model is first read, so this module
        // setup happens before the view model is resolved.
        AppModules.init()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        ProgressDialogFragment.Launcher.register(childFragmentManager, permissionViewModel)
        observeAction(permissionViewModel.notificationRequests, ::onCheckPermissions)
        observeAction(permissionViewModel.cameraRequests, ::onRequestCameraPermission)
        observeAction(permissionViewModel.microphoneRequests, ::onRequestMicrophonePermission)
        // Each state update goes to a controller for the progress dialog, which is found under
        // this tag in the child fragment manager.
        observeBody(permissionViewModel.stateLiveData, DialogVisibilityController<ProgressDialogFragment>(
            ProgressDialogFragment::class,
            fragmentManager = childFragmentManager,
            tag = "TAG_PROGRESS_DIALOG_INQUIRY_PERMISSION")
        )

        setBackPressedHandler { permissionViewModel.onBackPressed() }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, for example after a system permission dialog closes, so the view
        // model can re-check the notification setting.
        permissionViewModel.onNotificationToggled()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // Results are dropped when the fragment has no context. Each result is offered to both
        // checkers, and each is passed its own grant and denial callbacks.
        context?.apply {
            cameraPermission.onRequestPermissionsResult(this, requestCode,
                onGranted = { permissionViewModel.onCameraToggled() },
                onDenied = { permissionViewModel.showCameraRationale() }
            )

            microphonePermission.onRequestPermissionsResult(this, requestCode,
                onGranted = { permissionViewModel.onMicrophoneToggled() },
                onDenied = { permissionViewModel.showMicrophoneRationale() }
            )
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Keeps layout transitions on the container from animating its parent views when this view
        // is added.
        container?.layoutTransition?.setAnimateParentHierarchy(false)

        return ComposeView(requireContext()).apply {
            // Disposes the composition when the view tree's lifecycle is destroyed, so the
            // composition follows the fragment view.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                InquiryPermissionScreenWrapper(factoryId = args.inquiryProgress, navController = findNavController())
            }
        }
    }

    /**
     * Only reports permissions that are already granted and never opens a request dialog, so
     * nothing is toggled for missing permissions.
     */
    private fun onCheckPermissions() {
        with(cameraPermission) {
            if (allGranted(this@InquiryPermissionFragment)) {
                permissionViewModel.onCameraToggled()
            }
        }

        with(microphonePermission) {
            if (allGranted(this@InquiryPermissionFragment)) {
                permissionViewModel.onMicrophoneToggled()
            }
        }
    }

    private fun onRequestCameraPermission() {
        // A true result reports the toggle at once; a grant from a shown system dialog reaches the
        // view model through onRequestPermissionsResult instead.
        if (cameraPermission.requestMissingPermissions(this)) {
            permissionViewModel.onCameraToggled()
        }
    }

    private fun onRequestMicrophonePermission() {
        if (microphonePermission.requestMissingPermissions(this)) {
            permissionViewModel.onMicrophoneToggled()
        }
    }

    companion object {
        // Request codes used to match permission results to their checker
        private val cameraRequestCode = AppConfig.nextRequestCode()
        /**
         * Assigned once when the companion is initialized, so every instance of this fragment uses
         * the same two codes.
         */
        private val audioRequestCode = AppConfig.nextRequestCode()
    }
}
