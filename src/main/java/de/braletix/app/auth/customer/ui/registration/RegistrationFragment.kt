/*
 * Runs the registration screen: it binds RegistrationViewModel to a data-binding layout that holds
 * a consent options list and a Compose area, then turns the view model's streams into view changes
 * and navigation. Navigation events, scroll requests, the loading flag and the selected gender
 * each reach a handler method through observeBody, tied to the view lifecycle. Both the toolbar
 * home button and system back call onContinue, so the view model decides what leaving means. Every
 * navigation branch except Link turns compact mode off before moving on, and screen capture is
 * blocked between onStart and onStop.
 */
package de.braletix.app.auth.customer.ui.registration

import android.content.Context
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import claimid.ClaimIdScreen
import app.consent4.ConsentOptionsAdapter
import app.di6.AppModules
import de.braletix.app.auth.customer.R
import de.braletix.app.auth.customer.databinding.FragmentRegistrationBinding
import de.braletix.app.data.auth.model.UserRegistrationData
import de.braletix.app.shared.onboarding.ui.OnboardingIntention
import de.braletix.app.style.extension.disableCompactMode
import de.braletix.app.style.extension.disableScreenCapture
import de.braletix.app.style.extension.enableCompactMode
import de.braletix.app.style.extension.enableScreenCapture
import de.braletix.app.style.extension.setBackPressedHandler
import de.braletix.app.style.extension.trackScreenView
import de.braletix.app.style.extension.viewBinding
import de.braletix.app.style.ui.scrollview.ViewScroll
import app.deeplink3.DeepLinkRouter
import app.deeplink3.AppModule.deepLinkQualifier
import app.deeplink3.openStartScreen
import app.deeplink3.startOnboarding
import app.list5.DividerItemDecoration
import navigation.defaultNavOptions
import navigation.navigateSafely
import navigation.navigateTo
import app.extensions.observeBody
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import ui.scroll.ScrollViewDividerListener
import ui.scroll.addOnScrollChangedListener
import app.ui.extensions.applyStatusBarStyle
import registration.NavigationEvent as RegistrationNavigation
import registration.Providers
import registration.RegistrationViewModel

class RegistrationFragment : Fragment(R.layout.fragment_registration) {

    /**
     * Built from requireView(), which throws if read while the fragment has no view, so the
     * binding is only usable from onViewCreated until the view is destroyed.
     */
    private val binding by viewBinding { FragmentRegistrationBinding.bind(requireView()) }

    private val deepLinkRouter by inject<DeepLinkRouter>(deepLinkQualifier())
    private val viewModel by viewModel<RegistrationViewModel>()

    /**
     * Driven by viewModel.loading: true turns compact mode on and false turns it off.
     */
    private fun onDisplayKeyboard(isVisible: Boolean) = if (isVisible) enableCompactMode() else disableCompactMode()

    /**
     * Compact mode is cleared before each screen change so the next destination does not inherit
     * it; Link opens a URL and leaves this screen and its mode as they are.
     */
    private fun onNavigate(event: RegistrationNavigation) {
        when (event) {
            is RegistrationNavigation.Link -> deepLinkRouter.openDeepLink(activity, event.url)
            is RegistrationNavigation.Onboarding -> {
                disableCompactMode()
                // With no attached activity the onboarding start is silently skipped.
                activity?.let {
                    val stepList = OnboardingIntention.StepsIntention(event.steps)
                    it.startOnboarding(stepList, true)
                }
            }
            RegistrationNavigation.Start -> {
                disableCompactMode()
                findNavController().navigateUp()
            }
            RegistrationNavigation.Back -> {
                disableCompactMode()
                // Despite its name, this event navigates to the Providers destination rather than
                // popping the back stack.
                findNavController().navigateSafely(Providers.create(), defaultNavOptions())
            }
            RegistrationNavigation.Close -> {
                disableCompactMode()
                val holder = activity
                // Does nothing when the fragment is detached.
                if (holder != null) {
                    holder.openStartScreen()
                }
            }
            RegistrationNavigation.Finish -> {
                disableCompactMode()
                findNavController().navigateTo(R.id.action_registration_to_login)
            }
        }
    }

