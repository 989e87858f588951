/*
 * Shows a list of hints followed by appointments, and sends user actions and view-model events
 * through navigation or deep links. Both adapters are created lazily once per fragment instance
 * and then bound into one ConcatAdapter whenever the view is created. The view model's LiveData
 * feeds the list contents and the progress dialog, and its navigation events come back to
 * onNavigate. Every resume reloads the appointments.
 */
package de.braletix.app.inquiry.ui.appointments

import android.content.Context
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.ConcatAdapter
import app.deeplink3.AppModule
import app.deeplink3.DeepLinkRouter
import app.dialog.DialogVisibilityController
import app.extensions.observeBody
import app.list5.EdgeSpacingDecoration
import app.progress.ui.ProgressDialogFragment
import appointments2.AppointmentAdapter
import appointments2.AppointmentsOverviewViewModel
import appointments2.NavigationTarget
import toolbar.setupToolbar
import app.di13.AppModules
import de.braletix.app.inquiry.R
import de.braletix.app.inquiry.databinding.FragmentAppointmentsOverviewBinding
import de.braletix.app.style.R as StyleR
import de.braletix.app.style.extension.setBackPressedHandler
import de.braletix.app.style.extension.trackScreenView
import de.braletix.app.style.extension.viewBinding
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.stateViewModel
import ui.hint.HintAdapter
import ui.hint.HintSpacingDecoration
import ui.scroll.RecyclerDividerScrollListener

class AppointmentsOverviewFragment : Fragment(R.layout.fragment_appointments_overview) {
    private val listAdapter: AppointmentAdapter by lazy { AppointmentAdapter() }
    private val binding: FragmentAppointmentsOverviewBinding by viewBinding {
        FragmentAppointmentsOverviewBinding.bind(requireView())
    }
    private val deepLinkLauncher: DeepLinkRouter by inject(AppModule.getDeepLinkRouterKey())
    private val hintAdapter: HintAdapter by lazy { HintAdapter() }
    /**
     * Uses a state view model, so the view model gets a saved state handle from Koin.
     */
    private val viewModel: AppointmentsOverviewViewModel by stateViewModel()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        AppModules.init()
        // Without this the fragment gets no onOptionsItemSelected calls, so the home button would
        // not reach the view model.
        setHasOptionsMenu(true)
    }

    /**
     * Only the home item is consumed and returns true; false lets other handlers process any other
     * item.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        android.R.id.home -> {
            viewModel.onNewInquiryRequested()
            true
        }
        else -> false
    }

    override fun onResume() {
        super.onResume()
        trackScreenView("appointments")
        // Also runs on the first resume, so the list loads each time the screen becomes visible
        // again, not just once.
        viewModel.retryLoadAppointments()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.viewModel = viewModel
        // Lets data-bound LiveData expressions update and stop with the view's lifecycle.
        binding.lifecycleOwner = viewLifecycleOwner

        ProgressDialogFragment.register(childFragmentManager, viewModel)

        setupToolbar(
            binding.rootAppointments,
            binding.toolbarContainer,
            titleRes = R.string.appointments_overview_title,
        )

        // With isolation off, both adapters share one view type space, so the view type ids of
        // HintAdapter and AppointmentAdapter must not collide.
        val config = ConcatAdapter.Config.Builder()
            .setIsolateViewTypes(false)
            .build()

        binding.list.apply {
            // Adapter order puts every hint above the appointments.
            adapter = ConcatAdapter(config, hintAdapter, listAdapter)
            addItemDecoration(HintSpacingDecoration(context, R.dimen.spacing_main))
            addItemDecoration(EdgeSpacingDecoration(context, StyleR.dimen.edges_spacing))
            addOnScrollListener(RecyclerDividerScrollListener(binding.toolbarContainer))
        }

        observeBody(viewModel.events, ::onNavigate)

        observeBody(
            viewModel.stateLiveData,
            DialogVisibilityController(ProgressDialogFragment::class, childFragmentManager, "TAG_PROGRESS_DIALOG_APPOINTMENTS_OVERVIEW"),
        )

        observeBody(viewModel.appointmentItems, listAdapter::setItems)

        observeBody(viewModel.hints, hintAdapter::setItems)

        setBackPressedHandler {
            // Back press and the home button both defer to the same view-model call, which answers
            // through events.
            viewModel.onNewInquiryRequested()
        }
    }

    private fun onNavigate(navigation: NavigationTarget) {
        when (navigation) {
            // EmptyTarget pops the back stack, HiddenTarget opens a fixed create-inquiry deep
            // link, and Link opens the URL it carries.
            NavigationTarget.EmptyTarget -> findNavController().popBackStack()
            NavigationTarget.HiddenTarget -> deepLinkLauncher.openDeepLink(activity, "app-deeplink://call/create-inquiry")
            is NavigationTarget.Link -> deepLinkLauncher.openDeepLink(activity, navigation.url)
        }
    }

    companion object
}
