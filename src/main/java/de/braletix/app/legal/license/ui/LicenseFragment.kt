/*
 * Shows the license list screen. The layout is data-bound to LicenseViewModel, a LicenseAdapter
 * fills the RecyclerView, and each event the view model emits is handed to onNavigate. Link events
 * open their URL through the deep-link router, and Retry finishes the hosting activity.
 */
package de.braletix.app.legal.license.ui

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import de.braletix.app.legal.R
import de.braletix.app.legal.databinding.FragmentLicenseInfoBinding
import de.braletix.app.style.extension.setBackPressedHandler
import de.braletix.app.style.extension.viewBinding
import app.deeplink3.DeepLinkRouter
import app.deeplink3.deepLinkRouterQualifier
import license.list.LicenseAdapter
import legal.license.LicenseAction
import legal.license.LicenseViewModel
import app.extensions.observeBody
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import ui.scroll.RecyclerDividerScrollListener
import app.ui.extensions.applyStatusBarStyle

class LicenseFragment : Fragment(R.layout.fragment_license_info) {

    /**
     * Bound lazily from requireView(), so it can be read only once the view exists, from
     * onViewCreated onward.
     */
    private val binding by viewBinding { FragmentLicenseInfoBinding.bind(requireView()) }
    private val viewModel by viewModel<LicenseViewModel>()
    private val navigator by inject<DeepLinkRouter>(deepLinkRouterQualifier())

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.viewModel = viewModel
        // Makes LiveData-backed bindings follow the view's lifecycle rather than the fragment's.
        binding.lifecycleOwner = viewLifecycleOwner

        val adapter = LicenseAdapter()

        binding.recyclerView.adapter = adapter
        binding.recyclerView.addOnScrollListener(RecyclerDividerScrollListener(binding.toolbarContainer))

        applyStatusBarStyle(binding.rootLicense, binding.toolbarContainer)

        observeBody(viewModel.events, ::onNavigate)

        // Back presses are passed to the view model, and any closing happens only through events
        // that reach onNavigate.
        setBackPressedHandler {
            viewModel.retry()
        }
    }

    private fun onNavigate(navigation: LicenseAction) {
        when (navigation) {
            is LicenseAction.Link -> navigator.openDeepLink(activity, navigation.url)
            // If the fragment is detached, activity is null and nothing is finished.
            LicenseAction.Retry -> activity?.finish()
        }
    }
}
