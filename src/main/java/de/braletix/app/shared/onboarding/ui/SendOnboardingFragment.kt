/*
 * Shows the send step of onboarding, binding its layout to a SendOnboardingViewModel built from
 * the intention in the navigation args. It observes the view model's navigation target and counter
 * streams. Targets become a back-stack pop, an activity finish, a feature activity start or a deep
 * link. Message ids become toasts. The back press is routed to the view model's next click. Each
 * resume tracks a screen view and resets the click step.
 */
package de.braletix.app.shared.onboarding.ui

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import de.braletix.app.shared.R
import de.braletix.app.shared.databinding.FragmentSendOnboardingBinding
import de.braletix.app.style.extension.setBackPressedHandler
import de.braletix.app.style.extension.trackScreenView
import de.braletix.app.style.extension.viewBinding
import app.extensions.observeBody
import app.extensions.toastIfAttached
import app.deeplink3.DeepLinkRouter
import app.deeplink3.deepLinkRouterQualifier
import app.deeplink3.startFeatureActivity
import app.onboarding.navigation.OnboardingTarget
import app.onboarding.navigation.SendOnboardingFragmentArgs
import app.onboarding.navigation.SendOnboardingViewModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import app.ui.extensions.applyStatusBarStyle

class SendOnboardingFragment : Fragment(R.layout.fragment_send_onboarding) {

    private val args by navArgs<SendOnboardingFragmentArgs>()
    /**
     * The binding is created from requireView(), so it can only be used while the fragment has a
     * view.
     */
    private val binding by viewBinding { FragmentSendOnboardingBinding.bind(requireView()) }
    private val navigator by inject<DeepLinkRouter>(deepLinkRouterQualifier())
    /**
     * The intention from the args is passed as a parameter, so the view model works with that
     * intention's steps.
     */
    private val onboardingViewModel by viewModel<SendOnboardingViewModel> {
        parametersOf(args.intention)
    }

    private fun onNavigate(navigation: OnboardingTarget) {
        when (navigation) {
            OnboardingTarget.Finish -> findNavController().popBackStack()
            // Finishes this activity and those below it in the same task with the same affinity,
            // not just this screen.
            OnboardingTarget.Next -> activity?.finishAffinity()
            // Only a StepsIntention starts the feature activity; any other intention just
            // finishes. Both cases are skipped when the fragment has no activity.
            OnboardingTarget.Cancel -> activity?.let { activity ->
                if (args.intention is OnboardingIntention.StepsIntention) {
                    activity.startFeatureActivity()
                } else {
                    activity.finish()
                }
            }
            is OnboardingTarget.Link -> navigator.openDeepLink(activity, navigation.url)
        }
    }

    private fun onShowToast(messageId: Int) {
        toastIfAttached(messageId)
    }

    override fun onResume() {
        super.onResume()
        trackScreenView("onboarding_send")
        // Runs on every resume, including when the user comes back from a deep link, so the click
        // step starts fresh each time.
        onboardingViewModel.resetClickStep()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.viewModel = onboardingViewModel
        // The binding is tied to the view's lifecycle rather than the fragment's, so its updates
        // stop when the view is destroyed.
        binding.lifecycleOwner = viewLifecycleOwner

        applyStatusBarStyle(binding.rootSendOnboarding, binding.toolbarContainer, false)

        observeBody(onboardingViewModel.navigation, ::onNavigate)
        observeBody(onboardingViewModel.counter, ::onShowToast)

        // Back does not pop the stack by itself; it acts as a next click, so the view model's
        // navigation target decides what happens.
        setBackPressedHandler {
            onboardingViewModel.onNextClick()
        }
    }
}
