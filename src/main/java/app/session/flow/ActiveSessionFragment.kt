/*
 * Hosts the active call session screen, wiring a factory-built view model to a call navigator,
 * permission requesters, an error view and dialogs. Audio permission is checked on each resume,
 * and resources are prepared there and released on pause. Navigation, dialog and close events are
 * collected in a coroutine started in onStart and cancelled in onStop. Error and dismiss events
 * are collected once the view exists.
 */
package app.session.flow

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.background.CallUpdateScheduler
import app.solnono.CallBundles
import app.permission2.PermissionRequester
import app.theme.ThemeUtils
import call.navigation.CallEndHandler
import call.navigation.CallNavigator
import calldialog.CallDialogFragment
import de.braletix.call.sdk.R
import dialog.DialogData
import dialog.DialogHolder
import call.error.CallError
import call.error.ErrorViewPresenter
import app.call2.CallStateHolder
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import logging.Logger
import progress.CallSdkProgressViewDisplayData
import session.SessionManagerFactory
import ui.binding.ErrorFragmentBinding
import ui.extensions.collectResults
import ui.extensions.collectResultsInScope
import ui.extensions.onBackPressed
import ui.extensions.openAppSettings

class ActiveSessionFragment(
    private val logger: Logger,
    private val dialogs: DialogHolder,
    private val errorHandler: ErrorViewPresenter,
    private val cameraPermissionRequest: PermissionRequester,
    private val audioPermissionRequest: PermissionRequester,
    private val callStateProvider: CallStateHolder,
    private val navigator: CallEndHandler,
    private val backgroundManagerFactory: (Context) -> CallUpdateScheduler,
    private val progressViewData: CallSdkProgressViewDisplayData
) : Fragment(R.layout.fragment_active_session) {

    /**
     * Created lazily on first access, and the factory calls requireContext, so the first access
     * must happen while the fragment is attached.
     */
    private val viewModel: ActiveSessionViewModel by viewModels {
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

    /**
     * Set in onViewCreated and cleared in onDestroyView, so it is non-null only while the view
     * exists.
     */
    private var binding: ErrorFragmentBinding? = null

    private var router: CallNavigator? = null

    /**
     * Replaced on each onStart and cancelled on each onStop, so work launched there runs only
     * while the fragment is started.
     */
    private var sessionJob: Job = Job()

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // On a grant this callback only notifies the view model; unlike onResume, it does not call
        // prepareResources.
        audioPermissionRequest.handlePermissionResult(
            fragment = this,
            requestCode = requestCode,
            onPermissionGrated = { viewModel.onAudioPermissionsGranted() },
            onPermissionDenied = viewModel::onAudioPermissionDenied,
            onShouldShowRationale = viewModel::onShouldShowRationale
        )
    }

    override fun onResume() {
        super.onResume()
        // The returned flag decides whether resources are prepared right now; when it is false,
        // nothing more happens in this method.
        val granted = audioPermissionRequest.requestPermissions(
            fragment = this,
            onShouldShowRationale = viewModel::onShouldShowRationale
        )
        if (granted) {
            viewModel.onAudioPermissionsGranted()
            viewModel.prepareResources()
        }
    }

    override fun onPause() {
        super.onPause()
        // Pairs with prepareResources in onResume, so resources are held only while the fragment
        // is resumed.
        viewModel.releaseResources()
    }

    override fun onDestroyView() {
        // Clearing the binding makes later onError calls return without showing anything.
        binding = null
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        sessionJob = lifecycleScope.launch {
            // Session and call navigation are collected only when a router exists; the dialog and
            // close events below are collected either way.
            router?.also {
                collectResultsInScope(viewModel.sessionResponseUpdates, it::navigateToSession)
                collectResultsInScope(viewModel.sessionResponseState, it::navigateToCall)
            }
            collectResultsInScope(viewModel.sessionClosedDialogEvents, ::onShowCallEndedByExpertDialog)
            collectResultsInScope(viewModel.dialogEventsFlow, ::onShowMissingPermissionDialog)
            collectResultsInScope(viewModel.actionEventsFlow, navigator::closeCall)
        }
    }

    override fun onStop() {
        sessionJob.cancel()
        super.onStop()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Wraps the inflater with the SDK theme attribute and layout style, so the layout passed
        // to the Fragment constructor is themed when super.onCreateView inflates it.
        val themedInflater = ThemeUtils.inflateThemed(inflater, R.attr.call_sdk_theme, R.style.call_sdk_LayoutStyle)
        return super.onCreateView(themedInflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = ErrorFragmentBinding.bind(view).apply {
            errorView.setListener(viewModel)
        }
        // These are collected from view creation rather than in onStart, and each dismiss event
        // opens the app settings screen.
        collectResults(viewModel.errorEventsFlow, this::onError)
        collectResults(viewModel.dismissEventsFlow) { openAppSettings() }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The router is built before super.onCreate, and passing viewModel as its listener forces
        // the lazy view model to be created at this point.
        router = CallNavigator.create(
            fragment = this,
            logger = logger,
            dialogs = dialogs,
            callStateProvider = callStateProvider,
            cameraPermissionRequest = cameraPermissionRequest,
            backgroundManagerFactory = backgroundManagerFactory,
            listener = viewModel,
            progressViewData = progressViewData
        )
        super.onCreate(savedInstanceState)
        onBackPressed { viewModel.onBackPressed() }
    }

    private fun onError(error: CallError) {
        // Errors that arrive while no view exists are dropped.
        val errorView = binding?.errorView ?: return
        errorHandler.showError(errorView, error)
    }

    private fun onShowCallEndedByExpertDialog(data: DialogData) {
        val arguments = CallBundles.dialogDataBundle(data)
        // The dialog is instantiated by class name through the child manager's fragment factory,
        // so any custom factory is used. Nothing is shown when there is no context or the result
        // is not a DialogFragment.
        context?.let { context ->
            val fragment = childFragmentManager.fragmentFactory
                .instantiate(context.classLoader, CallDialogFragment::class.java.name)
            (fragment as? DialogFragment)?.also {
                it.arguments = arguments
            }?.show(childFragmentManager, CALL_ENDED_BY_EXPERT_DIALOG)
        }
    }

    private fun onShowMissingPermissionDialog(data: DialogData) {
        val arguments = CallBundles.dialogDataBundle(data)
        context?.let { context ->
            val fragment = childFragmentManager.fragmentFactory
                .instantiate(context.classLoader, CallDialogFragment::class.java.name)
            (fragment as? DialogFragment)?.also {
                it.arguments = arguments
            }?.show(childFragmentManager, PERMISSION_DIALOG)
        }
    }

    companion object {

        /**
         * Separate tags let the child fragment manager tell the two dialogs apart.
         */
        private const val CALL_ENDED_BY_EXPERT_DIALOG = "call_sdk:call_ended_by_expert_dialog"

        private const val PERMISSION_DIALOG = "call_sdk:permission_dialog"
    }
}
