/*
 * Holds the immutable UI state of the coupon detail screen. Its defaults describe a screen that is
 * still loading: a progress state, no coupon item and the copy button in COPY. Nested types carry
 * the card and store coupon data and the fixed icon, text and color sets the UI picks from.
 */
package de.braletix.app.loyalty.coupon.detail

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import app.coupon2.CouponItemModel
import di.CatchViewDrawables
import di.ColorIds
import app.info.ScreenState
import app.link.LinkTarget
import infobox.InfoBoxModel
import loyalty.FragmentLoginBinding
import app.text.TextWrapper

data class CouponDetailState(
	val isRefreshing: Boolean = false,
	val itemModel: CouponItemModel? = null,

	// coupons
	val formattedCustomerCardId: String? = null,
	val formattedStoreCouponId: String? = null,
	val onlineCouponId: String? = null,
	val loyaltyCard: LoyaltyCard? = null,
	val storeCoupon: StoreCoupon? = null,
	val isUpcomingCoupon: Boolean = false,
	val showOnlineCoupon: Boolean = false,
	val copyButtonState: CopyButtonState = CopyButtonState.COPY,
	val couponInfoBox: InfoBoxModel<LinkTarget.Link>? = null,
	val appearance: CouponAppearance = CouponAppearance.PROPER,

	// screen states
	val progressState: ScreenState = ScreenState.Progress(),
) {

	/**
	 * COPY has no icon, so readers of iconRes must handle null.
	 */
	enum class CopyButtonState(@DrawableRes val iconRes: Int?, @StringRes val textRes: Int) {
		COPIED(
			iconRes = CatchViewDrawables.copiedIcon,
			textRes = FragmentLoginBinding.copiedText
		),
		COPY(
			iconRes = null,
			textRes = FragmentLoginBinding.copyText
		)
	}

	enum class CouponAppearance(
		val backgroundColor: Int,
		val titleColor: Int,
		val textColor: Int,
		val iconColor: Int,
		val dividerColor: Int,
	) {

		PROPER(
			backgroundColor = ColorIds.properPrimary,
			titleColor = ColorIds.invertedPrimary,
			textColor = ColorIds.invertedPrimary,
			iconColor = ColorIds.properAccent,
			dividerColor = ColorIds.properAccent
		),
		/**
		 * Swaps the primaries of PROPER: its invertedPrimary titles on a properPrimary background
		 * become properPrimary titles on an invertedPrimary background, and the accents use
		 * invertedAccent.
		 */
		INVERTED(
			backgroundColor = ColorIds.invertedPrimary,
			titleColor = ColorIds.properPrimary,
			textColor = ColorIds.properPrimary,
			iconColor = ColorIds.invertedAccent,
			dividerColor = ColorIds.invertedAccent
		)

	}

	data class LoyaltyCard(
		val description: TextWrapper,
		val cardId: String?,
		val formattedCardId: TextWrapper,
	)

	data class StoreCoupon(
		val id: String?,
		val formattedId: TextWrapper,
	)

	/**
	 * Derived at construction, so every copy recomputes them, and they are never both true. For
	 * example, showOnlineCoupon true with storeCoupon null gives showOnlineOnly true and
	 * showOnlineWithStore false.
	 */
	val showOnlineWithStore = showOnlineCoupon && storeCoupon != null
	val showOnlineOnly = showOnlineCoupon && storeCoupon == null
}
