/*
 * Hosts a two-tab pager for activating a promotion by coupon code or by QR scan, bound to a view
 * model built from the navigation argument's code. The view model drives the screen through
 * observed streams (tab position, toolbar title, keyboard hiding, scanner reset and navigation
 * actions), which the fragment maps to navigating up, opening deep links or opening app settings.
 * Child pages report back through a fragment result under a navigation key: submitted codes go to
 * applyCode with their activation type, and other actions go to navigateTo. Page swipes are passed
 * to selectType, so the view model keeps the current tab index.
 */
package de.braletix.app.promotion.activation

import android.content.Context
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import androidx.annotation.StringRes
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayoutMediator
import com.google.android.material.textview.MaterialTextView
import de.braletix.app.promotion.databinding.FragmentPromotionActivationBinding
import de.braletix.app.style.extension.hideKeyboard
import de.braletix.app.style.extension.setBackPressedHandler
import de.braletix.app.style.extension.viewBinding
import app.deeplink3.DeepLinkRouter
import app.deeplink3.IntentNavigator
import app.deeplink3.AppModule.deepLinkQualifier
import app.extensions.observeAction
import app.extensions.observeBody
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import de.braletix.app.promotion.injectPromotionModules
import promotion.DrawableIds
import promotion.LayoutIds
import promotion.StringIds
import promotion.ViewIds
import promotion.activation.PromotionActivationAction as PromotionActivationNavigation
import promotion.activation.PromotionActivationFragmentArgs
import promotion.activation.PromotionActivationPagerAdapter
import promotion.activation.PromotionActivationViewModel
import app.ui.extensions.applyStatusBarStyle

class PromotionActivationFragment : Fragment(LayoutIds.promotionActivation) {
    private val argsModel: PromotionActivationFragmentArgs by navArgs()
    private val binding by viewBinding { FragmentPromotionActivationBinding.bind(requireView()) }

    private var tabLayoutMediator: TabLayoutMediator? = null

    /**
     * Resolved lazily on first access, so the navigation argument's code is only read once the
     * fragment has its arguments.
     */
    private val promotionViewModel: PromotionActivationViewModel by viewModel {
        parametersOf(argsModel.code)
    }

