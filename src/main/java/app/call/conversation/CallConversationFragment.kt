/*
 * Runs an active call screen whose buttons call into a view model shared through the parent
 * fragment. Its video tiles, the visibility and enabled state of its buttons, and its progress
 * view all follow flows from that view model. When the view is created, it binds the layout, wires
 * six buttons to handlers and subscribes each flow to a view property. The binding is kept in a
 * field so that onDestroyView can detach both video views from the session manager before dropping
 * it. A camera permission grant, whether immediate or delivered later, reconnects the session.
 */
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
import progress.CallSdkProgressViewDisplayData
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
import app.binding.setVisible
import ui.touch.CardTouchListener

/**
 * All collaborators come in through the constructor, and the layout id given to Fragment is the
 * one that super.onCreateView inflates.
 */
class CallConversationFragment(
    private val cameraPermissionRequest: PermissionRequester,
    private val logger: Logger,
    private val videoBinder: VideoTileBinder,
    private val dialogs: DialogHolder,
    private val backgroundManagerFactory: (appContext: Context) -> CallUpdateScheduler,
    private val progressViewData: CallSdkProgressViewDisplayData,
) : Fragment(LayoutIds.callConversation) {

    /**
     * The view model is scoped to the parent fragment, so it outlives this fragment's view and is
     * shared with anything else that asks the parent. The factory is built only on first access,
     * which must come after attach because it calls requireContext.
     */
    private val viewModel: ActiveSessionViewModel by viewModels(ownerProducer = {
        requireParentFragment()
    }, factoryProducer = {
        ActiveSessionViewModelFactory(
            fragment = this,
            createSessionManager = SessionManagerFactory(),
            logger = logger,
            applicationContext = requireContext().applicationContext,
            dialogs = dialogs,
            createBackgroundManager = backgroundManagerFactory,
            progressViewData = progressViewData,
        )
    })

    private var binding: PlayerControlsBinding? = null

    /**
     * Hands the base implementation an inflater wrapped with the call theme attribute, so the
     * constructor's layout is inflated under that theme.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return super.onCreateView(
            ThemeUtils.inflateThemed(inflater, AttrIds.callTheme, ThemedLayoutIds.callThemeDefault),
            container,
            savedInstanceState
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = PlayerControlsBinding.bind(view)
        // This step is skipped when there is no activity, because the window comes from it.
        activity?.also { StatusBarUtils.setupStatusBarInsets(it.window, binding.root, binding.divider) }

        binding.firstFab.setOnClickListener(::onActivateVideoClicked)
        binding.secondFab.setOnClickListener(::onDeactivateVideoClicked)
        binding.thirdFab.setOnClickListener(::onActivateMicrophoneClicked)
        binding.fourthFab.setOnClickListener(::onDeactivateMicrophoneClicked)
        binding.fifthFab.setOnClickListener(::onSwitchCameraClicked)
        binding.sixthFab.setOnClickListener(::onFlipCameraClicked)

        // bindVideo and unbindVideo are called once here, with the view and the view model's
        // session manager, and the consumer they return handles every later emission.
        collectInViewLifecycle(
            flow = viewModel.remoteTileAdded,
            consume = videoBinder.bindVideo(view = binding.videoPrimary, sessionManager = viewModel.sessionManager)
        )
        collectInViewLifecycle(
            flow = viewModel.remoteTileRemoved,
            consume = videoBinder.unbindVideo(view = binding.videoPrimary, sessionManager = viewModel.sessionManager)
        )
        collectInViewLifecycle(
            flow = viewModel.enabledState, consume = binding.videoPrimary::setVisible
        )
        collectInViewLifecycle(
            flow = viewModel.loadingState,
            consume = binding.titleText::setVisible
        )
        collectInViewLifecycle(
            flow = viewModel.localTileAdded,
            consume = videoBinder.bindVideo(view = binding.videoSecondary, sessionManager = viewModel.sessionManager)
        )
        collectInViewLifecycle(
            flow = viewModel.localTileRemoved,
            consume = videoBinder.unbindVideo(view = binding.videoSecondary, sessionManager = viewModel.sessionManager)
        )
        collectInViewLifecycle(
            flow = viewModel.isActiveFlow,
            consume = binding.videoSecondary::setVisible
        )
        collectInViewLifecycle(
            flow = viewModel.activeState,
            consume = binding.fifthFab::setVisible
        )
        collectInViewLifecycle(
            flow = viewModel.retryEnabled,
            consume = binding.seventhFab::setVisible
        )
        // Each button's visibility and enabled state come from two separate flows.
        // isAudioAvailable feeds the enabled state of both the third and fourth buttons.
        collectInViewLifecycle(
            flow = viewModel.connectingState,
            consume = binding.firstFab::setVisible
        )
        collectInViewLifecycle(
            flow = viewModel.retryFlowState,
            consume = binding.firstFab::setEnabled
        )
        collectInViewLifecycle(
            flow = viewModel.retryable,
            consume = binding.secondFab::setVisible
        )
        collectInViewLifecycle(
            flow = viewModel.visibleFlowState,
            consume = binding.secondFab::setEnabled
        )
        collectInViewLifecycle(
            flow = viewModel.isMuted,
            consume = binding.thirdFab::setVisible
        )
        collectInViewLifecycle(
            flow = viewModel.isAudioAvailable,
            consume = binding.thirdFab::setEnabled
        )
        collectInViewLifecycle(
            flow = viewModel.isUnmuted,
            consume = binding.fourthFab::setVisible
        )
        collectInViewLifecycle(
            flow = viewModel.isAudioAvailable,
            consume = binding.fourthFab::setEnabled
        )
        // Each emission starts its own coroutine in the view lifecycle scope, so setState calls
        // still pending are cancelled along with the view.
        collectInViewLifecycle(
            flow = viewModel.progressState,
            consume = {
                viewLifecycleOwner.lifecycleScope.launch {
                    binding.progressView.setState(state = it)
                }
            }
        )

        // The margin is twice the control margin plus one control size; with a 16 px margin and a
        // 56 px size it is 16*2+56 = 88 px.
        binding.cardView.setOnTouchListener(CardTouchListener(margin = resources.getDimensionPixelSize(DimenIds.controlMargin) * 2 + resources.getDimensionPixelSize(DimenIds.controlSize)))
        // The binding is stored last, after all listeners and collectors are set, so onDestroyView
        // only sees a fully wired binding.
        this.binding = binding
    }

    override fun onResume() {
        super.onResume()
        // This is re-applied on every resume, reading the lightStatusBar boolean attribute from
        // the current theme.
        StatusBarUtils.setLightStatusBar(this, ThemeUtils.isBooleanAttrTrue(this, AttrIds.lightStatusBar))
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The result goes through the same requester that started the request, and a grant
        // reconnects the session just as an immediate success does in onActivateVideoClicked.
        cameraPermissionRequest.handlePermissionResult(
            fragment = this,
            requestCode = requestCode,
            onPermissionGrated = { viewModel.reconnectSession() },
            onPermissionDenied = viewModel::onCameraPermissionDenied,
            onShouldShowRationale = viewModel::onShouldShowRationale
        )
    }

    override fun onDestroyView() {
        // Both video views detach from the view model's session manager, which outlives the view,
        // before the binding is released.
        binding?.also {
            it.videoSecondary.detachSession(sessionManager = viewModel.sessionManager)
            it.videoPrimary.detachSession(sessionManager = viewModel.sessionManager)
        }
        binding = null
        super.onDestroyView()
    }

    private fun onActivateVideoClicked(view: View) {
        // true when the camera permissions are already granted
        val requestCameraPermissions = cameraPermissionRequest.requestPermissions(
            fragment = this,
            onShouldShowRationale = viewModel::onShouldShowRationale
        )
        // When the result is false, nothing happens here, and reconnection then waits for a grant
        // to arrive in onRequestPermissionsResult.
        if (requestCameraPermissions) {
            viewModel.reconnectSession()
        }
    }

    /**
     * This handler and those below it ignore the clicked view and each forward to a single view
     * model call.
     */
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
