/*
 * Shows progress UI in a dialog whose layout is data-bound to ProgressViewModel. A
 * ProgressDialogView arrives through accept, after Launcher.register has wired this class as a
 * listener; accept hands it to the view model and moves the dialog's cancelable observation onto
 * the view model's current source. The back key and cancel are routed to the view model instead of
 * dismissing the dialog directly. onStart sizes the window from the injected ScreenType.
 */
package app.progress.ui

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import app.binding4.ProgressViewBinding
import app.dialog.registerListener
import app.dialog.ResultCallback
import app.display.ScreenType
import app.di15.ServiceKeys
import app.extensions.observeBody
import app.ui.extensions.setDialogWidth
import de.braletix.app.style.extension.viewBinding
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import resources.LayoutIdConstants

class ProgressDialogFragment : DialogFragment(), ResultCallback<ProgressDialogView> {

    private val binding by viewBinding { ProgressViewBinding.bind(requireView()) }

    private val viewModel: ProgressViewModel by viewModel()

    private val sharedViewModel: ScreenType by inject(qualifier = ServiceKeys.screenTypeQualifier)

    private var pendingCancelableObserver: Observer<Boolean>? = null

    private var pendingCancelableSource: LiveData<Boolean>? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // DialogFragment creates the dialog before calling onCreateView, so the title feature can
        // still be requested here, before any content is set.
        this.dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        return inflater.inflate(LayoutIdConstants.PROGRESS_DIALOG, container, false)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return object : Dialog(requireContext(), theme) {

            /**
             * super is not called, so back never dismisses on its own; it only reaches the view
             * model while the dialog is cancelable.
             */
            override fun onBackPressed() {
                if (isCancelable) viewModel.onBackAction()
            }

            /**
             * Overriding cancel without calling super keeps outside touches and cancel requests
             * from dismissing; the view model decides what happens.
             */
            override fun cancel() {
                viewModel.onCancelAction()
            }
        }
    }

    override fun accept(view: ProgressDialogView?) {
        viewModel.view = view

        if (view != null) {
            // cancelableSource builds a new LiveData on every access, so the exact instance and
            // observer are kept to remove them and avoid stacking observers on repeated accept
            // calls.
            pendingCancelableObserver?.let {
                pendingCancelableSource?.removeObserver(it)
            }

            val source = viewModel.cancelableSource
            pendingCancelableSource = source
            pendingCancelableObserver = observeBody(source, ::setCancelable)

            // The binding reads requireView, which throws before the view exists, so a non-null
            // view must be accepted only after onCreateView.
            binding.invalidateAll()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without a lifecycle owner the binding would not react to the view model's LiveData
        // changes.
        binding.viewModel = viewModel
        binding.lifecycleOwner = viewLifecycleOwner
    }

    override fun onStart() {
        super.onStart()
        // Tablets get a narrower dialog window.
        setDialogWidth(sharedViewModel)
    }

    /**
     * register hands this class, the fragment manager and the listener to registerListener, which
     * later delivers the listener to accept.
     */
    companion object Launcher {
        fun register(fragmentManager: FragmentManager, listener: ProgressDialogView): Unit =
            registerListener(ProgressDialogFragment::class, fragmentManager, listener)
    }
}