    private val deepLinkNavigator by inject<DeepLinkRouter>(deepLinkQualifier())

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Runs before onViewCreated first reads the view model and router delegates, so anything
        // it registers is in place when they resolve.
        injectPromotionModules()
        setHasOptionsMenu(true)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            viewModel = promotionViewModel
            lifecycleOwner = viewLifecycleOwner
            applyStatusBarStyle(rootPromotionActivation, toolbarContainer)
        }
        // The listener is tied to viewLifecycleOwner, so it is dropped with each view and added
        // again on every view creation.
        registerResultListeners()
        setupTabs()
        with(promotionViewModel) {
            observeAction(codeApplied, ::onHideKeyboard)
            observeBody(navigation, ::onNavigation)
            observeAction(resetSignal, ::onResetScanner)
            observeBody(typeIndex, ::onTabPositionChange)
            observeBody(messageResId, ::onToolbarTitle)
        }
        // The system back press and the toolbar home item both go through onBackClick, so the view
        // model alone decides what back does.
        setBackPressedHandler {
            promotionViewModel.onBackClick()
        }
    }

    override fun onResume() {
        super.onResume()
        promotionViewModel.trackScreen()
    }

    override fun onDestroyView() {
        // Detaching lets the mediator drop its references to the old view's tab layout and pager.
        tabLayoutMediator?.detach()
        super.onDestroyView()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        when (item.itemId) {
            android.R.id.home -> {
                promotionViewModel.onBackClick()
                true
            }

            else -> false
        }

    private fun onHideKeyboard() {
        hideKeyboard()
        binding.root.clearFocus()
    }

    private fun onNavigation(action: PromotionActivationNavigation) {
        hideKeyboard()
        when (action) {
            // Dismiss pops this screen off the back stack.
            PromotionActivationNavigation.Dismiss -> findNavController().navigateUp()

            is PromotionActivationNavigation.Link -> {
                deepLinkNavigator.openDeepLink(activity, action.url)
            }

            // Retry opens a fixed discover deep link instead of repeating the activation.
            PromotionActivationNavigation.Retry -> {
                deepLinkNavigator.openDeepLink(
                    activity,
                    "shop-deeplink://discover"
                )
            }

            PromotionActivationNavigation.Continue -> {
                // The activity is null once the fragment is detached, and then settings are not
                // opened.
                activity?.let { IntentNavigator.openAppSettings(it) }
            }

            else -> Unit
        }
    }

    private fun onResetScanner() {
        // The bundle is empty, so only the key carries meaning to a listener on the child fragment
        // manager.
        childFragmentManager.setFragmentResult(
            "KEY_RESET_SCANNER_FRAGMENT_RESULT",
            bundleOf()
        )
    }

    private fun onTabPositionChange(position: Int) {
        // Passing false jumps to the page without a scroll animation.
        binding.viewPager.setCurrentItem(position, false)
    }

    private fun onToolbarTitle(@StringRes titleRes: Int) {
        binding.toolbarContainer.toolbar.title = getString(titleRes)
    }

    private fun registerResultListeners() {
        // Bundle.get(String) is deprecated, hence the suppression. A value that is not a
        // navigation action fails the safe cast and is ignored.
        @Suppress("DEPRECATION")
        childFragmentManager.setFragmentResultListener(
            "KEY_NAVIGATION_FRAGMENT_RESULT",
            viewLifecycleOwner,
        ) { _, bundle ->
            (bundle.get("KEY_NAVIGATION_FRAGMENT_RESULT") as? PromotionActivationNavigation)?.let {
                // Both submit actions reach applyCode and differ only in the activation type.
                // Every other action is passed to the view model unchanged.
                when (it) {
                    is PromotionActivationNavigation.SubmitCouponCode -> promotionViewModel.applyCode(
                        it.code, ActivationType.COUPON
                    )
                    is PromotionActivationNavigation.SubmitQrCode -> promotionViewModel.applyCode(
                        it.code, ActivationType.QR
                    )
                    else -> promotionViewModel.navigateTo(it)
                }
            }
        }
    }

    private fun setupTabs() {
        with(binding.viewPager) {
            adapter = PromotionActivationPagerAdapter(
                childFragmentManager =  childFragmentManager,
                lifecycle = viewLifecycleOwner.lifecycle
            )
            invalidate()
        }
        // Tab content comes from the custom views set below.
        tabLayoutMediator = TabLayoutMediator(
            binding.tabLayout,
            binding.viewPager
        ) { _, _ -> }.also { it.attach() }

        // attach() has already created one tab per adapter page, so tabs 0 and 1 exist when the
        // adapter has two pages. If a tab is missing, getTabAt returns null and ?.run skips it.
        binding.tabLayout.getTabAt(0)?.run {
            setCustomView(LayoutIds.tabItem)
            customView?.findViewById<MaterialTextView>(ViewIds.tabTitle)
                ?.text = getString(StringIds.couponTab)
            customView?.findViewById<ImageView>(ViewIds.tabIcon)
                ?.setImageResource(DrawableIds.couponIcon)
        }
        binding.tabLayout.getTabAt(1)?.run {
            setCustomView(LayoutIds.tabItem)
            customView?.findViewById<MaterialTextView>(ViewIds.tabTitle)?.text =
                getString(StringIds.qrTab)
            customView?.findViewById<ImageView>(ViewIds.tabIcon)
                ?.setImageResource(DrawableIds.qrIcon)
        }
        binding.viewPager.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            // Swiping to the second page calls selectType(1), which keeps the view model's index
            // in line with the page shown.
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                promotionViewModel.selectType(position)
            }
        })
    }
}
