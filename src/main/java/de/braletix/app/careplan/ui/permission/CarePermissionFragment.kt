/*
 * Shows a permission list backed by CarePermissionViewModel through data binding, and turns the
 * view model's one-off effects into navigation: opening the app settings, navigating up, or
 * routing a deep link. The view model is told to start on every resume. Refresh events are passed
 * up to the parent fragment as a fragment result. The view model's state also drives a progress
 * dialog in the child fragment manager, and the back button is handed to the view model instead of
 * popping the screen directly.
 */
package de.braletix.app.careplan.ui.permission

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.SimpleItemAnimator
import app.di12.AppModules
import app.di12.CarePlanIds
import de.braletix.app.careplan.databinding.FragmentCarePermissionBinding
import de.braletix.app.style.extension.setBackPressedHandler
import de.braletix.app.style.extension.viewBinding
import app.list5.DividerItemDecoration
import app.deeplink3.AppModule
import app.deeplink3.DeepLinkRouter
import app.deeplink3.IntentNavigator
import app.dialog.DialogVisibilityController
import app.extensions.observeAction
import app.extensions.observeBody
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import permission.ui.PermissionAdapter
import app.progress.ui.ProgressDialogFragment
import careplan.permission.CarePermissionViewModel
import careplan.permission.ViewEffect as CarePermissionNavigation
import ui.scroll.RecyclerDividerScrollListener
import app.ui.extensions.applyStatusBarStyle
import style.CatchStatusBarIcons
import di.CatchViewDrawables
import di.DimenIds

class CarePermissionFragment : Fragment(CarePlanIds.fragmentCarePermission) {

    /**
     * The binding is created from requireView(), so it can only be used while the fragment has a
     * view, i.e. from onViewCreated on.
     */
    private val binding by viewBinding { FragmentCarePermissionBinding.bind(requireView()) }

    private val viewModel: CarePermissionViewModel by viewModel()

    private val deepLinkRouter: DeepLinkRouter by inject(AppModule.deepLinkRouterQualifier)

    override fun onResume() {
        super.onResume()
        // Runs on each resume, including the return from the app settings opened for
        // DismissEffect, so the screen reloads its state then.
        viewModel.onStart()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.model = viewModel
        // Without a lifecycle owner, LiveData used in the layout's binding expressions would not
        // update the views.
        binding.lifecycleOwner = viewLifecycleOwner

        ProgressDialogFragment.register(childFragmentManager, viewModel)
        applyStatusBarStyle(binding.rootCarePermission, binding.toolbarContainer)

        setupRecyclerView()

        observeBody(viewModel.effectsLive, ::onNavigate)
        // The state stream goes to a DialogVisibilityController built from the progress dialog
        // class, the child fragment manager and the tag "TAG_PROGRESS_DIALOG".
        observeBody(viewModel.stateLiveData, DialogVisibilityController(ProgressDialogFragment::class, childFragmentManager, "TAG_PROGRESS_DIALOG"))

        // Each refresh event becomes one empty fragment result for the parent.
        observeAction(viewModel.refreshEvents, ::onSetFragmentResult)

        // Back runs the view model's continue action instead of the default pop, so leaving the
        // screen depends on the effects the view model emits.
        setBackPressedHandler { viewModel.onContinueClick() }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Runs in onAttach, before onViewCreated first reaches the lazily resolved viewModel and
        // deepLinkRouter.
        AppModules.initialize()
    }

    private fun onNavigate(navigation: CarePermissionNavigation) {
        when (navigation) {
            CarePermissionNavigation.DismissEffect -> {
                // When the fragment has no activity, the settings screen is not opened.
                activity?.let(IntentNavigator::openAppSettings)
            }

            CarePermissionNavigation.CloseEffect -> findNavController().navigateUp()

            is CarePermissionNavigation.Link -> {
                deepLinkRouter.openDeepLink(activity, navigation.url)
            }
        }
    }

    private fun onSetFragmentResult() {
        // The bundle is empty, so the key alone carries the signal.
        parentFragmentManager.setFragmentResult(KEY_CARE_PERMISSION_FINISHED, bundleOf())
    }

    private fun setupRecyclerView() {
        binding.recyclerView.apply {
            adapter = PermissionAdapter()
            (itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
            (ContextCompat.getDrawable(binding.recyclerView.context, CatchViewDrawables.listSeparator) ?: throw IllegalStateException("Can not set separator without drawable"))
                .let { divider ->
                    val spacer = resources.getDimension(DimenIds.separatorInset)
                    // The separator inset is used for both insets, and drawBottom is false. If the
                    // separator drawable is missing, an IllegalStateException is thrown.
                    DividerItemDecoration(divider, spacer, spacer, drawBottom = false)
                }
                .also(::addItemDecoration)
            addOnScrollListener(RecyclerDividerScrollListener(binding.toolbarContainer))
        }
    }

    companion object {
        /**
         * The key is private, so a parent that listens for it must use the same string literal.
         */
        private const val KEY_CARE_PERMISSION_FINISHED = "KEY_CARE_PERMISSION_FINISHED"
    }

}
