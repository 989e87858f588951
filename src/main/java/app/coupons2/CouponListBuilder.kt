package app.coupons2

import button.ButtonModel
import content.CustomerCardQuery
import couponui.CouponUiModel
import app.coupons.GetCouponsQuery
import app.imaging.ImageSource
import app.info.InformationModel
import coupon.ui.CouponMapper
import coupon.overview.CouponOverviewEvent
import coupon.overview.CouponOverviewViewState
import resources.R
import app.status.hasFirstInfo
import app.status.hasSecondInfo
import app.text.TextWrapper

/**
 * Turns the fetched coupons and customer card state into either a coupon list or an empty-state
 * view.
 */
class CouponListBuilder(val mapCoupon: CouponMapper) {

    private fun createAddCouponItem(
        shouldHide: Boolean,
    ): ButtonModel<CouponOverviewEvent>? = if (!shouldHide) {
        ButtonModel(
            action = ButtonModel.Action(
                label = TextWrapper(R.string.coupon_tabs_all),
                event = CouponOverviewEvent.RetryClick
            ),
            image = TextWrapper(R.string.coupon_tabs_new),
            handler = ButtonModel.Handler.Click(CouponOverviewEvent.RetryClick)
        )
    } else null

    /**
     * A button needs both conditions: not hidden and the message allowed.
     */
    private fun createMessageItem(hide: Boolean, showMessage: Boolean): InformationModel.Button<CouponOverviewEvent>? =
        if (!hide && showMessage) {
            InformationModel.Button(
                TextWrapper(R.string.suggestions_ok),
                InformationModel.Button.ButtonStyle.StyledButtonStyle(
                    R.drawable.ic_info_button
                ),
                CouponOverviewEvent.BackClick
            )
        } else null

    private fun createSectionHeader(shouldHide: Boolean) =
        if (!shouldHide) {
            InformationModel.Description<CouponOverviewEvent>(TextWrapper(R.string.coupon_claim_coupon_start_text)) { CouponOverviewEvent.LinkClick(it) }
        } else null

    /**
     * When hide is true, both the description and the button are null, leaving only the icon and
     * text.
     */
    private fun createEmptyState(hide: Boolean, showMessage: Boolean) = CouponOverviewViewState.Content.Information(
        InformationModel.create(
            InformationModel.Icon.ImageIcon(ImageSource.Resource(R.drawable.ic_pictures_no_pictures)),
            text = TextWrapper(R.string.coupon_no_coupons_to_assign_message, *emptyArray<String>()),
            description = createSectionHeader(shouldHide = hide),
            button1 = createMessageItem(hide, showMessage)
        )
    )

    /**
     * A non-empty coupon list gives the list state, and an empty one gives the information state.
     * Both read flags from the same customer card.
     */
    fun buildState(
        coupons: List<GetCouponsQuery.Coupon>,
        customerCard: CustomerCardQuery.CustomerCard,
        canShowPromotion: Boolean,
        viewedIds: Set<String>
    ): CouponOverviewViewState.Content = if (coupons.isNotEmpty()) {
        CouponOverviewViewState.Content.CouponOverviewList(
            couponList = mutableListOf<CouponUiModel>().apply {
                addAll(coupons.map {
                    mapCoupon.toUiModel(it, viewedIds)
                })
            },
            addCoupon = createAddCouponItem(
                shouldHide = hasSecondInfo(customerCard)
            ),
            showHint = if (hasFirstInfo(customerCard) || !canShowPromotion) {
                false
            } else {
                true
            }
        )
    } else {
        createEmptyState(
            hide = hasFirstInfo(customerCard),
            showMessage = canShowPromotion
        )
    }

}
