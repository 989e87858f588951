/*
 * Renders a coupon's detail view as a notched ticket-shaped card between an optional banner and a
 * menu of action rows, all inside a pull-to-refresh, vertically scrolling column. The panel keeps
 * two measured pixel heights, for the summary row and the body below it, in remembered state; the
 * shape is rebuilt from them on each recomposition, so the cut-outs land in place only after the
 * first measure pass. Every visible section is chosen from flags and nullable fields of the
 * current CouponDetailState, and each user action is forwarded to onEvent as a CouponDetailEvent.
 */
package app.coupon3

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.selection.SelectionContainer
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import banner.BannerView
import app.barcode.BarcodeView
import ui.button.AppButton as ActionButton
import ui.button.ButtonColor
import ui.button.ButtonStyle
import ui.button.ColoredButton
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState
import app.raldator.CouponDetailEvent
import app.coupon2.showCouponDetails as CouponDetailsView
import app.coupon2.CouponDivider
import app.coupon2.showCouponImage as CouponImageView
import app.coupon2.CouponItemModel
import couponitem.CouponTitleView
import coupons.R
import de.braletix.app.loyalty.coupon.detail.CouponDetailState
import de.braletix.app.loyalty.coupon.detail.CouponDetailState.CouponAppearance
import de.braletix.app.loyalty.coupon.detail.CouponDetailState.LoyaltyCard
import de.braletix.app.loyalty.coupon.detail.CouponDetailState.StoreCoupon
import designsystem.R as DesignR
import app.ui.banner.IconTextRow
import app.info.StatusContent as StatefulScreen
import scrolling.LocalScrollStateObserver
import r50.NotchedRoundedShape as TicketShape
import spacer.VerticalSpacer
import indicators.CardStatusIndicator as CouponStripe
import app.text.TextWrapper
import app.ui.util.resolveText
import ui.typography.Typography
import kotlin.math.sqrt

/**
 * Coupon detail screen with pull-to-refresh.
 *
 * @param onEvent Function receiving CouponDetailEvent events.
 * @param state State holding the CouponDetailState to render.
 */
@Composable
fun CouponDetailScreen(onEvent: (CouponDetailEvent) -> Unit, state: State<CouponDetailState>) {
	// The scroll state is created here and passed down, so the one instance the observer receives
	// is also the one that drives verticalScroll in the panel.
	val scrollState = rememberScrollState()
	LocalScrollStateObserver.current.observe(scrollState)
	// progressState from the current state goes to the wrapper together with onEvent, and the
	// refreshable content is passed as its trailing lambda.
	StatefulScreen(
		onEvent = onEvent,
		state = state.value.progressState
	) {
		// The refresh indicator follows state.value.isRefreshing, and a pull gesture dispatches
		// CouponDetailEvent.DismissEvent.
		SwipeRefresh(
			state = rememberSwipeRefreshState(state.value.isRefreshing),
			onRefresh = { onEvent(CouponDetailEvent.DismissEvent) }
		) {
			CouponDetailPanel(
				scrollState = scrollState,
				state = state,
				onEvent = onEvent
			)
		}
	}
}

/**
 * Holds the banner, the coupon card and the menu.
 */
