/*
 * Shows the step where the user picks an inquiry type, using a data-bound layout driven by
 * InquirySelectTypeViewModel. The view model emits InquirySelectTypeNavigation events on its
 * navigation LiveData, and onNavigate turns each one into either a navigateUp or a move to the
 * first-type or second-type destination. The system back press and the toolbar home button both
 * call viewModel.onBack, so leaving the screen also goes through that event path instead of
 * popping the back stack directly. Each resume records the screen for tracking and notifies the
 * view model.
 */
package de.braletix.app.inquiry.ui.type

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import de.braletix.app.inquiry.R
import de.braletix.app.inquiry.databinding.FragmentInquirySelectTypeBinding
import de.braletix.app.style.extension.handleBackPress
import de.braletix.app.style.extension.trackScreen
import de.braletix.app.style.extension.viewBinding
import navigation.defaultNavOptions
import navigation.navigateSafely
import observation.observeEvents
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import qualifier.inquiryTrackerQualifier
import screen.FlowScreen
import toolbar.setupToolbar
import ui.scroll.ScrollViewDividerListener
import ui.scroll.addOnScrollChangedListener
import app.analytics5.ScreenEventTracker

class InquirySelectTypeFragment : Fragment(R.layout.fragment_inquiry_select_type), FlowScreen {

    /**
     * Binds lazily through requireView, so it may only be read between onViewCreated and the
     * destruction of the view.
     */
    private val binding by viewBinding {
        FragmentInquirySelectTypeBinding.bind(requireView())
    }

    private val tracker: ScreenEventTracker by inject(inquiryTrackerQualifier())

    private val viewModel: InquirySelectTypeViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this the toolbar home button would not reach onOptionsItemSelected.
        setHasOptionsMenu(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.setViewModel(viewModel)
        // Lets the LiveData expressions in the layout update while the view lifecycle is active.
        binding.lifecycleOwner = viewLifecycleOwner
        setupToolbar(
            fragment = this,
            rootView = binding.rootInquirySelectType,
            appBar = binding.toolbarContainer,
            title = R.string.inquiry_select_type_title,
        )

        binding.scrollView.apply {
            val listener = ScrollViewDividerListener(binding.toolbarContainer, this)
            addOnScrollChangedListener(viewLifecycleOwner, listener)
        }

        // Navigation events arrive in onNavigate with the view lifecycle as lifecycle owner.
        observeEvents(
            owner = viewLifecycleOwner,
            liveData = viewModel.navigation,
            observer = ::onNavigate,
        )

        // Registered with the fragment as lifecycle owner, so the back press goes through onBack
        // and the Back event rather than the default pop.
        handleBackPress(
            lifecycleOwner = this,
            onBackPressed = { viewModel.onBack() },
        )

        bindTypeSelection(binding, tracker)
    }

    /**
     * Other items return false, which leaves them to the other handlers.
     */
    override fun onOptionsItemSelected(item: MenuItem) = when {
        item.itemId == android.R.id.home -> {
            viewModel.onBack()
            true
        }

        else -> false
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning from either type destination records the screen and
        // notifies the view model again.
        trackScreen(this, "inquiry_type")
        viewModel.onScreenResumed()
    }

    private fun onNavigate(navigation: InquirySelectTypeNavigation) {
        when (navigation) {
            InquirySelectTypeNavigation.Back -> {
                findNavController().navigateUp()
            }

            InquirySelectTypeNavigation.FirstType -> {
                val event = InquirySelectTypeFragmentDirections.toFirstType()
                // Both forward moves use navigateSafely with defaultNavOptions, while Back uses
                // navigateUp to leave the current destination.
                navigateSafely(
                    navController = findNavController(),
                    navEvent = event,
                    navOptions = defaultNavOptions(),
                )
            }

            InquirySelectTypeNavigation.SecondType -> {
                val event = InquirySelectTypeFragmentDirections.toSecondType()
                navigateSafely(
                    navController = findNavController(),
                    navEvent = event,
                    navOptions = defaultNavOptions(),
                )
            }
        }
    }
}
