/*
 * Shows an incoming call screen with accept and decline buttons, and turns the view model's flows
 * into navigation and error display. Taps go to the view model, which answers through three flows:
 * a session flow that navigates into the call, an end flow that closes the call, and an error flow
 * shown on the panel's error view. The end and error flows are collected from onViewCreated, while
 * the session flow is collected only between onStart and onStop through collectJob. The binding
 * exists only from onViewCreated to onDestroyView, so errors that arrive while there is no view
 * are dropped.
 */
package incoming.call.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.background.CallUpdateScheduler
import app.call2.SessionEvent as CallEnd
import app.solnono.StatusBarUtils
import app.layout.LayoutIds
import app.layout.ThemeAttrs
import app.layout.ThemeStyles
import app.theme.ThemeUtils
import call.error.ErrorViewPresenter
import call.navigation.SessionNavigation
import call.timer.CallTimer
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import logging.Logger
import notification.call.CallAlertDismisser
import call.error.CallError as CallSdkError
import ui.binding.ButtonsPanelBinding
import ui.extensions.collectResults
import ui.extensions.collectResultsInScope
import ui.extensions.onBackPressed
import ui.extensions.setText
import ui.extensions.setImageSource

class IncomingCallFragment(
    private val logger: Logger,
    private val navigator: SessionNavigation,
    private val errorHandler: ErrorViewPresenter,
    private val backgroundManagerFactory: (Context) -> CallUpdateScheduler,
    private val callTimer: CallTimer,
    private val callNotificationStop: CallAlertDismisser
) : Fragment(LayoutIds.fragment_incoming_call) {
    private var binding: ButtonsPanelBinding? = null
    /**
     * Built lazily on first access through the factory, which calls requireContext(), so it must
     * not be read before the fragment is attached; onCreate only captures it in a lambda.
     */
    private val viewModel: IncomingCallViewModel by viewModels {
        IncomingCallViewModelFactory(
            this,
            requireContext().applicationContext,
            logger,
            backgroundManagerFactory,
            callTimer,
            callNotificationStop
        )
    }
    /**
     * Starts as an unlaunched placeholder so onStop always has a job to cancel; each onStart
     * replaces it with a new collection.
     */
    private var collectJob: Job = SupervisorJob()

    //region LifeCycle
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Wraps the inflater in the incoming-call theme so the layout given to the Fragment
        // constructor, which super.onCreateView inflates, uses that theme.
        val themedInflater = ThemeUtils.inflateThemed(inflater, ThemeAttrs.incomingCallTheme, ThemeStyles.IncomingCallTheme)
        return super.onCreateView(themedInflater, container, savedInstanceState)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        onBackPressed { viewModel.dismissCall() }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = ButtonsPanelBinding.bind(view)
        activity?.let {
            StatusBarUtils.setupStatusBarInsets(it.window, binding.root, binding.divider)
        }

        binding.fabPrimary.setOnClickListener(::onAcceptClicked)
        binding.fabSecondary.setOnClickListener(::onDeclineClicked)
        // A retry on the error view calls the view model's onRetry, which ends the call.
        binding.errorView.setListener(viewModel)
        collectResults(viewModel.callEndFlow, ::onCloseCall)
        collectResults(viewModel.errorFlow, ::showError)
        viewModel.image?.let { binding.imageIcon.setImageSource(it) }
        viewModel.title?.let(binding.bodyText::setText)
        // Stored only after the view is fully wired, so showError sees null until then.
        this.binding = binding
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        val isLightBar: Boolean = ThemeUtils.isBooleanAttrTrue(this, ThemeAttrs.incomingCallLightStatusBar)
        StatusBarUtils.setLightStatusBar(this, isLightBar)
    }

    override fun onStart() {
        super.onStart()
        collectJob = lifecycleScope.launch {
            collectResultsInScope(viewModel.sessionFlow, navigator::navigateToCall)
        }
    }

    override fun onStop() {
        collectJob.cancel()
        super.onStop()
    }
    //endregion

    //region Listener
    private fun onAcceptClicked(view: View) {
        viewModel.acceptCall()
    }

    private fun onDeclineClicked(view: View) {
        viewModel.declineCallAction()
    }
    //endregion

    //region Observer
    private fun onCloseCall(callResult: CallEnd) {
        navigator.closeCall(callResult)
    }

    private fun showError(error: CallSdkError) {
        binding?.let { errorHandler.showError(it.errorView, error) }
    }
    //endregion
}
