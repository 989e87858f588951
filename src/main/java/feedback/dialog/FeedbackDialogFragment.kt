/*
 * Shows a feedback dialog whose layout is bound to a view model built from the "dialog_data"
 * parcelable argument. Events from the view model either dismiss the dialog or open a deep link
 * through the router. The view model's dismiss signal starts a Play Store review job and cancels
 * any earlier one. A listener passed to accept is stored and handed to the view model as its data
 * source, and the same listener is told when the dialog is dismissed. Tearing down the view
 * reports a tracked dismissal, and each resume reapplies the dialog width for the injected screen
 * type.
 */
package feedback.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.dialog.registerListener
import app.dialog.ResultCallback
import app.deeplink3.AppModule
import app.deeplink3.DeepLinkRouter
import app.di15.ServiceKeys
import app.display.ScreenType
import app.extensions.observeAction
import app.extensions.observeBody
import app.ui.extensions.setDialogWidth as applyScreenType
import de.braletix.app.shared.R
import de.braletix.app.shared.databinding.FragmentFeedbackDialogBinding
import de.braletix.app.shared.feedback.model.FeedbackDialogData
import de.braletix.app.style.extension.setBackPressedHandler
import de.braletix.app.style.extension.showPlayStoreReview
import de.braletix.app.style.extension.viewBinding
import kotlinx.coroutines.Job
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * Dialog fragment for the feedback dialog.
 */
class FeedbackDialogFragment : DialogFragment(), ResultCallback<FeedbackDialogListener> {

    private val binding by viewBinding { FragmentFeedbackDialogBinding.bind(requireView()) }
    private val navigator: DeepLinkRouter by inject(AppModule.deepLinkRouterQualifier)
    private val viewModel: FeedbackDialogViewModel by viewModel {
        // If the argument is missing, the view model receives null as its parameter.
        parametersOf(arguments?.getParcelable<FeedbackDialogData>("dialog_data"))
    }
    private val reviewHelper: ScreenType by inject(ServiceKeys.screenTypeQualifier)
    /**
     * Holds the running review job so that a repeated dismiss signal can cancel it before another
     * one starts.
     */
    private var job: Job? = null
    private var listener: FeedbackDialogListener? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.apply {
            viewModel = this@FeedbackDialogFragment.viewModel
            // Without a lifecycle owner, LiveData bound in the layout would not update the views.
            lifecycleOwner = viewLifecycleOwner
        }

        observeBody(viewModel.eventsLiveData) {
            onNavigate(it)
        }
        observeAction(viewModel.dismissLiveData, ::onShowPlayStoreReview)
        // Back presses are routed to the view model instead of being handled here.
        setBackPressedHandler { viewModel.onBackPressed() }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        listener?.onDialogDismissed()
    }

    override fun accept(listener: FeedbackDialogListener?) {
        this.listener = listener
        viewModel.setDataSource(listener)
        if (listener != null) {
            // The binding needs requireView, so accept must run after onCreateView has produced
            // the view. A null listener leaves the content hidden.
            binding.showContent()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Tracking is reported on view teardown, separately from the listener callback in
        // onDismiss.
        viewModel.onDismissTracked()
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, so the width follows the current screen type.
        applyScreenType(reviewHelper)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_feedback_dialog, container, false)

    private fun onNavigate(navigation: FeedbackDialogNavigation) {
        when (navigation) {
            FeedbackDialogNavigation.Dismiss -> dismiss()
            is FeedbackDialogNavigation.Link -> navigator.openDeepLink(activity, navigation.url)
        }
    }

    private fun onShowPlayStoreReview() {
        job?.cancel()
        // The returned job is kept so that the next call can cancel it.
        job = showPlayStoreReview()
    }

    companion object {

        /**
         * Shows the [FeedbackDialogFragment].
         *
         * @param fragmentManager The fragment manager used to show the dialog.
         * @param listener The dialog listener.
         */
        fun show(fragmentManager: FragmentManager, listener: FeedbackDialogListener) {
            registerListener(FeedbackDialogFragment::class, fragmentManager, listener)
        }
    }
}
