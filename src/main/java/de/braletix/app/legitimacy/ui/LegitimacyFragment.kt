/*
 * Drives the legitimation screen. The layout is data-bound to a LegitimacyViewModel built from the
 * navigation argument, and the view model's streams are turned into dialogs, focus changes and
 * navigation. Camera capture and file picking go to two injected helpers that report back to the
 * same view model, and permission and activity-result callbacks are forwarded to them. Attachment
 * edits from the media gallery return through onActivityResult under a request code shared by
 * every instance.
 */
package de.braletix.app.legitimacy.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import de.braletix.app.data.attachment.model.Attachment
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.attachment3.AttachmentsAdapter
import ui.bottomsheet.menu.BottomSheetMenuFragment
import config.AppConfig
import de.braletix.app.data.graphql.type.LegitimationMethod
import de.braletix.app.legitimacy.R
import app.resources.injectViewModelModule
import app.legitimacy.AttachmentAction as LegitimacyNavigation
import app.legitimacy.LegitimacyFragmentArgs
import app.legitimacy.LegitimacyViewModel
import legitimacybinding.FragmentLegitimacyBinding
import de.braletix.app.style.extension.hideKeyboard
import de.braletix.app.style.extension.setBackPressedHandler
import de.braletix.app.style.extension.viewBinding
import de.braletix.app.style.ui.attachment.AttachmentPickerContainerView
import app.deeplink3.DeepLinkRouter
import app.deeplink3.DeepLinks
import app.deeplink3.deepLinkRouterQualifier
import app.deeplink3.openAppSettings
import app.deeplink3.openMediaGallery
import app.dialog.DialogVisibilityController
import app.filepicker.FilePicker
import imagecapture.ImageCaptureHelper
import app.extensions.observeAction
import app.extensions.observeBody
import media.filePickerQualifier
import media.imageCaptureQualifier
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.stateViewModel
import org.koin.core.parameter.parametersOf
import app.progress.ui.ProgressDialogFragment
import ui.scroll.ScrollViewDividerListener
import ui.scroll.addOnScrollChangedListener
import app.ui.extensions.applyStatusBarStyle

class LegitimacyFragment : Fragment(R.layout.fragment_legitimacy) {

    private val fragmentArgs: LegitimacyFragmentArgs by navArgs()

    /**
     * Created lazily on first access, which is when fragmentArgs is read. The legitimation value
     * from the navigation arguments becomes the view model's parameter.
     */
    private val viewModel by stateViewModel<LegitimacyViewModel> {
        parametersOf(fragmentArgs.legitimationValue)
    }

    private val navigator by inject<DeepLinkRouter>(deepLinkRouterQualifier())

    private val binding by viewBinding { FragmentLegitimacyBinding.bind(requireView()) }

    /**
     * Both helpers get the view model as a parameter, so injecting either one first creates the
     * view model.
     */
    private val filePicker by inject<FilePicker>(filePickerQualifier()) { parametersOf(viewModel) }
    private val imageCaptureHelper by inject<ImageCaptureHelper>(imageCaptureQualifier()) { parametersOf(viewModel) }

