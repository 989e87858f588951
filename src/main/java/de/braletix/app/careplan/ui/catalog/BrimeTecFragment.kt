/*
 * Hosts the BrimeTecScreenWrapper Compose content inside a fragment and ties it to
 * BrimeTecViewModel. onAttach prepares the app modules, and onCreateView builds the ComposeView
 * and hands it the navigation controller. onViewCreated then wires the progress dialog, a fragment
 * result listener and the state observer. The view model is resolved lazily, so its first use in
 * onViewCreated comes after the module setup in onAttach.
 */
package de.braletix.app.careplan.ui.catalog

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import app.dialog.DialogVisibilityController
import app.extensions.observeBody
import app.progress.ui.ProgressDialogFragment
import app.topics.BrimeTecScreenWrapper
import brimetec.BrimeTecViewModel
import app.di12.AppModules
import org.koin.androidx.viewmodel.ext.android.viewModel

class BrimeTecFragment : Fragment() {

    /**
     * Lazy Koin delegate, first resolved in onViewCreated, after AppModules.initialize() has
     * already run in onAttach.
     */
    private val viewModel by viewModel<BrimeTecViewModel>()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        AppModules.initialize()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Keep layout changes from animating the parent hierarchy
        container?.layoutTransition?.setAnimateParentHierarchy(false)

        return ComposeView(requireContext()).apply {
            // Disposes the composition when the fragment's view lifecycle is destroyed rather than
            // when the view detaches, so it lives exactly as long as the fragment's view.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            setContent {
                BrimeTecScreenWrapper(
                    navController = findNavController(),
                )
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The listener is registered on parentFragmentManager and bound to viewLifecycleOwner, so
        // it is removed together with the view. Any result under KEY_CARE_PERMISSION_FINISHED
        // triggers addSelectedCarePlans, and the result bundle is ignored.
        super.onViewCreated(view, savedInstanceState)

        // ========================================
        // Initialize progress dialog
        // ========================================
        ProgressDialogFragment.register(childFragmentManager, viewModel)

        // ========================================
        // Setup result listener for care plan permission
        // ========================================
        parentFragmentManager.setFragmentResultListener(
            KEY_CARE_PERMISSION_FINISHED, viewLifecycleOwner
        ) { _, _ -> viewModel.addSelectedCarePlans() }

        // ========================================
        // Observe interaction events using extension
        // ========================================
        observeBody(
            viewModel.stateLiveData,
            DialogVisibilityController(ProgressDialogFragment::class, childFragmentManager, TAG_PROGRESS_DIALOG)
        )
    }

    companion object {
        private const val KEY_CARE_PERMISSION_FINISHED = "KEY_CARE_PERMISSION_FINISHED"
        private const val TAG_PROGRESS_DIALOG = "TAG_PROGRESS_DIALOG"
    }
}
