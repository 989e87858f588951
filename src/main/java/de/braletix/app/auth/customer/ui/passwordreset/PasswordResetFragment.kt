/*
 * Runs the password reset screen: it binds a FormViewModel, created with the email from the
 * navigation arguments, to the layout and reacts to the view model's events. Navigation events
 * become actions in onNavigate: going up the back stack, opening a URL through the injected deep
 * link router, or opening the mail deep link and then going up. Back presses are passed to the
 * view model, so the screen closes only when it emits a Back event.
 */
package de.braletix.app.auth.customer.ui.passwordreset

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import de.braletix.app.auth.customer.R
import de.braletix.app.auth.customer.databinding.FragmentPasswordResetBinding
import de.braletix.app.auth.ui.passwordreset.FormViewModel
import de.braletix.app.auth.ui.passwordreset.PasswordResetNavigation
import de.braletix.app.style.extension.hideKeyboard
import de.braletix.app.style.extension.setBackPressedHandler
import de.braletix.app.style.extension.trackScreenView
import de.braletix.app.style.extension.viewBinding
import app.deeplink3.DeepLinkRouter
import app.deeplink3.AppModule.routerQualifier
import app.extensions.observeAction
import app.extensions.observeBody
import navigation.PasswordResetFragmentArgs
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import app.ui.extensions.applyStatusBarStyle

class PasswordResetFragment : Fragment(R.layout.fragment_password_reset) {
    private val args by navArgs<PasswordResetFragmentArgs>()
    /**
     * The binding is built from requireView(), so it must not be read before the view exists;
     * onViewCreated is the first place it is used.
     */
    private val binding by viewBinding { FragmentPasswordResetBinding.bind(requireView()) }

    private val deepLinkRouter: DeepLinkRouter by inject(routerQualifier())

    // the navigation argument is handed to the view model as a Koin parameter
    private val navViewModel: FormViewModel by viewModel { parametersOf(args.email) }

    override fun onResume() {
        super.onResume()
        trackScreenView("password_reset")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.setViewModel(navViewModel)
        // Using the view lifecycle rather than the fragment's ties data-bound observers to this
        // view instance.
        binding.setLifecycleOwner(viewLifecycleOwner)
        val contentLayout = binding.rootPasswordReset
        val toolbar = binding.toolbarContainer

        applyStatusBarStyle(contentLayout, toolbar)

        observeBody(navViewModel.navigationEvents, ::onNavigate)
        //to hide keyboard
        observeAction(navViewModel.hideKeyboardEvents, this::hideKeyboard)
        // The view model decides what back means; a plain back press only leaves through the Back
        // event in onNavigate.
        setBackPressedHandler { navViewModel.onBackClicked() }
    }

    private fun onNavigate(navigation: PasswordResetNavigation) {
        when (navigation) {
            PasswordResetNavigation.Back -> findNavController().navigateUp()

            is PasswordResetNavigation.Deeplink -> {
                // The URL comes from the event itself, unlike the fixed mail link below.
                deepLinkRouter.openDeepLink(activity, navigation.url)
            }

            PasswordResetNavigation.Mail -> {
                deepLinkRouter.openDeepLink(
                    activity,
                    "store-deeplink://app/mail"
                )
                // After handing off to the mail link, the reset screen is also removed from the
                // back stack.
                findNavController().navigateUp()
            }
        }
    }
}
