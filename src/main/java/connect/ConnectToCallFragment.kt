/*
 * Shows a call-connecting screen and routes the results of a ConnectToCallViewModel to navigation,
 * the error view and the caption. The view model is built lazily by ConnectViewModelFactory from
 * the injected collaborators and the application context. Once the view exists, a session response
 * closes the call, call-state errors go to the error view, events set the caption and an optional
 * image is shown. The session itself is observed only between onStart and onStop, and it leads to
 * navigateToSession. A back press asks the view model to stop the call.
 */
package connect

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.background.CallUpdateScheduler
import app.solnono.StatusBarUtils
import app.theme.ThemeUtils
import call.error.CallError as CallSdkError
import call.error.ErrorViewPresenter
import call.navigation.SessionNavigation
import call.timer.CallTimer
import expert.remote.RequestManager
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import logging.Logger
import notification.call.CallAlertDismisser
import res.AttrIds
import res.LayoutIds
import res.StyleIds
import ui.binding.ErrorImageBinding
import ui.extensions.collectInViewLifecycle
import ui.extensions.observeResultLiveData
import ui.extensions.onBackPressed
import ui.extensions.setImageSource
import ui.extensions.setText

internal class ConnectToCallFragment(
    private val logger: Logger,
    private val navigator: SessionNavigation,
    private val errorHandler: ErrorViewPresenter,
    private val requestManager: RequestManager,
    private val backgroundManagerFactory: (Context) -> CallUpdateScheduler,
    private val callTimer: CallTimer,
    private val callNotificationStop: CallAlertDismisser
) :
    Fragment(LayoutIds.connectToCall) {

    /**
     * Set only at the end of onViewCreated and cleared in onDestroyView, so it is null whenever no
     * view exists.
     */
    private var binding: ErrorImageBinding? = null
    private val viewModel by viewModels<ConnectToCallViewModel> {
        ConnectViewModelFactory(
            this,
            requireContext().applicationContext,
            logger,
            requestManager,
            backgroundManagerFactory,
            callTimer,
            callNotificationStop
        )
    }

    /**
     * Starts as a fresh Job so that onStop can cancel it even before any onStart has replaced it.
     */
    private var job: Job = Job()

    private fun onError(error: CallSdkError) {
        // Reads the field once into a local, so the null check and the use see the same binding;
        // errors that arrive without a view are not shown.
        val binding = this.binding

        if (binding != null) {
            errorHandler.showError(binding.errorView, error)
        }
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()

        StatusBarUtils.setLightStatusBar(this, ThemeUtils.isBooleanAttrTrue(this, AttrIds.lightStatusBar))
    }

    override fun onStart() {
        super.onStart()
        // The coroutine is cancelled in onStop, which ties this observation to the started state
        // rather than to the view lifecycle.
        job = lifecycleScope.launch { observeResultLiveData(viewModel.getSessionLiveData(), navigator::navigateToSession) }
    }

    override fun onStop() {
        job.cancel()
        super.onStop()
    }



    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val binding = ErrorImageBinding.bind(view)

        activity?.let {
            StatusBarUtils.setupStatusBarInsets(it.window, binding.root, binding.divider)
        }

        binding.errorView.setListener(viewModel)

        observeResultLiveData(viewModel.getSessionResponseLiveDataValue(), navigator::closeCall)

        observeResultLiveData(viewModel.getCallStateLiveDataValue(), this::onError)


        collectInViewLifecycle(viewModel.events) {
            binding.caption.setText(it)
        }

        viewModel.image?.let {
            binding.imageShape.setImageSource(it)
        }

        // Assigned last, so onError only finds a binding after every observer and view on it has
        // been set up.
        this.binding = binding
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        onBackPressed {
            viewModel.stopCall()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Hands a themed inflater to the base implementation, which then inflates the layout id
        // given to the Fragment constructor.
        val themedInflater = ThemeUtils.inflateThemed(inflater, AttrIds.theme, StyleIds.defaultTheme)
        return super.onCreateView(themedInflater, container, savedInstanceState)
    }


}