    /**
     * Home and privacy policy are consumed and return true. Any other item returns false, so
     * default menu handling continues.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                viewModel.closeDialog()
                true
            }
            R.id.action_privacy_policy -> {
                viewModel.openPrivacyPolicy()
                true
            }
            else -> false
        }
    }

    /**
     * The same request code goes to both helpers in turn. The permission names and grant results
     * are not passed on.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray,
    ) {
        imageCaptureHelper.requestCameraAccess(this, requestCode)
        filePicker.pickFile(this, requestCode)
    }

    override fun onResume() {
        super.onResume()
        viewModel.trackScreenView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.viewModel = viewModel
        binding.lifecycleOwner = viewLifecycleOwner

        applyStatusBarStyle(binding.rootLegitimacy, binding.toolbarContainer)

        binding.scrollView.addOnScrollChangedListener(
            viewLifecycleOwner,
            ScrollViewDividerListener(binding.toolbarContainer, binding.scrollView)
        )

        binding.attachmentPicker.apply {
            adapter = AttachmentsAdapter(AttachmentPickerContainerView.getDefaultSize())
            clickListener = viewModel
        }

        // Each event body goes to a DialogVisibilityController for the bottom sheet menu class,
        // identified in the child fragment manager by this tag.
        observeBody(
            viewModel.legitimacyKeyEvents,
            DialogVisibilityController(
                BottomSheetMenuFragment::class,
                childFragmentManager,
                "TAG_BOTTOM_SHEET_LEGITIMACY"
            )
        )

        // Each emission hides the keyboard and clears focus, and the emitted value itself is
        // ignored.
        observeAction(viewModel.featureToggleState, ::onClearFocus)
        observeBody(viewModel.viewState, ::onNavigate)

        observeBody(
            viewModel.stateLiveData,
            DialogVisibilityController(
                ProgressDialogFragment::class,
                childFragmentManager,
                "TAG_PROGRESS_DIALOG_LEGITIMACY"
            )
        )

        setBackPressedHandler {
            viewModel.closeDialog()
        }
    }

    /**
     * Every result is offered to both helpers first, whatever its request code. Only results for
     * ATTACHMENT_REQUEST_CODE are read here as attachment updates.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        imageCaptureHelper.onActivityResult(requestCode, resultCode)
        filePicker.onActivityResult(requestCode, resultCode, data)
        if (requestCode == ATTACHMENT_REQUEST_CODE) {
            handleAttachmentResult(resultCode, data)
        }
    }

    /**
     * Updates the view model only when the result is RESULT_OK and the intent holds a non-null
     * list under extra_attachments_result. A cancelled result, missing data or a missing list
     * leaves the attachments unchanged.
     */
    private fun handleAttachmentResult(resultCode: Int, data: Intent?) {
        if (resultCode == Activity.RESULT_OK) {
            if (data != null) {
                val attachments = data.getParcelableArrayListExtra<Attachment>("extra_attachments_result")
                if (attachments != null) {
                    viewModel.updateAttachments(attachments)
                }
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        injectViewModelModule()
        // Without this, the framework would not call onCreateOptionsMenu or route item clicks to
        // onOptionsItemSelected.
        setHasOptionsMenu(true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Both calls read viewModel, so the view model and the navigation arguments are resolved
        // here, before super.onCreate.
        BottomSheetMenuFragment.show(childFragmentManager, viewModel)
        ProgressDialogFragment.register(childFragmentManager, viewModel)

        super.onCreate(savedInstanceState)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.history, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    private fun onNavigate(navigation: LegitimacyNavigation) {
        // Covers every action type. MediaGallery is launched at selectedIndex with
        // ATTACHMENT_REQUEST_CODE, so the edited list comes back through onActivityResult.
        when (navigation) {
            LegitimacyNavigation.OpenAppSettings -> activity?.let { it.openAppSettings() }
            LegitimacyNavigation.OpenCamera -> imageCaptureHelper.captureImage(this)
            LegitimacyNavigation.Close -> findNavController().navigateUp()
            // Instructions always use the LEGITIMATIONKEYCUSTOMER method, whatever the screen's
            // argument.
            LegitimacyNavigation.OpenInstructions -> navigator.openDeepLink(
                activity,
                DeepLinks.instructionLink(LegitimationMethod.LEGITIMATIONKEYCUSTOMER)
            )
            LegitimacyNavigation.OpenFilePicker -> filePicker.launchFilePicker(this)
            is LegitimacyNavigation.MediaGallery -> openMediaGallery(
                navigation.attachmentSelection.attachments,
                navigation.attachmentSelection.selectedIndex,
                requestCode = ATTACHMENT_REQUEST_CODE
            )
            is LegitimacyNavigation.Link -> navigator.openDeepLink(activity, navigation.url)
        }
    }

    /**
     * If no activity is attached or nothing has focus, only the keyboard is hidden.
     */
    private fun onClearFocus() {
        hideKeyboard()
        activity?.currentFocus?.clearFocus()
    }

    companion object {
        /**
         * Assigned once, when the companion is initialized, and shared by all instances, so the
         * gallery launch and the result check compare the same value.
         */
        private val ATTACHMENT_REQUEST_CODE = AppConfig.nextRequestCode()
    }
}
