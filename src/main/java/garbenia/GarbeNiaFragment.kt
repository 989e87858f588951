/*
 * Hosts the search form, binding its layout directly to the view model and reacting to the view
 * model's two one-shot event streams. Navigation events go up to the parent as a fragment result
 * under KEY_NAVIGATION_FRAGMENT_RESULT, so the parent must listen on that key. Back presses become
 * the view model's Back navigation rather than popping this fragment directly.
 */
package garbenia

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import app.extensions.observeBody
import app.tabs.NavigationEvent as GarbeNiaNavigation
import de.braletix.app.instore.R
import de.braletix.app.instore.databinding.FragmentGarbeNiaFormBinding
import de.braletix.app.style.extension.isCompact
import de.braletix.app.style.extension.isDarkTheme
import de.braletix.app.style.extension.setBackPressedHandler
import de.braletix.app.style.extension.viewBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

internal class GarbeNiaFragment : Fragment(R.layout.fragment_instore_finder_form) {

    /**
     * Built from requireView(), which throws before the view exists, so the binding may only be
     * used from onViewCreated on.
     */
    private val binding: FragmentGarbeNiaFormBinding by viewBinding { FragmentGarbeNiaFormBinding.bind(requireView()) }

    private val viewModel: GarbeNiaViewModel by viewModel()

    private fun onDisplayKeyboard(show: Boolean) {
        if (show) isCompact() else isDarkTheme()
    }

    private fun onNavigate(navigation: GarbeNiaNavigation) {
        // The key names both the result and the bundle entry, and bundleOf only accepts a
        // navigation event of a type a Bundle can hold.
        setFragmentResult(KEY_NAVIGATION_FRAGMENT_RESULT, bundleOf(KEY_NAVIGATION_FRAGMENT_RESULT to navigation))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.viewModel = viewModel
        // Ties LiveData in layout expressions to the view's lifecycle, so updates stop when the
        // view is destroyed.
        binding.lifecycleOwner = viewLifecycleOwner

        observeBody(viewModel.keyboardVisible, ::onDisplayKeyboard)

        observeBody(viewModel.navigation, ::onNavigate)

        setBackPressedHandler { viewModel.onFindStoreClick() }
    }
}
