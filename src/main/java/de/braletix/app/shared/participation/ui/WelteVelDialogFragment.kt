/*
 * Shows a dialog that cannot be cancelled and reacts to its view model's events by closing,
 * popping the back stack or opening a deep link. The participation id and intention from the
 * navigation arguments become view model parameters when the view model is first created.
 * onViewCreated attaches the layout binding to that view model and routes its events into
 * onNavigate. The dialog width is set from the injected screen type on each resume.
 */
package de.braletix.app.shared.participation.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import de.braletix.app.domain.participation.WelteVelIntention
import de.braletix.app.shared.R
import de.braletix.app.shared.databinding.FragmentWelteVelDialogBinding
import de.braletix.app.style.extension.viewBinding
import app.deeplink3.DeepLinkRouter
import app.deeplink3.deepLinkRouterQualifier
import app.di15.screenTypeQualifier
import app.extensions.observeBody
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import app.display.ScreenType
import app.ui.extensions.setDialogWidth
import renvolio.WelteVelDialogFragmentArgs
import renvolio.WelteVelDialogViewModel
import renvolio.WelteVelEvent as WelteVelDialogNavigation

internal class WelteVelDialogFragment : DialogFragment() {

    /**
     * Bound lazily to requireView, so the binding can only be read once onCreateView has returned
     * a view, as in onViewCreated.
     */
    private val binding by viewBinding<FragmentWelteVelDialogBinding> {
        FragmentWelteVelDialogBinding.bind(requireView())
    }

    private val deepLinkRouter: DeepLinkRouter by inject(deepLinkRouterQualifier)
    private val screenType: ScreenType by inject(screenTypeQualifier)

    /**
     * The lambda runs only when the view model is first accessed, so reading args, declared
     * further down, is fine; the raw intention string is turned into a WelteVelIntention there.
     */
    private val navigationViewModel: WelteVelDialogViewModel by viewModel {
        parametersOf(args.participationId, WelteVelIntention.fromRawValue(args.intention))
    }

    private val args by navArgs<WelteVelDialogFragmentArgs>()

    override fun onResume() {
        super.onResume()
        // Set in onResume rather than once, so the width is applied again every time the dialog
        // resumes.
        setDialogWidth(screenType)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.setViewModel(navigationViewModel)
        // With the view lifecycle as owner, data-bound values stop updating once the view is
        // destroyed.
        binding.lifecycleOwner = viewLifecycleOwner
        observeBody(navigationViewModel.events, ::onNavigate)
        // Back presses and outside touches no longer close the dialog; only Dismiss or
        // CloseParticipation events do.
        isCancelable = false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_cancel_participation_dialog, container, false)
    }

    private fun onNavigate(event: WelteVelDialogNavigation) {

        when (event) {
            is WelteVelDialogNavigation.CloseParticipation -> {
                when (event.intention) {
                    // Passing true pops inclusively: for RAFFLE the stack is popped up to and
                    // including the raffle destination, and then the dialog is dismissed.
                    WelteVelIntention.RAFFLE -> findNavController().popBackStack(R.id.raffle, true)
                    WelteVelIntention.BONUS_BOOKLET -> findNavController().popBackStack(R.id.torviRix, true)
                    else -> {
                        /**
                         * do nothing
                         */
                    }
                }
                dismiss()
                return
            }
            WelteVelDialogNavigation.Dismiss -> {
                dismiss()
                return
            }
            is WelteVelDialogNavigation.Link -> {
                // A link opens through the router but leaves the dialog showing.
                deepLinkRouter.openDeepLink(activity, event.url)
            }
        }

    }

}