@Composable
private fun CouponDetailPanel(scrollState: ScrollState, state: State<CouponDetailState>, onEvent: (CouponDetailEvent) -> Unit) {
	Column(modifier = Modifier.fillMaxWidth().verticalScroll(scrollState)) {
		VerticalSpacer(16.dp)
		// With no banner, neither the banner nor its 32 dp gap is emitted, so the card follows the
		// top 16 dp spacer directly.
		val banner = state.value.couponInfoBox
		if (banner != null) {
			BannerView(Modifier.fillMaxWidth().padding(horizontal = 16.dp), banner, onEvent)
			VerticalSpacer(32.dp)
		}
		// Heights are in pixels from onSizeChanged and start at 0, so the first frame builds the
		// shape with a cut-out at 0; the write from the measure callback triggers a recomposition
		// with real values.
		var headerHeight by remember { mutableStateOf(0) }
		var bodyHeight by remember { mutableStateOf(0) }
		val borderColor = colorResource(R.color.border)
		// 16 / sqrt(2) is about 11.31 dp. It is used as the shape's notch depth and as both size
		// arguments of every CouponDivider, so changing it moves both together.
		val cutoutRadius = (16f / sqrt(2f)).dp
		val borderWidth = 1.dp
		// Cut-outs sit below the header and, when the online code section follows, below the body.
		val ticketShape = TicketShape(
			headerHeight,
			if (state.value.showOnlineWithStore) headerHeight + bodyHeight else -1,
			notchDepth = cutoutRadius
		)
		// clip comes before border and background, so the card fill is clipped to the notched
		// outline, and the border traces that same shape.
		Column(
			modifier = Modifier
				.fillMaxWidth()
				.padding(horizontal = 16.dp)
				.clip(ticketShape)
				.border(borderWidth, borderColor, ticketShape)
				.background(colorResource(DesignR.color.card_background))
		) {
			val coupon = state.value.itemModel
			// With a null itemModel the card column stays empty but is still drawn with its
			// border, and the menu below is unaffected.
			if (coupon != null) {
				// Only the summary row's height is reported, so the first cut-out sits at the top
				// edge of the divider that follows it. For example, a 300 px header and a 500 px
				// body give cut-outs at 300 and 800 when showOnlineWithStore is set.
				CouponSummary(state.value.appearance, coupon, onEvent) { headerHeight = it }
				CouponDivider(borderWidth, borderColor, cutoutRadius, cutoutRadius)
				// The measured body height includes everything in this column, including the
				// trailing divider emitted when showOnlineWithStore is true.
				Column(
					modifier = Modifier
						.fillMaxWidth()
						.background(colorResource(state.value.appearance.backgroundColor))
						.onSizeChanged { bodyHeight = it.height }
				) {
					// Upcoming coupons get only the footer here. No details, no barcodes and no
					// lower divider are drawn, whatever showOnlineWithStore says.
					if (state.value.isUpcomingCoupon) {
						CouponDetailFooter(coupon)
					} else {
						VerticalSpacer(16.dp)
						CouponDetailsView(
							Modifier.padding(horizontal = 16.dp).fillMaxWidth(),
							coupon.couponDetails
						)
						val storeCoupon = state.value.storeCoupon
						// The loyalty card block is shown only when a store coupon exists as well.
						// A loyalty card without a store coupon is never rendered.
						if (storeCoupon != null) {
							val loyaltyCard = state.value.loyaltyCard
							if (loyaltyCard != null) {
								CouponDetailInfo(state.value.appearance, loyaltyCard)
							}
							CouponBarcodeSection(storeCoupon, state.value.appearance)
						}
						VerticalSpacer(16.dp)
						if (state.value.showOnlineWithStore) {
							CouponDivider(borderWidth, borderColor, cutoutRadius, cutoutRadius)
						}
					}
				}
				// The online section needs both showOnlineCoupon and a non-null onlineCouponId. It
				// sits after the body column, so its height is not part of bodyHeight.
				if (state.value.showOnlineCoupon) {
					val onlineCode = state.value.onlineCouponId
					if (onlineCode != null) {
						if (state.value.showOnlineWithStore) {
							VerticalSpacer(16.dp)
						}
						CouponDetailHeader(
							title = onlineCode,
							onEvent = onEvent,
							state = state
						)
					}
				}
			}
		}
		VerticalSpacer(32.dp)
		// showOnlineOnly decides whether the stores row appears in the menu.
		CouponDetailMenu(state.value.showOnlineOnly, onEvent)
		VerticalSpacer(64.dp)
	}
}

/**
 * Coupon image and title; reports its measured height to [onHeightChanged].
 */
@Composable
private fun CouponSummary(
	appearance: CouponAppearance,
	coupon: CouponItemModel,
	onEvent: (CouponDetailEvent) -> Unit,
	onHeightChanged: (Int) -> Unit) {

	// wrapContentHeight lets the row take its tallest child's height, either the padded 96 dp
	// image or the title column, and that height is what gets reported.
	Row(
		modifier = Modifier
			.fillMaxWidth()
			.wrapContentHeight()
			.background(colorResource(appearance.backgroundColor))
			.onSizeChanged { onHeightChanged(it.height) }
	) {
		CouponImageView(
			Modifier.padding(16.dp).size(96.dp).align(Alignment.CenterVertically),
			coupon.couponImage,
			coupon.badge
		)
		Column(modifier = Modifier.padding(16.dp)) {
			CouponTitleView(Modifier, coupon.couponDetails.title)
			// The secondary button under the title dispatches RefreshEvent with the details label,
			// the same event as the last menu row.
			ActionButton(
				onClick = { onEvent(CouponDetailEvent.RefreshEvent) },
				style = ButtonStyle.SECONDARY,
				text = TextWrapper(R.string.details)
			)
		}
	}
}

