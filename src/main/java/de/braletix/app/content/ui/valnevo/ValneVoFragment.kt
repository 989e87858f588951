/*
 * Fragment showing a text form screen, backed by a ValneVoViewModel that Koin builds from the
 * navigation arguments valneVoId and score. Once the view exists, it binds the view model to the
 * layout and observes two streams: navigation events, which pop the screen or open a deep link,
 * and submit success, which hides the keyboard and clears focus. The back button and the toolbar
 * home button both call onSubmitClick instead of popping directly, so the screen leaves only when
 * the view model sends a navigation event. The retry menu item is shown or hidden from the view
 * model's isLoading value.
 */
package de.braletix.app.content.ui.valnevo

import android.content.Context
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.databinding3.TextFormBinding as FragmentValneVoBinding
import de.braletix.app.style.extension.hideKeyboard
import de.braletix.app.style.extension.setBackPressedHandler
import de.braletix.app.style.extension.showKeyboard
import de.braletix.app.style.extension.viewBinding
import app.deeplink3.DeepLinkRouter
import app.deeplink3.deepLinkRouterQualifier
import app.di15.screenTypeQualifier
import app.display.ScreenType
import app.extensions.observeAction
import app.extensions.observeBody
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import app.resources2.LayoutIds
import resources.MenuIds
import app.resources2.ViewIds
import app.resources2.start
import ui.scroll.ScrollViewDividerListener
import ui.scroll.addOnScrollChangedListener
import app.ui.extensions.applyStatusBarStyle
import app.ui.extensions.whenBound
import valnevo.NavigationEvent as ValneVoNavigation
import valnevo.ValneVoFragmentArgs
import valnevo.ValneVoViewModel
import valnevo.applyLayout

/**
 * The base Fragment inflates the layout given here, and binding only binds to that existing view
 * through requireView, so binding must not be read before the view is created.
 */
class ValneVoFragment : Fragment(LayoutIds.textForm) {
    private val args: ValneVoFragmentArgs by navArgs()

    private val binding: FragmentValneVoBinding by viewBinding {
        FragmentValneVoBinding.bind(requireView())
    }

    private val deepLinkRouter: DeepLinkRouter by inject(deepLinkRouterQualifier())
    private val screenType: ScreenType by inject(screenTypeQualifier)

    /**
     * parametersOf passes the id first and the score second, and Koin matches them to the view
     * model's constructor by position.
     */
    private val viewModel: ValneVoViewModel by viewModel {
        parametersOf(
            args.valneVoId,
            args.score
        )
    }

    /**
     * Keeps the isLoading observer added in onPrepareOptionsMenu so that the next menu preparation
     * can remove it first.
     */
    private var menuObserver: Observer<Boolean>? = null

    // region Lifecycle
    override fun onAttach(context: Context) {
        super.onAttach(context)
        start()

        // Without this call, the fragment's onCreateOptionsMenu and onPrepareOptionsMenu are never
        // invoked.
        setHasOptionsMenu(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            setViewModel(viewModel)
            // Data binding expressions then follow the view's lifecycle, not the fragment's, so
            // they stop when the view is destroyed.
            lifecycleOwner = viewLifecycleOwner

            // Status bar
            applyStatusBarStyle(binding.root, binding.toolbarInclude)

            // Divider
            scrollView.addOnScrollChangedListener(viewLifecycleOwner, ScrollViewDividerListener(binding.toolbarInclude, scrollView))

            // Observer
            observeBody(viewModel.navigation, ::onNavigate)
            observeAction(viewModel.submitSuccess, ::onClearFocus)

            // Handlers
            setBackPressedHandler { viewModel.onSubmitClick() }
            binding.whenBound {
                inputLayout.requestFocus()
                showKeyboard()
            }

            applyLayout(screenType)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(MenuIds.retryMenu, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }
    // endregion

    private fun onNavigate(event: ValneVoNavigation) {
        when (event) {
            // Dismiss pops one destination. Link passes the activity, which is null if the
            // fragment is detached.
            ValneVoNavigation.Dismiss -> findNavController().navigateUp()
            is ValneVoNavigation.Link -> deepLinkRouter.openDeepLink(activity, event.url)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The toolbar home button submits, just like the back handler, instead of navigating
            // up itself.
            android.R.id.home -> viewModel.onSubmitClick()
            ViewIds.retryItem -> viewModel.onRetryClick()
            else -> return false
        }
        return true
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        val retryItem = menu.findItem(ViewIds.retryItem)
        // The menu can be prepared many times. Without this removal, each pass would add another
        // observer that still holds an older retryItem.
        menuObserver?.let { viewModel.isLoading.removeObserver(it) }
        menuObserver = observeBody(viewModel.isLoading) { loading -> retryItem.isVisible = loading }
        super.onPrepareOptionsMenu(menu)
    }

    private fun onClearFocus() {
        hideKeyboard()
        // When no view has focus or the fragment is detached, the safe calls make this step do
        // nothing.
        activity?.currentFocus?.clearFocus()
    }
}
