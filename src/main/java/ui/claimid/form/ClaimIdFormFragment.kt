/*
 * Hosts the claim id form: binds the layout to ClaimIdFormViewModel, then routes the view model's
 * one-shot events, with keyboard events going to isCompact or isDarkTheme and navigation events
 * going to the parent as a fragment result.
 */
package ui.claimid.form

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import app.binding3.FormBinding as FragmentClaimIdFormBinding
import app.extensions.observeBody
import app.di8.LayoutIds
import de.braletix.app.style.extension.isCompact
import de.braletix.app.style.extension.isDarkTheme
import de.braletix.app.style.extension.viewBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.tabs2.Navigation as ClaimIdNavigation

class ClaimIdFormFragment : Fragment(LayoutIds.claim_id_form) {
    /**
     * Built from requireView, so it can only be read after the view exists.
     */
    private val binding by viewBinding { FragmentClaimIdFormBinding.bind(requireView()) }
    private val viewModel by viewModel<ClaimIdFormViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.viewModel = viewModel
        binding.lifecycleOwner = viewLifecycleOwner

        val viewModel = viewModel
        observeBody(viewModel.displayKeyboard, ::onDisplayKeyboard)
        observeBody(viewModel.navigation, ::onNavigate)
    }

    private fun onDisplayKeyboard(visible: Boolean) {
        if (visible) isCompact() else isDarkTheme()
    }

    private fun onNavigate(navigation: ClaimIdNavigation) {
        // The same string serves as request key and bundle key, so a listener reads the navigation
        // back under the key it registered for.
        setFragmentResult(
            "KEY_NAVIGATION_FRAGMENT_RESULT",
            bundleOf("KEY_NAVIGATION_FRAGMENT_RESULT" to navigation)
        )
    }
}
