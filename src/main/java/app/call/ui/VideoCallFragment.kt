/*
 * Shows a video call toolbar with a primary view for shared content and a secondary view for local
 * video, driven by a session view model shared with the parent fragment. In onViewCreated,
 * view-model flows are collected for the view lifecycle: they bind and unbind video tiles and set
 * each menu item's visibility and enabled state. Menu clicks call back into the view model. The
 * camera item checks the camera permission first and reconnects the session once it is granted.
 * The binding lives from onViewCreated to onDestroyView, where both video views are detached from
 * the session manager before the reference is dropped.
 */
package app.call.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import app.background.CallUpdateScheduler
import app.solnono.StatusBarUtils
import app.ids.AttrIds
import app.ids.LayoutIds
import app.ids.ThemeIds
import app.ids.ViewIds
import app.permission2.PermissionRequester
import progress.CallSdkProgressViewDisplayData
import app.session.flow.ActiveSessionViewModel
import app.session.flow.ActiveSessionViewModelFactory
import app.session.flow.VideoTileBinder
import app.theme.ThemeUtils
import dialog.DialogHolder
import logging.Logger
import session.SessionManagerFactory
import ui.binding.VideoToolbarBinding
import ui.extensions.collectInViewLifecycle

class VideoCallFragment(
    private val logger: Logger,
    private val dialogs: DialogHolder,
    private val cameraPermissionRequest: PermissionRequester,
    private val videoBinder: VideoTileBinder,
    private val backgroundManagerFactory: (Context) -> CallUpdateScheduler,
    private val progressViewData: CallSdkProgressViewDisplayData
) : Fragment(LayoutIds.videoToolbar) {

    /**
     * Scoped to the parent fragment, so sibling fragments share this view model and it outlives
     * this view. The factory runs only when the parent's store has none yet, and it needs an
     * attached fragment because it calls requireContext.
     */
    private val viewModel: ActiveSessionViewModel by viewModels(ownerProducer = { requireParentFragment() }) {
        ActiveSessionViewModelFactory(
            fragment = this,
            logger = logger,
            applicationContext = requireContext().applicationContext,
            dialogs = dialogs,
            createBackgroundManager = backgroundManagerFactory,
            progressViewData = progressViewData,
            createSessionManager = SessionManagerFactory()
        )
    }

    private var binding: VideoToolbarBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The base Fragment inflates the layout id given to its constructor, so passing it a
        // themed inflater applies the call theme to that layout.
        val themed = ThemeUtils.inflateThemed(inflater, AttrIds.callTheme, ThemeIds.AppTheme_Call)
        return super.onCreateView(themed, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Bind views & wire up menu clicks
        val viewBinding = VideoToolbarBinding.bind(view)

        // Without an activity, the status bar inset setup is skipped.
        activity?.let { activity ->
            StatusBarUtils.setupStatusBarInsets(
                activity.window,
                viewBinding.root,
                viewBinding.divider
            )
        }

        viewBinding.toolbar.setOnMenuItemClickListener { onMenuItemSelected(it) }

        // findItem returns null when the menu has no such id, so every update below uses a safe
        // call.
        val confirmItem = viewBinding.toolbar.menu.findItem(ViewIds.confirm)
        val cancelItem = viewBinding.toolbar.menu.findItem(ViewIds.cancel)
        val cameraItem = viewBinding.toolbar.menu.findItem(ViewIds.camera)
        val retryItem = viewBinding.toolbar.menu.findItem(ViewIds.retry)

        // Content share video
        collectInViewLifecycle(
            viewModel.contentShareTileAdded,
            videoBinder.bindVideo(viewBinding.videoPrimary, viewModel.sessionManager)
        )
        // Removing a content-share tile unbinds the same primary view that the add flow bound.
        collectInViewLifecycle(
            viewModel.contentShareTileRemoved,
            videoBinder.unbindVideo(viewBinding.videoPrimary, viewModel.sessionManager)
        )
        // Each session state emission goes to the primary view's resize listener.
        collectInViewLifecycle(
            viewModel.sessionState,
            videoBinder.resizeListener(viewBinding.videoPrimary)
        )
        // Local video
        collectInViewLifecycle(
            viewModel.localTileAdded,
            videoBinder.bindVideo(viewBinding.videoSecondary, viewModel.sessionManager)
        )
        collectInViewLifecycle(
            viewModel.localTileRemoved,
            videoBinder.unbindVideo(viewBinding.videoSecondary, viewModel.sessionManager)
        )

        // Camera button
        collectInViewLifecycle(viewModel.connectingState) { active ->
            cameraItem?.isVisible = active
        }

        // Visibility and enabled state come from separate flows, so an item can be visible but
        // disabled.
        collectInViewLifecycle(viewModel.retryFlowState) { enabled ->
            cameraItem?.isEnabled = enabled
        }

        // Retry button
        collectInViewLifecycle(viewModel.retryable) { canRetry ->
            retryItem?.isVisible = canRetry
        }

        collectInViewLifecycle(viewModel.visibleFlowState) { enabled ->
            retryItem?.isEnabled = enabled
        }

        // Confirm button
        collectInViewLifecycle(viewModel.isMuted) { active ->
            confirmItem?.isVisible = active
        }

        // The same isAudioAvailable flow enables both confirm and cancel, while isMuted and
        // isUnmuted decide which of the two is visible.
        collectInViewLifecycle(viewModel.isAudioAvailable) { enabled ->
            confirmItem?.isEnabled = enabled
        }

        // Cancel button
        collectInViewLifecycle(viewModel.isUnmuted) { active ->
            cancelItem?.isVisible = active
        }

        collectInViewLifecycle(viewModel.isAudioAvailable) { enabled ->
            cancelItem?.isEnabled = enabled
        }

        // Stored only after all wiring is done, so onDestroyView has the views it must detach.
        binding = viewBinding
    }

    /**
     * Returns true for a handled item and false for any other id, letting the toolbar treat it as
     * unhandled.
     */
    private fun onMenuItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            ViewIds.confirm -> viewModel.confirmSession()
            ViewIds.cancel -> viewModel.cancelSession()
            ViewIds.camera -> {
                // When the request reports an existing grant, the session reconnects at once.
                // Otherwise the outcome arrives in onRequestPermissionsResult, which also
                // reconnects on a grant.
                val granted = cameraPermissionRequest.requestPermissions(
                    fragment = this,
                    onShouldShowRationale = viewModel::onShouldShowRationale
                )

                if (granted) {
                    viewModel.reconnectSession()
                }
            }
            // The retry item pauses the session.
            ViewIds.retry -> viewModel.pauseSession()
            ViewIds.cameraPermissionDenied -> viewModel.onCameraPermissionDenied()
            else -> return false
        }
        return true
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // The requester matches requestCode and calls either the grant, denial or rationale
        // callback.
        cameraPermissionRequest.handlePermissionResult(
            fragment = this,
            requestCode = requestCode,
            onPermissionGrated = {
                viewModel.reconnectSession()
            },
            onPermissionDenied = viewModel::onCameraPermissionDenied,
            onShouldShowRationale = viewModel::onShouldShowRationale
        )
    }

    override fun onResume() {
        super.onResume()
        // The theme's isNightMode boolean attribute sets the status bar's light flag, reapplied on
        // every resume.
        val isLight = ThemeUtils.isBooleanAttrTrue(this, AttrIds.isNightMode)
        StatusBarUtils.setLightStatusBar(this, isLight)
    }

    override fun onDestroyView() {
        // binding is null if onViewCreated never ran. Otherwise both video views are detached from
        // the session manager before the reference is cleared.
        binding?.let {
            // Detach the video views from the session
            it.videoSecondary.detachSession(viewModel.sessionManager)
            it.videoPrimary.detachSession(viewModel.sessionManager)
        }
        binding = null
        super.onDestroyView()
    }
}
