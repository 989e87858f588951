/*
 * Shows the permission-check screen: a list whose adapter and other content come from the view
 * model through data binding. The view model is created lazily from the navigation arguments.
 * onAttach runs init() before onViewCreated first touches the view model. onViewCreated wires the
 * binding, the progress dialog, the state and navigation observers and the back handler. onResume
 * reports each time the screen becomes visible. Navigation events are turned into Android actions
 * by onNavigate.
 */
package de.braletix.app.consent.ui.permissioncheck

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.SimpleItemAnimator
import de.braletix.app.consent.R
import de.braletix.app.consent.databinding.FragmentPermissionCheckBinding
import app.injection3.init
import app.permission3.PermissionCheckFragmentArgs
import app.permission3.PermissionCheckNavigation
import app.permission3.PermissionCheckViewModel
import de.braletix.app.domain.permission.PermissionCheckIntention
import de.braletix.app.style.R as StyleR
import de.braletix.app.style.extension.setBackPressedHandler
import de.braletix.app.style.extension.viewBinding
import app.deeplink3.DeepLinkRouter
import app.deeplink3.IntentNavigator
import app.deeplink3.deepLinkRouterQualifier as navigatorQualifier
import app.dialog.DialogVisibilityController
import app.extensions.observeBody
import app.list5.DividerItemDecoration
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import permission.ui.PermissionAdapter
import app.progress.ui.ProgressDialogFragment
import ui.scroll.RecyclerDividerScrollListener
import app.ui.extensions.applyStatusBarStyle

internal class PermissionCheckFragment : Fragment(R.layout.fragment_permission_check) {

    private val binding by viewBinding { FragmentPermissionCheckBinding.bind(requireView()) }
    private val navArgs: PermissionCheckFragmentArgs by navArgs()
    private val navigator: DeepLinkRouter by inject(navigatorQualifier())

    /**
     * Koin passes these parameters by position. The intention is the first enum constant whose
     * type equals the argument. Any unmatched value falls back to DEFAULT.
     */
    private val viewModel: PermissionCheckViewModel by viewModel {
        parametersOf(
            enumValues<PermissionCheckIntention>()
                .find { it.type == navArgs.intention } ?: PermissionCheckIntention.DEFAULT,
            navArgs.encodedReferrer,
            navArgs.trackingPrefix
        )
    }

    override fun onResume() {
        super.onResume()
        viewModel.onScreenShown()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.setViewModel(viewModel)
        // Ties the binding to the view's lifecycle, so LiveData in layout expressions updates only
        // while this view exists.
        binding.setLifecycleOwner(viewLifecycleOwner)
        ProgressDialogFragment.register(childFragmentManager, viewModel)

        applyStatusBarStyle(binding.rootPermissionCheck, binding.toolbarContainer)
        setupRecyclerView()
        with(viewModel) {
            // State updates go to a visibility controller given the progress dialog class, the
            // child fragment manager and the tag "TAG_PROGRESS_DIALOG", so the progress dialog can
            // follow the state.
            observeBody(
                stateLiveData,
                DialogVisibilityController(
                    ProgressDialogFragment::class,
                    childFragmentManager,
                    "TAG_PROGRESS_DIALOG"
                )
            )
            // Each navigation event the view model emits is handled once here, by onNavigate.
            observeBody(navigation, ::onNavigate)
        }
        setBackPressedHandler { viewModel.onBackPressed() }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        init()
    }

    /**
     * Finish opens the system app settings, but only while attached to an activity. Idle leaves
     * the screen. Link opens its URL on top. Referrer leaves the screen first and then opens its
     * URL.
     */
    private fun onNavigate(navigation: PermissionCheckNavigation) {
        when (navigation) {
            PermissionCheckNavigation.Finish -> {
                activity?.let { activity ->
                    IntentNavigator.openAppSettings(activity)
                }
            }
            PermissionCheckNavigation.Idle -> {
                findNavController().navigateUp()
            }
            is PermissionCheckNavigation.Link -> {
                navigator.openDeepLink(activity, navigation.url)
            }
            is PermissionCheckNavigation.Referrer -> {
                with(findNavController()) {
                    // Pops this screen before opening the link, so the link target is not stacked
                    // above it.
                    navigateUp()
                    navigator.openDeepLink(activity, navigation.url)
                }
            }
        }
    }

    private fun setupRecyclerView() {
        with(binding.list) {
            adapter = PermissionAdapter()
            (itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false

            // A missing divider drawable throws IllegalStateException rather than drawing a list
            // without separators.
            val drawable: Drawable = ContextCompat.getDrawable(context, StyleR.drawable.list_divider)
                ?: error("Can not set separator without drawable")
            val itemOffset =
                resources.getDimension(StyleR.dimen.divider_inset)

            // Both divider insets come from the same divider_inset dimension. No divider is drawn
            // below the last item.
            addItemDecoration(
                DividerItemDecoration(
                    drawable,
                    itemOffset,
                    resources.getDimension(StyleR.dimen.divider_inset),
                    drawBottom = false
                )
            )
            // Gives the toolbar container to a listener that reacts as the list scrolls.
            addOnScrollListener(RecyclerDividerScrollListener(binding.toolbarContainer))
        }
    }
}
