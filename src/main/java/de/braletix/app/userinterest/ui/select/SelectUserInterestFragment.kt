/*
 * Shows a two-column grid of image options supplied by a view model built from the navigation
 * arguments. The fragment observes the view model's navigation events, options, error codes and
 * up-button flag, and turns them into navigation, list updates, toasts and toolbar state. The home
 * button and the system back press both call onNextClick. Each resume resets the step index.
 */
package de.braletix.app.userinterest.ui.select

import app.ui.options.OptionsAdapter
import android.content.Context
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import de.braletix.app.style.R as StyleR
import de.braletix.app.style.extension.setBackPressedHandler
import de.braletix.app.style.extension.showUpButton
import de.braletix.app.style.extension.trackScreenView
import de.braletix.app.style.extension.viewBinding
import de.braletix.app.style.ui.recylerview.ExtraSpaceGridLayoutManager
import app.onboarding.di.init
import app.onboarding.navigation2.ActionSelectUserInterestDirections
import app.onboarding.navigation2.OnboardingEvent as SelectUserInterestNavigation
import app.onboarding.navigation2.SelectUserInterestFragmentArgs
import app.onboarding.navigation2.SelectUserInterestViewModel
import de.braletix.app.userinterest.R
import de.braletix.app.userinterest.databinding.FragmentSelectUserInterestBinding
import app.deeplink3.DeepLinkRouter
import app.deeplink3.AppModule.deepLinkQualifier
import app.extensions.observeBody
import app.extensions.toastIfAttached
import app.onboarding.items.ImageItemViewModel
import navigation.defaultNavOptions
import navigation.navigateTo
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import app.binding.update as updateItems
import ui.scroll.NestedScrollDividerListener
import ui.scroll.addOnScrollChangedListener
import app.ui.extensions.applyStatusBarStyle
import app.ui.extensions.withDrawable as createItemDecoration

class SelectUserInterestFragment : Fragment(R.layout.fragment_select_user_interest) {

    /**
     * Bound from requireView(), so it may only be read once the view exists, from onViewCreated
     * on.
     */
    private val binding: FragmentSelectUserInterestBinding by viewBinding { FragmentSelectUserInterestBinding.bind(requireView()) }

    private val argsViewModel: SelectUserInterestFragmentArgs by navArgs()
    private val deepLinkRouter: DeepLinkRouter by inject(deepLinkQualifier())
    /**
     * The view model gets shouldResetSteps and intention in that order, so its parameter list must
     * match.
     */
    private val viewModel: SelectUserInterestViewModel by viewModel {
        parametersOf(argsViewModel.shouldResetSteps, argsViewModel.intention)
    }

    private fun onNavigate(navigation: SelectUserInterestNavigation) {
        when (navigation) {
            // Retry and Skip both end the screen by finishing activities: Retry finishes only the
            // host activity, while Skip uses finishAffinity, which also finishes the activities
            // below it in the task that share its affinity.
            SelectUserInterestNavigation.Retry -> activity?.finish()

            SelectUserInterestNavigation.Close -> findNavController().navigateUp()

            SelectUserInterestNavigation.Skip -> activity?.finishAffinity()

            is SelectUserInterestNavigation.Link -> deepLinkRouter.openDeepLink(activity, navigation.url)

            SelectUserInterestNavigation.Finish -> {
                // Passes the fragment's own intention argument on, together with a fixed false
                // flag.
                val direction = ActionSelectUserInterestDirections.create(argsViewModel.intention, false)
                findNavController().navigateTo(direction)
            }

            is SelectUserInterestNavigation.Send -> {
                // The bundle key must match the argument name declared for the nextStep
                // destination.
                val bundle = bundleOf(
                    "intention" to navigation.intention
                )

                findNavController().navigate(R.id.nextStep, bundle, defaultNavOptions())
            }
        }
    }

    private fun onOptionsChange(options: List<ImageItemViewModel>) {
        binding.options.updateItems(options)
    }

    private fun onShowToast(messageRes: Int) {
        toastIfAttached(messageRes)
    }

    private fun setupRecyclerView() = with(binding.options) {
        // Two spans give the two-column grid.
        layoutManager = ExtraSpaceGridLayoutManager(context, 2)
        adapter = OptionsAdapter()

        val divider = StyleR.drawable.divider
        // The same divider drawable is added as two separate decorations, one created with 1 and
        // one with 0.
        context.createItemDecoration(divider, 1) { addItemDecoration(it) }
        context.createItemDecoration(divider, 0) { addItemDecoration(it) }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        // Up does not navigate directly. Like back, it lets the view model decide through
        // onNextClick, and returns true to consume the click.
        android.R.id.home -> true.also { viewModel.onNextClick() }

        R.id.imprint -> true.also { viewModel.onImprintClick() }

        else -> false
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Called before the lazily resolved deepLinkRouter and viewModel are first read in
        // onViewCreated.
        init()
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) = inflater.inflate(R.menu.selectUserInterest, menu).also {
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onResume() {
        super.onResume()
        trackScreenView("user_interest_select")

        // Runs on every resume, including a return from the next step, so the step index starts
        // over each time this screen is shown.
        viewModel.resetStepIndex()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.setViewModel(viewModel)
        // Without a lifecycle owner, the binding expressions would not update when the view
        // model's observable data changes.
        binding.lifecycleOwner = viewLifecycleOwner

        applyStatusBarStyle(binding.rootSelectUserInterest, binding.toolbarContainer)
        setupRecyclerView()
        binding.scrollView.apply {
            // Tied to viewLifecycleOwner, so the listener goes away with the view rather than the
            // fragment.
            addOnScrollChangedListener(viewLifecycleOwner, NestedScrollDividerListener(binding.toolbarContainer, this))
        }

        with(viewModel) {
            // Each observation is bound to the view's lifecycle, so events arrive only while the
            // view exists.
            observeBody(navigationEvents, ::onNavigate)
            observeBody(options, ::onOptionsChange)
            observeBody(errorCodes, ::onShowToast)
            observeBody(showConditions, this@SelectUserInterestFragment::showUpButton)
        }

        // Back press runs the same path as the toolbar home button.
        setBackPressedHandler { viewModel.onNextClick() }
    }

    companion object
}
