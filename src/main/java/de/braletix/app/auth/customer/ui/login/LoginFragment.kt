/*
 * Drives the login screen: a data-bound form whose view model emits navigation targets, fields to
 * scroll to and a flag for compact mode. In onViewCreated, navigationLive goes to onNavigate,
 * snackbarLive to onScrollToView and loadingLive to onDisplayKeyboard. onNavigate maps each
 * destination to one of four things: a nav-graph action, an activity start, a deep link or
 * navigateUp. Screen capture is blocked from onResume until onStop. The toolbar home item, the
 * back key and the imprint menu item all call into the view model. onAttach loads AppModules and
 * enables the options menu.
 */
package de.braletix.app.auth.customer.ui.login

import android.content.Context
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import de.braletix.app.auth.customer.databinding.FragmentLoginBinding
import de.braletix.app.shared.onboarding.ui.OnboardingIntention
import de.braletix.app.style.extension.disableCompactMode
import de.braletix.app.style.extension.disableScreenCapture
import de.braletix.app.style.extension.enableCompactMode
import de.braletix.app.style.extension.enableScreenCapture
import de.braletix.app.style.extension.setBackPressedHandler
import de.braletix.app.style.extension.trackScreenView
import de.braletix.app.style.extension.viewBinding
import de.braletix.app.style.ui.scrollview.ViewScroll
import app.deeplink3.AppModule
import app.deeplink3.DeepLinkRouter
import app.deeplink3.IntentNavigator
import app.extensions.observeBody
import app.deeplink3.startOnboarding
import app.login.LoginViewModel
import app.login.OnboardingActions
import app.login.OnboardingDestination as LoginNavigation
import navigation.defaultNavOptions
import navigation.navigateSafely
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.di6.AppModules
import resources.ColorIds
import app.di8.LayoutIds
import resources.MenuIds
import app.di8.ViewIds
import ui.scroll.ScrollViewDividerListener
import ui.scroll.addOnScrollChangedListener
import app.ui.extensions.applyStatusBarStyle

class LoginFragment : Fragment(LayoutIds.login) {

    private val binding by viewBinding { FragmentLoginBinding.bind(requireView()) }

    /**
     * Koin resolves this router with the key from AppModule when it is first used. Only Link
     * destinations use it.
     */
    private val deepLinkRouter: DeepLinkRouter by inject(AppModule.getDeepLinkRouterKey())

    private val viewModel: LoginViewModel by viewModel()

    /**
     * This is fed by loadingLive. A true value disables compact mode and a false value enables it.
     */
    private fun onDisplayKeyboard(keyboardVisible: Boolean) {
        if (keyboardVisible) {
            disableCompactMode()
        } else {
            enableCompactMode()
        }
    }

    /**
     * Destinations in the nav graph go through navigateSafely with defaultNavOptions. Onboarding
     * and Home need the host activity and are skipped when the fragment is detached. Intro steps
     * back with navigateUp instead of opening a new destination.
     */
    private fun onNavigate(destination: LoginNavigation) {
        when (destination) {
            is LoginNavigation.Onboarding -> {
                activity?.let { activity ->
                    activity.startOnboarding(OnboardingIntention.StepsIntention(destination.steps))
                }
            }
            LoginNavigation.Signup -> {
                val directions = OnboardingActions.intro()
                val navigator = findNavController()
                navigateSafely(navigator, directions, defaultNavOptions())
            }
            LoginNavigation.Login -> {
                // Compact mode is turned back on before the login action is navigated.
                enableCompactMode()
                val directions = OnboardingActions.login()
                val navigator = findNavController()
                navigateSafely(navigator, directions, defaultNavOptions())
            }
            LoginNavigation.Home -> {
                activity?.let { activity ->
                    IntentNavigator.openHome(activity)
                }
            }
            LoginNavigation.Finish -> {
                val directions = OnboardingActions.finish()
                val navigator = findNavController()
                navigateSafely(navigator, directions, defaultNavOptions())
            }
            is LoginNavigation.Link -> {
                // The activity is passed as it is, so it may be null if the fragment is detached.
                deepLinkRouter.openDeepLink(activity, destination.url)
            }
            LoginNavigation.Intro -> {
                val navigator = findNavController()
                navigator.navigateUp()
            }
            is LoginNavigation.PasswordReset -> {
                val email = destination.email
                // The email carried by the destination becomes the argument of the password-reset
                // action.
                val directions = OnboardingActions.loginToPasswordReset(email)
                val navigator = findNavController()
                navigateSafely(navigator, directions, defaultNavOptions())
            }
        }
    }

    /**
     * An id that is not found inside formScroll is ignored. Otherwise the view's top or bottom
     * becomes the target y. For example, top = 600 scrolls to y 600. These coordinates are
     * relative to the view's parent, so they match scroll positions only when that parent is the
     * scroll content.
     */
    private fun onScrollToView(scroll: ViewScroll) {
        val view = binding.formScroll.findViewById<View>(scroll.viewId)
        view?.let {
            when (scroll) {
                is ViewScroll.Top -> binding.formScroll.smoothScrollTo(0, it.top)
                is ViewScroll.Bottom -> binding.formScroll.smoothScrollTo(0, it.bottom)
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        AppModules.load()
        // Without this, onCreateOptionsMenu and onOptionsItemSelected are not called for this
        // fragment.
        setHasOptionsMenu(true)
    }

    override fun onResume() {
        super.onResume()
        trackScreenView("login")
        // Capture is blocked again on every resume and allowed again once the fragment stops.
        disableScreenCapture()
    }

    override fun onStop() {
        super.onStop()
        // Capture is allowed again once the fragment stops, even if another blocking screen
        // follows.
        enableScreenCapture()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.viewModel = viewModel
        // With the view's lifecycle owner set, the bound form follows the view's lifecycle.
        binding.lifecycleOwner = viewLifecycleOwner

        // Observe
        observeBody(viewModel.navigationLive, ::onNavigate)
        observeBody(viewModel.snackbarLive, ::onScrollToView)
        observeBody(viewModel.loadingLive, ::onDisplayKeyboard)

        // Dynamic status bar style
        applyStatusBarStyle(binding.rootLogin, binding.toolbarContainer)

        // Update divider visibility on scrolling
        binding.formScroll.addOnScrollChangedListener(viewLifecycleOwner, ScrollViewDividerListener(binding.toolbarContainer, binding.formScroll))

        setBackPressedHandler {
            // The back key calls the same onLoginClick as the toolbar home item, so both behave
            // alike.
            viewModel.onLoginClick()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(MenuIds.loginMenu, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The home and imprint items are handled here and return true. Any other item returns
        // false, so Android's normal menu handling goes on.
        return when (item.itemId) {
            android.R.id.home -> {
                viewModel.onLoginClick()
                true
            }
            ViewIds.imprint -> {
                viewModel.onImprintClick()
                true
            }
            else -> false
        }
    }
}
