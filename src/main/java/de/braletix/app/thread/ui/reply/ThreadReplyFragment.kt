/*
 * A reply screen for a thread, its layout bound to a ThreadReplyViewModel created with the thread
 * id from the navigation arguments. The view model emits navigation actions, and this fragment
 * turns each one into closing the screen, opening the camera, the file picker, the app settings, a
 * deep link or an attachment preview. Activity and permission results come back through the
 * image-capture helper, the file picker and the attachment request code. The send menu item's
 * enabled and visible states follow two view-model LiveData streams, which are re-observed every
 * time the menu is prepared.
 */
package de.braletix.app.thread.ui.reply

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.animation.AnimationUtils
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.attachment3.AttachmentsAdapter
import config.AppConfig
import de.braletix.app.shared.attachment.model.AttachmentSelection
import de.braletix.app.data.attachment.model.Attachment
import de.braletix.app.style.extension.hideKeyboard
import de.braletix.app.style.extension.setBackPressedHandler
import de.braletix.app.style.extension.trackScreenView
import de.braletix.app.style.extension.viewBinding
import di.AppModules
import de.braletix.app.thread.R
import de.braletix.app.thread.databinding.FragmentThreadReplyBinding
import app.deeplink3.DeepLinkRouter
import app.deeplink3.deepLinkRouterQualifier
import app.deeplink3.openAppSettings
import app.deeplink3.openMediaGallery
import app.dialog.DialogVisibilityController
import app.extensions.observeAction
import app.extensions.observeBody
import app.filepicker.FilePicker
import imagecapture.ImageCaptureHelper
import media.filePickerQualifier
import media.imageCaptureQualifier
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.stateViewModel
import org.koin.core.parameter.parametersOf
import thread.reply.Action as ThreadReplyNavigation
import thread.reply.ThreadReplyViewModel
import app.progress.ui.ProgressDialogFragment
import ui.scroll.ScrollViewDividerListener
import ui.scroll.addOnScrollChangedListener
import style.R as StyleR
import app.ui.extensions.applyStatusBarStyle

class ThreadReplyFragment : Fragment(R.layout.fragment_thread_reply) {

    private val binding: FragmentThreadReplyBinding by viewBinding { FragmentThreadReplyBinding.bind(requireView()) }
    private val args: ThreadReplyFragmentArgs by navArgs()

    /**
     * These hold the observers registered in onPrepareOptionsMenu, so the next preparation can
     * remove them before adding new ones that capture the current menu item.
     */
    private var enabledObserver: Observer<Boolean>? = null
    private var visibleObserver: Observer<Boolean>? = null

    private val navigationHelper: DeepLinkRouter by inject(deepLinkRouterQualifier())
    /**
     * The view model is keyed by args.threadId through a Koin parameter, and both helpers below
     * receive this same view model as their parameter.
     */
    private val threadReplyViewModel: ThreadReplyViewModel by stateViewModel { parametersOf(args.threadId) }
    private val imageCaptureHelper: ImageCaptureHelper by inject(imageCaptureQualifier()) {
        parametersOf(threadReplyViewModel)
    }
    private val attachmentPicker: FilePicker by inject(filePickerQualifier()) {
        parametersOf(threadReplyViewModel)
    }