/**
 * Emits the menu rows with dividers between them: help dispatches CloseEvent, stores dispatches
 * HelpEvent and is omitted with its divider when isOnlineOnly is true, and details dispatches
 * RefreshEvent. The rows are emitted directly into the caller's Column, which is what stacks them
 * vertically.
 */
@Composable
private fun CouponDetailMenu(isOnlineOnly: Boolean, onEvent: (CouponDetailEvent) -> Unit) {
	IconTextRow(
		DesignR.drawable.ic_help,
		R.string.help,
		onEvent = { onEvent(CouponDetailEvent.CloseEvent) }
	)
	Divider(color = colorResource(DesignR.color.divider))
	if (!isOnlineOnly) {
		IconTextRow(
			DesignR.drawable.ic_store,
			R.string.stores,
			onEvent = { onEvent(CouponDetailEvent.HelpEvent) }
		)
		Divider(color = colorResource(DesignR.color.divider))
	}
	IconTextRow(
		DesignR.drawable.ic_details,
		R.string.details,
		onEvent = { onEvent(CouponDetailEvent.RefreshEvent) }
	)
}

/**
 * Loyalty card block: a centred title, then the resolved description, a 100 dp barcode of cardId,
 * its formatted text and a stripe. The encoded value (cardId) and the shown text (formattedCardId)
 * are separate fields, so they can differ.
 */
@Composable
private fun CouponDetailInfo(appearance: CouponAppearance, loyaltyCard: LoyaltyCard) {
	Column(modifier = Modifier.background(colorResource(appearance.backgroundColor))) {
		VerticalSpacer(16.dp)
		Text(
			text = stringResource(R.string.loyalty_card_title),
			modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
			color = colorResource(appearance.titleColor),
			textAlign = TextAlign.Center,
			style = Typography.headline
		)
		VerticalSpacer(8.dp)
		Text(
			text = resolveText(loyaltyCard.description),
			modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
			color = colorResource(DesignR.color.text_secondary),
			textAlign = TextAlign.Center,
			style = Typography.body
		)
		VerticalSpacer(16.dp)
		// The factory builds the BarcodeView once for this slot, while update runs again on
		// recomposition, so a changed cardId is written into the existing view.
		AndroidView(
			factory = ::BarcodeView,
			modifier = Modifier.fillMaxWidth().padding(horizontal = 46.dp).height(100.dp),
			update = { it.setBarcode(loyaltyCard.cardId) }
		)
		VerticalSpacer(8.dp)
		Text(
			text = resolveText(loyaltyCard.formattedCardId),
			modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
			color = colorResource(appearance.textColor),
			textAlign = TextAlign.Center,
			style = Typography.caption
		)
		VerticalSpacer(16.dp)
		// The 46 dp horizontal padding matches the barcode's, so the stripe lines up with the
		// barcode's width.
		CouponStripe(Modifier.padding(horizontal = 46.dp).height(8.dp).fillMaxWidth())
	}
}

/**
 * Online code with its action buttons.
 */
