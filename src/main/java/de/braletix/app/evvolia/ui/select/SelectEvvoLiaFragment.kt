/*
 * Shows a list of selectable options supplied by SelectEvvoLiaViewModel and turns the view model's
 * navigation events into back-stack pops, activity finishes, deep links or navigation actions. The
 * view model is created from the navigation args shouldResetSteps and intention. onViewCreated
 * binds it to the layout and subscribes to its streams: layout values rebuild the RecyclerView's
 * layout manager, adapter and spacing, while option lists only replace items. Toolbar, menu and
 * back presses are forwarded to the view model, and every resume resets its step counter and
 * records a screen view.
 */
package de.braletix.app.evvolia.ui.select

import android.content.Context
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.annotation.StringRes
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import app.binding.update as updateItems
import de.braletix.app.data.graphql.type.LayoutMode as SurveyStepLayoutType
import de.braletix.app.evvolia.R
import de.braletix.app.evvolia.databinding.FragmentSelectEvvoLiaBinding
import de.braletix.app.evvolia.EvvoLiaSetup
import de.braletix.app.style.extension.setBackPressedHandler
import de.braletix.app.style.extension.showUpButton
import de.braletix.app.style.extension.trackScreenView
import de.braletix.app.style.extension.viewBinding
import de.braletix.app.style.ui.recylerview.ExtraSpaceGridLayoutManager
import de.braletix.app.style.ui.recylerview.ExtraSpaceLinearLayoutManager
import app.deeplink3.DeepLinkRouter
import app.deeplink3.AppModule.deepLinkQualifier
import app.deeplink3.startUserInterest as navigateToIntention
import design.R as DesignR
import app.extensions.observeBody
import app.extensions.toastIfAttached
import kotlin.LazyThreadSafetyMode
import navigation.defaultNavOptions
import navigation.navigateTo as navigateDirections
import options.OptionsAdapter
import app.home.HomeConditionOptionItemModel
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import ui.scroll.NestedScrollDividerListener
import ui.scroll.addOnScrollChangedListener
import app.ui.extensions.applyStatusBarStyle
import app.ui.extensions.withDrawable as createItemDecoration
import app.evvolia.select.EvvoLiaDestination as SelectEvvoLiaNavigation
import app.evvolia.select.SelectEvvoLiaDirections as SelectEvvoLiaFragmentDirections
import app.evvolia.select.SelectEvvoLiaFragmentArgs
import app.evvolia.select.SelectEvvoLiaViewModel

class SelectEvvoLiaFragment : Fragment(R.layout.fragment_select_home_conditions) {
    companion object {
        /**
         * Bundle key under which a Send event passes its intention to the
         * home_conditions_intention destination.
         */
        private const val INTENTION_KEY = "intention"
    }