    override fun onResume() {
        super.onResume()

        trackScreenView("thread_reply")
        // This runs on every resume, including each return from the camera, picker or gallery
        // activities, so the open event can be reported more than once per visit.
        threadReplyViewModel.trackReplyOpened()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.setModel(threadReplyViewModel)
        // With the view lifecycle as owner, the LiveData expressions in the layout update while
        // the view exists and stop when it is destroyed.
        binding.lifecycleOwner = viewLifecycleOwner

        ProgressDialogFragment.Launcher.register(childFragmentManager, threadReplyViewModel)
        applyStatusBarStyle(
            binding.rootThreadReply,
            binding.toolbarContainer,
        )

        binding.scrollView.apply {
            addOnScrollChangedListener(
                viewLifecycleOwner,
                ScrollViewDividerListener(binding.toolbarContainer, this)
            )
        }

        observeBody(threadReplyViewModel.actions, ::onNavigate)
        // Each state update is handed to a DialogVisibilityController built with
        // ProgressDialogFragment, the child fragment manager and a fixed tag.
        observeBody(
            threadReplyViewModel.stateLiveData,
            DialogVisibilityController(
                ProgressDialogFragment::class,
                childFragmentManager,
                "TAG_PROGRESS_DIALOG_THREAD_REPLY"
            )
        )

        // After a message is sent, the keyboard is hidden and focus is cleared from the input.
        observeAction(threadReplyViewModel.messageSentLive, ::onClearFocus)

        // Back presses go through the view model, as the toolbar home button does, and the screen
        // closes only when the view model emits Close.
        setBackPressedHandler { threadReplyViewModel.onCloseClick() }

        binding.recyclerView.apply {
            layoutAnimation = AnimationUtils.loadLayoutAnimation(
                context,
                StyleR.anim.layout_animation_slide_up
            )
            adapter = AttachmentsAdapter()
            // Attachments are shown as a horizontal, non-reversed row.
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // This runs before any inject or stateViewModel delegate is first read, because those
        // delegates are lazy and are first used in onViewCreated or onResume.
        AppModules.start()
        // Without this call, onCreateOptionsMenu and onPrepareOptionsMenu are not invoked for this
        // fragment.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_thread_reply, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        // This item is captured by both observer lambdas below, and a later preparation may supply
        // a different item.
        val menuItem = menu.findItem(R.id.action_send)

        // The menu can be prepared several times, so the previous observers are removed first
        enabledObserver?.let { threadReplyViewModel.isReplyNotBlank.removeObserver(it) }
        enabledObserver = observeBody(threadReplyViewModel.isReplyNotBlank) { isEnabled ->
            menuItem.isEnabled = isEnabled
        }

        visibleObserver?.let { threadReplyViewModel.isIdle.removeObserver(it) }
        visibleObserver = observeBody(threadReplyViewModel.isIdle) { isVisible ->
            menuItem.isVisible = isVisible
        }

        super.onPrepareOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Handled ids return true. Any other id returns false, so the activity or other fragments
        // can still handle it.
        return when (item.itemId) {
            android.R.id.home -> {
                threadReplyViewModel.onCloseClick()
                true
            }

            R.id.action_send -> {
                threadReplyViewModel.onRetryClick()
                true
            }

            else -> false
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Every result goes to both helpers without a request-code check, and only
        // ATTACHMENT_REQUEST_CODE results are handled here.
        imageCaptureHelper.onActivityResult(requestCode, resultCode)

        attachmentPicker.onActivityResult(requestCode, resultCode, data)

        if (requestCode == ATTACHMENT_REQUEST_CODE) {
            handleAttachmentResult(resultCode, data)
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // Both helpers receive only this fragment and the request code, not the permissions or
        // grant results.
        imageCaptureHelper.requestCameraAccess(this, requestCode)
        attachmentPicker.pickFile(this, requestCode)
    }

    private fun handleAttachmentResult(resultCode: Int, data: Intent?) {
        // Cancelled results or results without data are ignored, and a missing extra yields null,
        // which also skips the update.
        if (resultCode == Activity.RESULT_OK && data != null) {
            data.getParcelableArrayListExtra<Attachment>("extra_attachments_result")
                ?.let { threadReplyViewModel.updateAttachments(it) }
        }
    }

    private fun openAttachmentPreview(selection: AttachmentSelection) {
        // Passing the request code makes the gallery's result return through onActivityResult to
        // handleAttachmentResult and then to updateAttachments.
        openMediaGallery(
            selection.attachments,
            selection.selectedIndex,
            requestCode = ATTACHMENT_REQUEST_CODE
        )
    }

    private fun onClearFocus() {
        hideKeyboard()
        val activity: Activity? = activity
        // currentFocus is null when no view has focus or the fragment is detached, and in that
        // case nothing is cleared.
        val view: View? = activity?.currentFocus
        view?.clearFocus()
    }

    private fun onNavigate(action: ThreadReplyNavigation) {
        // Every navigation first collapses the floating action button and hides the keyboard.
        binding.fab.collapse()
        hideKeyboard()
        when (action) {
            // When the fragment is detached, activity is null and no settings screen opens.
            ThreadReplyNavigation.OpenAppSettings -> activity?.let { it.openAppSettings() }
            ThreadReplyNavigation.Close -> findNavController().navigateUp()
            ThreadReplyNavigation.OpenCamera -> imageCaptureHelper.captureImage(this)
            ThreadReplyNavigation.OpenGallery -> attachmentPicker.launchFilePicker(this)
            is ThreadReplyNavigation.UrlClicked -> navigationHelper.openDeepLink(activity, action.deepLink)
            is ThreadReplyNavigation.AttachmentSelected -> openAttachmentPreview(action.selection)
        }
    }

    companion object {
        /**
         * The code is taken once, when the companion is initialized, and every instance of this
         * fragment shares it.
         */
        private val ATTACHMENT_REQUEST_CODE = AppConfig.nextRequestCode()
    }
}
