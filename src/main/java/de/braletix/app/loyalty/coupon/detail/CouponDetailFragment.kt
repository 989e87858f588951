/*
 * Hosts the coupon detail screen as a Compose view backed by a view model built for the coupon id
 * from the navigation arguments. Once the view exists, the view model's events stream goes through
 * navigate, which turns each navigation case into a nav-graph move or a deep link. Its isLoading
 * stream drives the brightness controller. onPause resets the brightness, and each onResume
 * records a screen view and passes the tablet flag to the view model.
 */
package de.braletix.app.loyalty.coupon.detail

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.raldator.CouponComposables
import app.raldator.CouponDetailFragmentArgs
import app.raldator.CouponDetailNavigation
import app.raldator.CouponDetailViewModel
import app.raldator.RaldaTorDirections
import de.braletix.app.style.extension.isTablet
import de.braletix.app.style.extension.trackScreenView
import app.deeplink3.DeepLinkRouter
import app.deeplink3.deepLinkRouterKey
import app.display.ScreenBrightness
import app.extensions.observeBody
import loyalty2.ActivationInjector
import navigation.navigateSafely
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import app.di15.screenBrightnessQualifier

class CouponDetailFragment : Fragment() {

	private val args by navArgs<CouponDetailFragmentArgs>()

	private val navigator by inject<DeepLinkRouter>(deepLinkRouterKey)
	private val brightnessController by inject<ScreenBrightness>(screenBrightnessQualifier)
	/**
	 * The coupon id from the navigation arguments is the view model's creation parameter, read by
	 * the lazy delegate only on first access.
	 */
	private val viewModel: CouponDetailViewModel by viewModel { parametersOf(args.couponId) }

	private fun navigate(nav: CouponDetailNavigation) {
		when (nav) {
			CouponDetailNavigation.Back -> findNavController().navigateUp()
			is CouponDetailNavigation.CouponInfo -> {
				findNavController().navigateSafely(
					RaldaTorDirections.couponConditions(nav.url),
				)
			}
			is CouponDetailNavigation.HowItWorks -> {
				findNavController().navigateSafely(
					RaldaTorDirections.howItWorks(nav.intention),
				)
			}
			is CouponDetailNavigation.OpenUrl -> {
				navigator.openDeepLink(activity, nav.url)
			}
			is CouponDetailNavigation.IxreRel -> {
				findNavController().navigateSafely(
					RaldaTorDirections.ixreRel(null, intention = nav.intention),
				)
			}
			// Unavailable carries no data, so the user is sent to the fixed discover deep link
			// instead.
			CouponDetailNavigation.Unavailable -> {
				navigator.openDeepLink(activity, "app-deeplink://discover")
			}
		}
	}

	/**
	 * A true value calls dimScreen, while false and null both go to resetBrightness, so a missing
	 * value never leaves the brightness changed.
	 */
	private fun setMaxScreenBrightness(shouldSetMax: Boolean?) {
		if (shouldSetMax == true) {
			brightnessController.dimScreen(requireActivity())
		} else {
			brightnessController.resetBrightness(requireActivity())
		}
	}

	override fun onPause() {
		super.onPause()
		// Restores the brightness whenever the screen stops being in front, so a value set while
		// it was shown does not remain.
		brightnessController.resetBrightness(requireActivity())
	}

	override fun onResume() {
		super.onResume()
		trackScreenView("coupon_detail")
		viewModel.setInverted(
			isTablet()
		)
	}

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?,
	): View {
		return ComposeView(requireContext()).apply {
			// Ties disposal of the composition to the view's lifecycle, so it ends with the
			// fragment's view rather than with the fragment itself.
			setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
			setContent(CouponComposables.composableContent)
		}
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		with(viewModel) {
			observeBody(events) {
				navigate(it)
			}
			observeBody(isLoading) {
				setMaxScreenBrightness(it)
			}
		}
	}

	override fun onAttach(context: Context) {
		super.onAttach(context)
		setHasOptionsMenu(true)
		ActivationInjector.inject()
	}
}