    private val args: SelectEvvoLiaFragmentArgs by navArgs()
    private val binding: FragmentSelectEvvoLiaBinding by viewBinding {
        FragmentSelectEvvoLiaBinding.bind(requireView())
    }
    /**
     * Resolved from Koin with deepLinkQualifier only on first use, so only a Link event triggers
     * the lookup.
     */
    private val deepLinkRouter: DeepLinkRouter by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get(deepLinkQualifier()) }

    /**
     * The args are read inside the parameter lambda, so they are taken from the fragment arguments
     * when the view model is first requested.
     */
    private val viewModel: SelectEvvoLiaViewModel by viewModel(
        parameters = { parametersOf(args.shouldResetSteps, args.intention) }
    )

    /**
     * Each destination maps to one effect, and none of the branches returns a value the caller
     * uses.
     */
    private fun onNavigate(destination: SelectEvvoLiaNavigation) {
        when (destination) {
            SelectEvvoLiaNavigation.Finish -> findNavController().popBackStack()
            // The activity?. calls do nothing when the fragment is no longer attached to an
            // activity.
            SelectEvvoLiaNavigation.Next -> activity?.finish()
            is SelectEvvoLiaNavigation.Link -> deepLinkRouter.openDeepLink(activity, destination.url)
            SelectEvvoLiaNavigation.Skip -> activity?.finishAffinity()
            // Close opens this same screen again through actionSelectEvvoLiaToSelectEvvoLia,
            // passing the current intention and false.
            SelectEvvoLiaNavigation.Close -> SelectEvvoLiaFragmentDirections
                .actionSelectEvvoLiaToSelectEvvoLia(args.intention, false)
                .let { findNavController().navigateDirections(it, defaultNavOptions()) }
            is SelectEvvoLiaNavigation.UserInterest -> activity
                ?.navigateToIntention(destination.intention)

            is SelectEvvoLiaNavigation.Send -> bundleOf(INTENTION_KEY to destination.intention)
                .let {
                    findNavController().navigate(R.id.home_conditions_intention, it, defaultNavOptions())
                }
        }
    }

    private fun onOptionsChange(options: List<HomeConditionOptionItemModel>) {
        // Keeps the current layout manager and adapter and only hands over the new list.
        binding.selectHomeConditionOptions.updateItems(options)
    }

    private fun onOptionsLayoutChange(layout: SurveyStepLayoutType) {
        binding.selectHomeConditionOptions.run {
            val context: Context = context

            // GRID gives two columns; any other layout value, including unknown ones, gives a
            // vertical list.
            layoutManager = when (layout) {
                SurveyStepLayoutType.GRID -> ExtraSpaceGridLayoutManager(context, 2)
                else -> ExtraSpaceLinearLayoutManager(context, RecyclerView.VERTICAL, false)
            }

            // A new adapter is created for every layout value because the adapter takes the layout
            // type in its constructor.
            adapter = OptionsAdapter(layout)

            val spacingRes = DesignR.drawable.option_spacing
            // The spacing drawable is applied in both orientations so that grid cells are
            // separated between rows as well as between columns.
            createItemDecoration(context, spacingRes, RecyclerView.VERTICAL) { addItemDecoration(it) }
            createItemDecoration(context, spacingRes, RecyclerView.HORIZONTAL) { addItemDecoration(it) }
        }
    }

    private fun onShowToast(@StringRes messageId: Int) {
        // Receives string resource ids from the view model's scrollEvents stream.
        toastIfAttached(messageId)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The viewModel delegate is first read in onViewCreated, so this registration runs before
        // the view model is created.
        EvvoLiaSetup.register()
        // Without this call onCreateOptionsMenu would not be invoked for this fragment.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.select_home_conditions, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        // android.R.id.home is the toolbar up button. Both handled items return true to consume
        // the click, and other ids return false so the default handling continues.
        android.R.id.home -> viewModel.onBackClick().run { true }
        R.id.action_imprint -> viewModel.onImprintClick().run { true }
        else -> false
    }

    override fun onResume() {
        super.onResume()
        trackScreenView("home_conditions_select")
        // Runs on every resume, including when the user returns to this screen from a later one.
        viewModel.resetStepCounter()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.setViewModel(viewModel)
        // Lets the bound expressions follow the view's lifecycle rather than the fragment's.
        binding.lifecycleOwner = viewLifecycleOwner

        applyStatusBarStyle(binding.rootSelectEvvoLia, binding.toolbarContainer)

        binding.scrollView.run {
            // The listener is registered with viewLifecycleOwner, so it is tied to this view
            // instance.
            addOnScrollChangedListener(viewLifecycleOwner, NestedScrollDividerListener(binding.toolbarContainer, this))
        }

        observeBody(viewModel.navigationEvents, ::onNavigate)
        // headlineData drives the list layout here, not any headline text.
        observeBody(viewModel.headlineData, ::onOptionsLayoutChange)
        observeBody(viewModel.optionsData, ::onOptionsChange)
        observeBody(viewModel.scrollEvents, ::onShowToast)
        // skipEnabled controls whether the up button is shown.
        observeBody(viewModel.skipEnabled) { showUpButton(it) }
        // System back goes to the same onBackClick as the toolbar up button.
        setBackPressedHandler { viewModel.onBackClick() }
    }
}
