/*
 * Shows a list of instruction items for the instruction passed through navigation, with a toolbar
 * whose title and navigation reactions come from InstructionViewModel. The view model is created
 * with args.instructionFor as its parameter. Once the view exists, the fragment observes the view
 * model's title and action streams. Action events either pop the back stack or open a deep link
 * through the injected router, and a back press is passed to the view model rather than handled
 * here.
 */
package de.braletix.app.instruction.ui

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import databinding.FragmentInstructionBinding
import de.braletix.app.style.extension.setBackPressedHandler
import de.braletix.app.style.extension.viewBinding
import app.deeplink3.AppModule
import app.deeplink3.DeepLinkRouter
import app.di11.AppModules
import app.injection.InstructionColors
import app.injection.InstructionLayouts
import instruction.InstructionAdapter
import instruction.InstructionFragmentArgs
import instruction.InstructionEvent
import instruction.InstructionViewModel
import app.extensions.observeBody
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import ui.scroll.RecyclerDividerScrollListener
import androidx.navigation.fragment.findNavController
import app.ui.extensions.applyStatusBarStyle

class InstructionFragment : Fragment(InstructionLayouts.fragmentInstruction) {
    /** Navigation arguments */
    private val args by navArgs<InstructionFragmentArgs>()

    /** Binding */
    private val binding by viewBinding { FragmentInstructionBinding.bind(requireView()) }

    private val deepLinkRouter by inject<DeepLinkRouter>(AppModule.getDeepLinkRouterKey())

    /** View Model */
    private val viewModel by viewModel<InstructionViewModel> {
        // The view model is resolved lazily, so the navigation arguments are first read in
        // onViewCreated, when the fragment's arguments are already attached.
        parametersOf(args.instructionFor)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Sets up the app modules before onViewCreated first resolves the lazily injected
        // viewModel and deepLinkRouter.
        AppModules.init()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.setUiData(viewModel)
        // Data binding needs a lifecycle owner to observe LiveData; using the view lifecycle stops
        // updates once the view is destroyed.
        binding.setLifecycleOwner(viewLifecycleOwner)

        applyStatusBarStyle(binding.rootInstruction, binding.toolbarContainer)

        // Setup Navigation Event
        observeBody(viewModel.action, ::onNavigate)

        // Setup Title
        observeBody(viewModel.title, ::setToolbarTitle)

        // Setup Recycler Views
        val itemList = binding.itemList
        // The adapter gets no data here; the layout's bindings to uiData are expected to supply
        // the items.
        itemList.adapter = InstructionAdapter()

        // With a scroll listener bound to the toolbar container
        RecyclerDividerScrollListener(binding.toolbarContainer)
            .also(itemList::addOnScrollListener)

        // The view model decides what back means; it usually replies with an Empty action, which
        // onNavigate turns into navigateUp.
        setBackPressedHandler { viewModel.onBackClick() }
    }

    private fun onNavigate(navEvent: InstructionEvent) {
        // Empty navigates up, Link opens its url, and any other event is ignored.
        if (navEvent == InstructionEvent.Empty) {
            findNavController().navigateUp()
        } else if (navEvent is InstructionEvent.Link) {
            deepLinkRouter.openDeepLink(requireActivity(), navEvent.url)
        }
    }

    private fun setToolbarTitle(title: String) { binding.toolbarContainer.toolbar.title = title }

}
