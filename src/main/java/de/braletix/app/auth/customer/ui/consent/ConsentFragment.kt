/*
 * Runs the consent screen: a fragment that binds a ConsentViewModel into the layout through data
 * binding and turns the view model's event streams into UI actions. These actions are navigation,
 * smooth scrolling, toasts and the gender toggle. The toolbar menu and the system back press call
 * back into the same view model, so the screen logic stays there. onAttach enables the options
 * menu, and onViewCreated wires the binding, the observers and the option list once the view
 * exists.
 */
package de.braletix.app.auth.customer.ui.consent

import app.consent4.ConsentOptionsAdapter
import android.content.Context
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.auth.consent.ConsentViewModel
import app.auth.consent.OnboardingDestination as ConsentNavigation
import app.auth.consent.OnboardingModule
import de.braletix.app.auth.customer.R
import de.braletix.app.auth.customer.databinding.FragmentConsentBinding
import de.braletix.app.data.auth.model.UserRegistrationData
import de.braletix.app.shared.onboarding.ui.OnboardingIntention
import de.braletix.app.style.extension.isCompact
import de.braletix.app.style.extension.isDarkTheme
import de.braletix.app.style.extension.setBackPressedHandler
import de.braletix.app.style.extension.setBottomBarVisible
import de.braletix.app.style.extension.trackScreenView
import de.braletix.app.style.extension.viewBinding
import de.braletix.app.style.ui.scrollview.ViewScroll
import app.list5.DividerItemDecoration
import design.R as DesignR
import app.extensions.observeBody
import app.extensions.toastIfAttached
import navigation.defaultNavOptions
import navigation.navigateSafely
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.deeplink3.DeepLinkRouter
import app.deeplink3.deepLinkRouterQualifier
import app.deeplink3.openStartScreen as navigateToNext
import app.deeplink3.startFeatureActivity as navigateToStart
import app.deeplink3.startOnboarding
import ui.scroll.RecyclerDividerScrollListener
import app.ui.extensions.applyStatusBarStyle
import kotlin.LazyThreadSafetyMode

class ConsentFragment : Fragment(R.layout.fragment_consent) {
    /**
     * Binds against requireView(), so the binding can only be used while the fragment has a view.
     */
    private val binding by viewBinding { FragmentConsentBinding.bind(requireView()) }
    /**
     * Resolved lazily from Koin with a qualifier; the SYNCHRONIZED mode makes the first resolution
     * safe across threads.
     */
    private val deepLinkRouter: DeepLinkRouter by inject(
        qualifier = deepLinkRouterQualifier,
        mode = LazyThreadSafetyMode.SYNCHRONIZED
    )
    /**
     * Koin supplies the view model scoped to this fragment, so it survives configuration changes.
     */
    private val viewModel by viewModel<ConsentViewModel>()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Without this call, onCreateOptionsMenu and onOptionsItemSelected are not invoked for
        // this fragment.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_consent, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> viewModel.setClickCount().run { true }
            R.id.imprint -> viewModel.onImprintClick().run { true }
            else -> false
        }
    }

    override fun onResume() {
        super.onResume()
        trackScreenView("consent")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Setting the lifecycle owner lets LiveData used in layout expressions update the views
        // and stop with the view lifecycle.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel

        applyStatusBarStyle(
            binding.rootConsent,
            binding.toolbarContainer
        )
        // Each observeBody call routes one view model stream to one handler; registering them here
        // ties them to the view created in this call.
        observeBody(viewModel.inputFocusEvents, ::onDisplayKeyboard)
        observeBody(viewModel.navigation, ::onNavigate)
        observeBody(viewModel.scrollEvents, ::onScrollToView)
        observeBody(viewModel.viewChangeEvents, ::onShowToast)
        observeBody(viewModel.personalDataFormHandler.gender, ::setGender)
        setBackPressedHandler { viewModel.setClickCount() }
        setupRecyclerView()

        // Hides the bottom bar while the consent screen is shown.
        setBottomBarVisible(false)
    }

    private fun setGender(gender: UserRegistrationData.Gender?) {
        // At most one button ends up checked; a null gender clears both.
        binding.maleButton.isChecked = gender == UserRegistrationData.Gender.MALE
        binding.femaleButton.isChecked = gender == UserRegistrationData.Gender.FEMALE
    }

    /**
     * The when covers every destination type; the activity-based cases do nothing if the fragment
     * is detached.
     */
    private fun onNavigate(destination: ConsentNavigation) {
        when (destination) {
            is ConsentNavigation.Skip -> {
                // Skip stays inside the navigation graph, using navigateSafely with the default
                // options.
                val directions = OnboardingModule.createNavigator()
                findNavController().navigateSafely(directions, defaultNavOptions())
            }

            is ConsentNavigation.Link -> {
                deepLinkRouter.openDeepLink(activity, destination.url)
            }

            is ConsentNavigation.Onboarding -> {
                activity?.let {
                    // The destination's steps are wrapped in a StepsIntention for the onboarding
                    // start.
                    it.startOnboarding(OnboardingIntention.StepsIntention(destination.steps), true)
                }
            }

            ConsentNavigation.Back -> {
                // finishAffinity closes this activity and those below it in the same task.
                activity?.finishAffinity()
            }

            ConsentNavigation.Finish -> {
                activity?.let { it.navigateToStart() }
            }

            ConsentNavigation.Next -> {
                context?.let { it.navigateToNext() }
            }
        }
    }

    private fun onScrollToView(scroll: ViewScroll) {
        // The target is looked up by id inside the scroll view; if it is not found, no scroll
        // happens.
        val view = binding.scrollView.findViewById<View>(scroll.id)
        if (view != null) {
            // Top scrolls to the view's top edge and Bottom to its bottom edge. For example, with
            // top 400 and bottom 520, Bottom scrolls to y = 520.
            val targetPosition = when (scroll) {
                is ViewScroll.Top -> view.top
                is ViewScroll.Bottom -> view.bottom
            }
            binding.scrollView.smoothScrollTo(0, targetPosition)
        }
    }

    private fun onDisplayKeyboard(show: Boolean) {
        when {
            show -> isCompact()
            else -> isDarkTheme()
        }
    }

    private fun onShowToast(messageRes: Int) {
        // The toast is shown only while the fragment is attached.
        toastIfAttached(messageRes)
    }

    private fun setupRecyclerView() {
        binding.itemList.apply {
            // Vertical, non-reversed list of consent options.
            adapter = ConsentOptionsAdapter()
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            // Full-width divider. checkNotNull throws IllegalStateException with the given message
            // if the drawable cannot be loaded.
            addItemDecoration(
                DividerItemDecoration(
                    drawable = checkNotNull(
                        ContextCompat.getDrawable(
                            binding.itemList.context,
                            DesignR.drawable.divider_full
                        )
                    ) { "Can not set separator without drawable" },
                    drawBottom = false
                )
            )
            // A second divider is inset on both sides by divider_margin; both decorations draw in
            // the order they are added.
            addItemDecoration(
                DividerItemDecoration(
                    drawable = checkNotNull(
                        ContextCompat.getDrawable(
                            binding.itemList.context,
                            DesignR.drawable.divider_break
                        )
                    ) { "Can not set separator without drawable" },
                    insetStart = resources.getDimension(DesignR.dimen.divider_margin),
                    insetEnd = resources.getDimension(DesignR.dimen.divider_margin),
                    drawBottom = false
                )
            )
            // The listener receives the toolbar container so that list scrolling can drive its
            // divider.
            addOnScrollListener(RecyclerDividerScrollListener(binding.toolbarContainer))
        }
    }
}
