/*
 * Hosts a form bound to a RaffleViewModel through a data-binding layout. Back presses go to the
 * view model, its back-press events hide the keyboard, and its navigation events are handed to the
 * parent as a fragment result instead of being navigated here.
 */
package de.braletix.app.promotion.activation.form

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import de.braletix.app.promotion.R
import promotion.activation.PromotionActivationAction as PromotionActivationNavigation
import app.databinding2.ScrollFormBinding as FragmentPromotionActivationFormBinding
import de.braletix.app.promotion.injectPromotionModules
import de.braletix.app.style.extension.hideKeyboard
import de.braletix.app.style.extension.setBackPressedHandler
import de.braletix.app.style.extension.viewBinding
import app.extensions.observeBody
import app.extensions.observeAction
import org.koin.androidx.viewmodel.ext.android.viewModel
import raffle.viewmodel.RaffleViewModel

class PromotionActivationFormFragment : Fragment(R.layout.fragment_promotion_activation_form) {

    private val viewModel: RaffleViewModel by viewModel()

    /**
     * Bound lazily from requireView(), so it is only usable between onViewCreated and
     * onDestroyView.
     */
    private val binding by viewBinding { FragmentPromotionActivationFormBinding.bind(requireView()) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.viewModel = viewModel
        binding.lifecycleOwner = viewLifecycleOwner
        observeAction(viewModel.backPressEvents, this::onHideKeyboard)
        observeBody(viewModel.events, this::onNavigate)
        setBackPressedHandler {
            viewModel.onBackClicked()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Runs before onViewCreated, where the lazy viewModel delegate is first read, so the
        // modules it resolves from are loaded in time.
        injectPromotionModules()
        setHasOptionsMenu(true)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewModel.onViewDestroyed()
    }

    private fun onHideKeyboard() {
        hideKeyboard()
        binding.root.clearFocus()
    }

    private fun onNavigate(action: PromotionActivationNavigation) {
        // The same string serves as both the result key and the bundle key. bundleOf needs the
        // action to be Parcelable or Serializable, or it throws.
        setFragmentResult("KEY_NAVIGATION_FRAGMENT_RESULT", bundleOf("KEY_NAVIGATION_FRAGMENT_RESULT" to action))
    }
}
