/*
 * Hosts the inquiry form as a Compose screen and turns the view model's one-off events into
 * navigation, deep links, gallery, file picking, image capture or app settings. The view model is
 * created lazily and shared with the file picker and image capture helper, which are both injected
 * with it. Once the view exists, state updates drive a progress dialog in the child fragment
 * manager. Activity and permission results are passed to both helpers, and gallery results feed
 * the chosen attachments back into the view model.
 */
package de.braletix.app.inquiry.ui.form

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import awareness.AwarenessDialogFragment
import config.AppConfig
import app.deeplink3.DeepLinkRouter
import app.deeplink3.deepLinkRouterQualifier
import deeplink.openAppSettings
import app.deeplink3.openMediaGallery
import app.dialog.DialogVisibilityController
import app.extensions.observeBody
import app.di13.init as initInquiryFeature
import app.bottomsheet.InquiryFormScreen
import app.inquiry.InquiryActions
import app.inquiry.InquiryEvent as InquiryFormNavigation
import app.inquiry.InquiryFormViewModel
import de.braletix.app.data.attachment.model.Attachment as AttachmentUserRepresentation
import app.filepicker.FilePicker
import imagecapture.ImageCaptureHelper
import navigation.navigateSafely
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.stateViewModel
import org.koin.core.parameter.parametersOf
import app.progress.ui.ProgressDialogFragment
import media.filePickerQualifier
import media.imageCaptureQualifier

class InquiryFormFragment : Fragment(), AwarenessDialogFragment {

    /**
     * The view model is backed by saved state and is first created in onViewCreated, or earlier if
     * a helper is resolved first.
     */
    private val viewModel by stateViewModel<InquiryFormViewModel>()

    private val deepLinkRouter: DeepLinkRouter by inject(deepLinkRouterQualifier())
    /**
     * Both helpers receive the same view model instance, so what they produce reaches the form
     * directly.
     */
    private val filePicker: FilePicker by inject(filePickerQualifier()) { parametersOf(viewModel) }
    private val imageCaptureHelper: ImageCaptureHelper by inject(imageCaptureQualifier()) {
        parametersOf(
            viewModel,
        )
    }

    private fun handleAttachmentsResult(resultCode: Int, data: Intent?) {
        // A cancelled gallery or a missing intent leaves the current attachments unchanged.
        if (resultCode != Activity.RESULT_OK || data == null) return
        data.getParcelableArrayListExtra<AttachmentUserRepresentation>("extra_attachments_result")
            ?.let { viewModel.onAttachmentsSelected(it) }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // This runs in onAttach, before onViewCreated first touches the lazily created view model
        // and helpers.
        initInquiryFeature()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This is registered before the state observer below, so the progress dialog is tied to
        // this view model when the first state arrives.
        ProgressDialogFragment.register(childFragmentManager, viewModel)

        observeBody(viewModel.interactionEvents, ::onNavigate)
        // Each state update goes to a controller bound to the progress dialog class, the child
        // fragment manager and this tag.
        observeBody(
            viewModel.stateLiveData,
            DialogVisibilityController(
                ProgressDialogFragment::class,
                childFragmentManager,
                "TAG_PROGRESS_DIALOG_INQUIRY",
            ),
        )
    }

    /**
     * Each event maps to one action. Actions that carry inquiryProgress pass it on, and Confirmed
     * only pops back.
     */
    private fun onNavigate(event: InquiryFormNavigation) {
        when (event) {
            InquiryFormNavigation.Refreshed -> {
                findNavController().navigateSafely(InquiryActions.continueAction())
            }

            InquiryFormNavigation.Back -> {
                findNavController().navigateSafely(InquiryActions.cancelAction())
            }

            is InquiryFormNavigation.Send -> {
                findNavController().navigateSafely(InquiryActions.sendInquiryAction(event.inquiryProgress))
            }

            is InquiryFormNavigation.Permission -> {
                findNavController().navigateSafely(InquiryActions.permissionAction(event.inquiryProgress))
            }

            is InquiryFormNavigation.Link -> {
                // activity may be null once the fragment is detached, and it is passed on as it
                // is.
                deepLinkRouter.openDeepLink(activity, event.url)
            }

            is InquiryFormNavigation.MediaGallery -> {
                // The attachment list and the selected index come from the event, and the result
                // returns through onActivityResult with ATTACHMENT_REQUEST_CODE.
                openMediaGallery(
                    event.attachmentSelection.attachments,
                    event.attachmentSelection.selectedIndex,
                    requestCode = ATTACHMENT_REQUEST_CODE,
                )
            }

            InquiryFormNavigation.Cancelled -> {
                filePicker.launchFilePicker(this)
            }

            InquiryFormNavigation.Closed -> {
                imageCaptureHelper.captureImage(this)
            }

            InquiryFormNavigation.Confirmed -> {
                findNavController().navigateUp()
            }

            InquiryFormNavigation.Dismissed -> {
                activity?.openAppSettings()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        container?.layoutTransition?.setAnimateParentHierarchy(false)
        return ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                InquiryFormScreen()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Both helpers see every result, whatever its request code. Only the gallery branch below
        // checks the code here.
        imageCaptureHelper.onActivityResult(requestCode, resultCode)
        filePicker.onActivityResult(requestCode, resultCode, data)

        // Result of the media gallery opened for the selected attachments
        if (requestCode == ATTACHMENT_REQUEST_CODE) {
            handleAttachmentsResult(resultCode, data)
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray,
    ) {
        // Only the request code is forwarded, and both helpers get it whatever the grant results
        // are.
        imageCaptureHelper.requestCameraAccess(this, requestCode)
        filePicker.pickFile(this, requestCode)
    }

    companion object {
        /**
         * This is read from AppConfig once, when the companion object is first initialized.
         */
        private val ATTACHMENT_REQUEST_CODE = AppConfig.attachmentRequestCode()
    }
}
