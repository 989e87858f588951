package app.call.conversation

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.app.ids.AttrIds
import app.app.ids.DimenIds
import app.app.ids.LayoutIds
import app.app.ids.ThemedLayoutIds
import app.background.CallUpdateScheduler
import app.solnono.StatusBarUtils
import app.permission2.PermissionRequester
import progress2.ProgressViewData
import app.session.flow.ActiveSessionViewModel
import app.session.flow.ActiveSessionViewModelFactory
import app.session.flow.VideoTileBinder
import app.theme.ThemeUtils
import dialog.DialogHolder
import kotlinx.coroutines.launch
import logging.Logger
import session.SessionManagerFactory
import ui.binding.PlayerControlsBinding
import ui.extensions.collectInViewLifecycle
import ui.extensions.setVisible
import ui.touch.CardTouchListener

class CallConversationFragment(
    private val cameraPermissionRequest: PermissionRequester,
    private val logger: Logger,
    private val videoBinder: VideoTileBinder,
    private val dialogs: DialogHolder,
    private val backgroundManagerFactory: (appContext: Context) -> CallUpdateScheduler,
    private val progressViewData: ProgressViewData,
) : Fragment(LayoutIds.callConversation) {

    /**
     * The ViewModel is owned by the parent fragment, so it is shared with that parent and outlives
     * this fragment's view. requireParentFragment() throws if this fragment is not nested in
     * another one.
     */
    private val viewModel: ActiveSessionViewModel by viewModels(ownerProducer = {
        requireParentFragment()
    }, factoryProducer = {
        ActiveSessionViewModelFactory(
            owner = this,
            sessionManagerFactory = SessionManagerFactory(),
            logger = logger,
            appContext = requireContext().applicationContext,
            dialogs = dialogs,
            backgroundManagerFactory = backgroundManagerFactory,
            progressViewData = progressViewData,
        )
    })

    /**
     * Set only between onViewCreated and onDestroyView; null while there is no view.
     */
    private var binding: PlayerControlsBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // super inflates the layout passed to the constructor; giving it the themed inflater makes
        // that layout resolve callTheme attributes.
        return super.onCreateView(
            ThemeUtils.themedInflater(inflater, AttrIds.callTheme, ThemedLayoutIds.callThemeDefault),
            container,
            savedInstanceState
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = PlayerControlsBinding.bind(view)
        // Insets are skipped when the fragment is not attached to an activity.
        activity?.also { StatusBarUtils.setupStatusBarInsets(it.window, binding.root, binding.statusBarBackground) }

        binding.activateVideo.setOnClickListener(::onActivateVideoClicked)
        binding.deactivateVideo.setOnClickListener(::onDeactivateVideoClicked)
        binding.activateMicrophone.setOnClickListener(::onActivateMicrophoneClicked)
        binding.deactivateMicrophone.setOnClickListener(::onDeactivateMicrophoneClicked)
        binding.switchCamera.setOnClickListener(::onSwitchCameraClicked)
        binding.flipCamera.setOnClickListener(::onFlipCameraClicked)

        // bindVideo and unbindVideo are called once here to build each action, reading
        // viewModel.sessionManager at setup time.
        collectInViewLifecycle(
            owner = this,
            flow = viewModel.sessionTimeLeft,
            action = videoBinder.bindVideo(view = binding.remote, sessionManager = viewModel.sessionManager)
        )
        collectInViewLifecycle(
            owner = this,
            flow = viewModel.remainingFlow,
            action = videoBinder.unbindVideo(view = binding.remote, sessionManager = viewModel.sessionManager)
        )
        collectInViewLifecycle(
            owner = this, flow = viewModel.enabledState, action = binding.remote::setVisible
        )
        collectInViewLifecycle(
            owner = this,
            flow = viewModel.loadingState,
            action = binding.videoInactiveTitle::setVisible
        )
        collectInViewLifecycle(
            owner = this,
            flow = viewModel.countdown,
            action = videoBinder.bindVideo(view = binding.local, sessionManager = viewModel.sessionManager)
        )
        collectInViewLifecycle(
            owner = this,
            flow = viewModel.progressPercent,
            action = videoBinder.unbindVideo(view = binding.local, sessionManager = viewModel.sessionManager)
        )
        collectInViewLifecycle(
            owner = this,
            flow = viewModel.retryState,
            action = binding.local::setVisible
        )
        collectInViewLifecycle(
            owner = this,
            flow = viewModel.activeState,
            action = binding.switchCamera::setVisible
        )
        collectInViewLifecycle(
            owner = this,
            flow = viewModel.retryEnabled,
            action = binding.switchCameraDisabled::setVisible
        )
        collectInViewLifecycle(
            owner = this,
            flow = viewModel.connectingState,
            action = binding.activateVideo::setVisible
        )
        collectInViewLifecycle(
            owner = this,
            flow = viewModel.retryFlowState,
            action = binding.activateVideo::setEnabled
        )
        collectInViewLifecycle(
            owner = this,
            flow = viewModel.retryable,
            action = binding.deactivateVideo::setVisible
        )
        collectInViewLifecycle(
            owner = this,
            flow = viewModel.visibleFlowState,
            action = binding.deactivateVideo::setEnabled
        )
        collectInViewLifecycle(
            owner = this,
            flow = viewModel.audioActive,
            action = binding.activateMicrophone::setVisible
        )
        collectInViewLifecycle(
            owner = this,
            flow = viewModel.enabledFlowState,
            action = binding.activateMicrophone::setEnabled
        )
        collectInViewLifecycle(
            owner = this,
            flow = viewModel.visibleState,
            action = binding.deactivateMicrophone::setVisible
        )
        collectInViewLifecycle(
            owner = this,
            flow = viewModel.permissionsGranted,
            action = binding.deactivateMicrophone::setEnabled
        )
        collectInViewLifecycle(
            owner = this,
            flow = viewModel.progressState,
            action = {
                viewLifecycleOwner.lifecycleScope.launch {
                    binding.progressView.setState(state = it)
                }
            }
        )

        // The touch margin is two control margins plus one control size, e.g. 16px margins and a
        // 48px control give 2 * 16 + 48 = 80px.
        binding.cardView.setOnTouchListener(CardTouchListener(margin = resources.getDimensionPixelSize(DimenIds.controlMargin) * 2 + resources.getDimensionPixelSize(DimenIds.controlSize)))
        // Stored last, so the field is non-null only once every listener and collector is in
        // place.
        this.binding = binding
    }

    override fun onResume() {
        super.onResume()
        // Reapplied on every resume because another screen may have changed the status bar
        // appearance in the meantime.
        StatusBarUtils.setLightStatusBar(this, ThemeUtils.isBooleanAttrTrue(this, AttrIds.lightStatusBar))
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only the grant path reconnects; a denial goes to onCameraPermissionsDenied instead.
        cameraPermissionRequest.handlePermissionResult(
            fragment = this,
            requestCode = requestCode,
            callback = { viewModel.reconnectSession() },
            onPermissionDenied = viewModel::onCameraPermissionsDenied,
            perform = viewModel::onShouldShowRationale
        )
    }

    override fun onDestroyView() {
        // Both video views are detached before the binding is dropped; the null check covers a
        // view that was never created.
        binding?.also {
            it.local.detachSession(sessionManager = viewModel.sessionManager)
            it.remote.detachSession(sessionManager = viewModel.sessionManager)
        }
        binding = null
        super.onDestroyView()
    }

    private fun onActivateVideoClicked(view: View) {
        // true when the camera permissions are already granted
        val requestCameraPermissions = cameraPermissionRequest.ensureGranted(
            fragment = this,
            onShouldShowRationale = viewModel::onShouldShowRationale
        )
        // When permission still has to be requested, nothing happens here and
        // onRequestPermissionsResult reconnects once it is granted.
        if (requestCameraPermissions) {
            viewModel.reconnectSession()
        }
    }

    private fun onDeactivateVideoClicked(view: View) {
        viewModel.pauseSession()
    }

    private fun onActivateMicrophoneClicked(view: View) {
        viewModel.confirmSession()
    }

    private fun onDeactivateMicrophoneClicked(view: View) {
        viewModel.cancelSession()
    }

    private fun onSwitchCameraClicked(view: View) {
        viewModel.resumeSession()
    }

    private fun onFlipCameraClicked(view: View) {
        viewModel.onCameraPermissionDenied()
    }
}
