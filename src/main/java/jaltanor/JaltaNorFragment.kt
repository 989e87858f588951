/*
 * Runs the employee card-id entry screen. It inflates its layout, lets data binding read the view
 * model directly, and turns the view model's one-off events into keyboard changes and a navigation
 * fragment result. Injection runs on attach, before onViewCreated first resolves the lazily
 * created view model. The event observers are registered only once the view exists.
 */
package jaltanor

import app.navigation.Destination as EmployeeActivationNavigation
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import app.extensions.observeBody
import databinding.FragmentEmployeeActivationBarcodeBinding
import de.braletix.app.style.extension.hideKeyboard
import de.braletix.app.style.extension.showKeyboard
import de.braletix.app.style.extension.viewBinding
import loyalty2.ActivationInjector
import loyalty2.LayoutIds
import org.koin.androidx.viewmodel.ext.android.viewModel

class JaltaNorFragment : Fragment(LayoutIds.fragmentEmployeeJaltaNor) {

    private val binding: FragmentEmployeeActivationBarcodeBinding by viewBinding {
        FragmentEmployeeActivationBarcodeBinding.bind(requireView())
    }

    private val viewModel: JaltaNorViewModel by viewModel()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        ActivationInjector.inject()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.viewModel = viewModel
        // Tying LiveData to the view lifecycle makes layout expressions refresh while the view is
        // alive and stop when it is destroyed.
        binding.lifecycleOwner = viewLifecycleOwner

        viewModel.run {
            observeBody(dismissEventLive, ::onDisplayKeyboard)
            observeBody(navigationEventLive, ::onNavigate)
        }
    }

    private fun onDisplayKeyboard(shouldShow: Boolean) {
        if (shouldShow) showKeyboard() else hideKeyboard()
    }

    private fun onNavigate(destination: EmployeeActivationNavigation) {
        // The same string serves as request key and bundle key, so a parent listener must use it
        // for both.
        setFragmentResult(
            "KEY_NAVIGATION_FRAGMENT_RESULT",
            bundleOf("KEY_NAVIGATION_FRAGMENT_RESULT" to destination)
        )
    }
}