@Composable
private fun CouponDetailHeader(
	title: String,
	onEvent: (CouponDetailEvent) -> Unit,
	state: State<CouponDetailState>) {

	// The background follows the coupon appearance, while the title uses the fixed primary text
	// colour instead of appearance.titleColor.
	Column(modifier = Modifier.background(colorResource(state.value.appearance.backgroundColor))) {
		Text(
			text = stringResource(R.string.online_code_title),
			modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
			color = colorResource(DesignR.color.text_primary),
			textAlign = TextAlign.Center,
			style = Typography.headline
		)
		VerticalSpacer(8.dp)
		Text(
			text = stringResource(R.string.online_code_description),
			modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
			color = colorResource(DesignR.color.text_secondary),
			textAlign = TextAlign.Center,
			style = Typography.body
		)
		VerticalSpacer(16.dp)
		// SpaceBetween pushes the selectable code to the start and the copy button to the end of
		// the 64 dp box.
		Row(
			modifier = Modifier
				.height(64.dp)
				.fillMaxWidth()
				.padding(horizontal = 16.dp)
				.clip(RoundedCornerShape(4.dp))
				.background(colorResource(R.color.box_background)),
			horizontalArrangement = Arrangement.SpaceBetween
		) {
			// SelectionContainer lets the user select and copy the code text by long-pressing it.
			SelectionContainer(modifier = Modifier.padding(start = 16.dp).align(Alignment.CenterVertically)) {
				Text(
					text = title,
					color = colorResource(DesignR.color.text_primary),
					textAlign = TextAlign.Center,
					style = Typography.codeText
				)
			}
			// Icon and label come from copyButtonState, so the state alone changes the button's
			// look, for example after a tap. The tap dispatches RetryEvent.
			ColoredButton(
				modifier = Modifier.padding(end = 16.dp).align(Alignment.CenterVertically),
				icon = state.value.copyButtonState.iconRes,
				onClick = { onEvent(CouponDetailEvent.RetryEvent) },
				color = ButtonColor.WHITE,
				text = TextWrapper(state.value.copyButtonState.textRes)
			)
		}
		VerticalSpacer(16.dp)
		// This full-width bordered button is labelled with copy_code and dispatches ShareEvent.
		ColoredButton(
			modifier = Modifier
				.padding(horizontal = 16.dp)
				.fillMaxWidth()
				.border(1.dp, colorResource(R.color.border), RoundedCornerShape(4.dp)),
			onClick = { onEvent(CouponDetailEvent.ShareEvent) },
			color = ButtonColor.WHITE,
			text = TextWrapper(R.string.copy_code)
		)
		VerticalSpacer(16.dp)
	}
}

/**
 * Store coupon block: a centred caption, a 100 dp barcode encoding storeCoupon.id, and formattedId
 * shown below it in the appearance's text colour.
 */
@Composable
private fun CouponBarcodeSection(storeCoupon: StoreCoupon, appearance: CouponAppearance) {
	Column(modifier = Modifier.background(colorResource(appearance.backgroundColor))) {
		VerticalSpacer(16.dp)
		Text(
			text = stringResource(R.string.store_coupon_title),
			modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
			color = colorResource(DesignR.color.text_secondary),
			textAlign = TextAlign.Center,
			style = Typography.body
		)
		VerticalSpacer(16.dp)
		// As in the loyalty block, update rewrites the barcode whenever a recomposition brings a
		// new id.
		AndroidView(
			factory = ::BarcodeView,
			modifier = Modifier.fillMaxWidth().padding(horizontal = 46.dp).height(100.dp),
			update = { it.setBarcode(storeCoupon.id) }
		)
		VerticalSpacer(8.dp)
		Text(
			text = resolveText(storeCoupon.formattedId),
			modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
			color = colorResource(appearance.textColor),
			textAlign = TextAlign.Center,
			style = Typography.caption
		)
	}
}

/**
 * Shown instead of the barcodes while the coupon is inactive.
 */
@Composable
private fun CouponDetailFooter(item: CouponItemModel) {
	// The outer 16 dp padding is applied before clip and background, so the rounded box is inset
	// from the card's edges.
	Column(
		modifier = Modifier
			.fillMaxWidth()
			.padding(16.dp)
			.clip(RoundedCornerShape(4.dp))
			.background(colorResource(R.color.box_background))
	) {
		VerticalSpacer(8.dp)
		Row(
			modifier = Modifier
				.padding(horizontal = 16.dp)
				.fillMaxWidth()
				.background(colorResource(DesignR.color.background_light), RoundedCornerShape(4.dp))
				.padding(vertical = 8.dp),
			horizontalArrangement = Arrangement.Center,
			verticalAlignment = Alignment.CenterVertically
		) {
			// validInfo.color tints both the clock icon and the text, so the two always match.
			Icon(
				painter = painterResource(DesignR.drawable.ic_clock),
				contentDescription = null,
				tint = colorResource(item.validInfo.color)
			)
			// The validity text is limited to one line and ellipsized, so a long string cannot
			// grow the row's height.
			Text(
				text = resolveText(item.validInfo.text),
				modifier = Modifier.padding(start = 8.dp),
				color = colorResource(item.validInfo.color),
				textAlign = TextAlign.Center,
				overflow = TextOverflow.Ellipsis,
				maxLines = 1,
				style = Typography.label
			)
		}
		VerticalSpacer(16.dp)
		Text(
			text = stringResource(R.string.coupon_hint),
			modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
			color = colorResource(DesignR.color.text_secondary),
			textAlign = TextAlign.Start,
			style = Typography.body
		)
		VerticalSpacer(16.dp)
	}
}