    private fun onScrollToView(location: ViewScroll) {
        // If the requested id is not found inside the scroll container, no scroll happens. For a
        // view with top 400 and bottom 520, Top scrolls to 400 and Bottom to 520.
        binding.scrollContainer.findViewById<View>(location.viewId)?.let {
            val scrollY = when (location) {
                is ViewScroll.Bottom -> it.bottom
                is ViewScroll.Top -> it.top
            }
            binding.scrollContainer.smoothScrollTo(0, scrollY)
        }
    }

    /**
     * Only MALE checks noButton and only FEMALE checks yesButton; null or any other value leaves
     * both unchecked.
     */
    private fun setGender(gender: UserRegistrationData.Gender?) {
        binding.noButton.isChecked = gender == UserRegistrationData.Gender.MALE
        binding.yesButton.isChecked = gender == UserRegistrationData.Gender.FEMALE
    }

    /**
     * Adds two decorations from different drawables, one without a bottom line and one inset by
     * divider_inset on both sides with a bottom line. A missing drawable throws, failing view
     * setup.
     */
    private fun setupRecycler() {
        with(binding.optionsList) {
            adapter = ConsentOptionsAdapter()
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)

            ContextCompat.getDrawable(binding.optionsList.context, R.drawable.divider_line)?.let {
                addItemDecoration(DividerItemDecoration(it, drawBottom = false))
            } ?: throw IllegalStateException("Can not set separator without drawable")

            ContextCompat.getDrawable(binding.optionsList.context, R.drawable.divider_line_bottom)?.let {
                addItemDecoration(
                    DividerItemDecoration(
                        it,
                        resources.getDimension(R.dimen.divider_inset),
                        resources.getDimension(R.dimen.divider_inset),
                        drawBottom = true
                    )
                )
            } ?: throw IllegalStateException("Can not set separator without drawable")
        }
    }

    /**
     * Home goes through onContinue, the same path as system back at the end of onViewCreated.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        android.R.id.home -> {
            viewModel.onContinue()
            true
        }
        R.id.menu_imprint -> {
            viewModel.onImprintClick()
            true
        }
        else -> false
    }

    override fun onStart() {
        super.onStart()
        trackScreenView("registration")
        // Capture is blocked only while the screen is started; onStop allows it again.
        disableScreenCapture()
    }

    override fun onStop() {
        super.onStop()
        enableScreenCapture()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.viewModel = viewModel
        // Data binding needs a lifecycle owner to observe LiveData in the layout; the view
        // lifecycle stops updates once the view is destroyed.
        binding.lifecycleOwner = viewLifecycleOwner

        applyStatusBarStyle(binding.rootRegistration, binding.toolbarContainer)
        setupRecycler()

        with(binding) {
            scrollContainer.addOnScrollChangedListener(
                viewLifecycleOwner,
                ScrollViewDividerListener(toolbarContainer, scrollContainer)
            )

            composeView.run {
                // Disposes the composition with the view rather than the fragment, so it does not
                // outlive a view torn down while the fragment sits on the back stack.
                setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner))
                setContent {
                    ClaimIdScreen(viewModel)
                }
            }
        }

        // Each stream is observed against the view lifecycle, so handlers that touch binding run
        // only while the view exists.
        observeBody(viewModel.uiEvents, ::onNavigate)
        observeBody(viewModel.viewScroll, ::onScrollToView)
        observeBody(viewModel.loading, ::onDisplayKeyboard)

        observeBody(viewModel.personalDataFormHandler.gender, ::setGender)

        setBackPressedHandler { viewModel.onContinue() }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Runs in onAttach so it completes before the lazy `deepLinkRouter` and `viewModel` delegates
        // are first read in onViewCreated.
        AppModules.load()
        // Without this, onCreateOptionsMenu and onOptionsItemSelected are never called for this
        // fragment.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.registration, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

}
