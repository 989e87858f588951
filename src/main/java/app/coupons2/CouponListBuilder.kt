/*
 * Turns fetched coupons plus customer-card status into one overview view state: a populated list
 * when there is at least one coupon, otherwise an empty-state information block. buildState is the
 * only public entry. It maps each coupon through the injected mapper together with the set of
 * viewed ids. Each private helper returns null when its hide flag is set, so that optional part of
 * the screen is left out.
 */
package app.coupons2

import app.content.CustomerCard
import app.coupon2.CouponItemModel
import app.hint.HintData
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

class CouponListBuilder(val mapCoupon: CouponMapper) {

    private fun createAddCouponItem(
        shouldHide: Boolean,
    ): HintData<CouponOverviewEvent>? = if (!shouldHide) {
        HintData(
            message = TextWrapper(R.string.coupon_tabs_new),
            buttonLabel = TextWrapper(R.string.coupon_tabs_all),
            event = CouponOverviewEvent.RetryClick
        )
    } else null

    /**
     * Both flags must agree: for example hide=false with showMessage=false still yields null, so
     * no button is shown.
     */
    private fun createMessageItem(hide: Boolean, showMessage: Boolean): InformationModel.InformationButton<CouponOverviewEvent>? =
        if (!hide && showMessage) {
            InformationModel.InformationButton(
                TextWrapper(R.string.suggestions_ok),
                InformationModel.InformationButton.ButtonStyle.StyledButton(
                    R.drawable.ic_info_button
                ),
                CouponOverviewEvent.BackClick
            )
        } else null

    private fun createSectionHeader(shouldHide: Boolean) =
        if (!shouldHide) {
            InformationModel.InformationDescription<CouponOverviewEvent>(TextWrapper(R.string.coupon_claim_coupon_start_text)) { CouponOverviewEvent.LinkClick(it) }
        } else null

    /**
     * Image and title are fixed, while the description and the primary button come from the
     * helpers above, so either may be null.
     */
    private fun createEmptyState(hide: Boolean, showMessage: Boolean) = CouponOverviewViewState.CouponOverviewState.Information(
        InformationModel.create(
            InformationModel.Icon.Image(ImageSource.Resource(R.drawable.ic_pictures_no_pictures)),
            title = TextWrapper(R.string.coupon_no_coupons_to_assign_message, *emptyArray<String>()),
            description = createSectionHeader(shouldHide = hide),
            primaryButton = createMessageItem(hide, showMessage)
        )
    )

    /**
     * A non-empty list gives a list state; an empty list gives the empty state, where hasFirstInfo
     * hides both the description and the button.
     */
    fun buildState(
        coupons: List<GetCouponsQuery.Coupon>,
        customerCard: CustomerCard.Fragments,
        canShowPromotion: Boolean,
        viewedIds: Set<String>
    ): CouponOverviewViewState.CouponOverviewState = if (coupons.isNotEmpty()) {
        CouponOverviewViewState.CouponOverviewState.CouponOverviewList(
            couponList = mutableListOf<CouponItemModel>().apply {
                // Coupons are mapped in their given order, and viewedIds goes with every item so
                // the mapper can tell which ones were already seen.
                addAll(coupons.map {
                    mapCoupon.toUiModel(it, viewedIds)
                })
            },
            hint = createAddCouponItem(
                shouldHide = customerCard.hasSecondInfo()
            ),
            isPromotionButtonVisible = if (customerCard.hasFirstInfo() || !canShowPromotion) {
                false
            } else {
                true
            }
        )
    } else {
        createEmptyState(
            hide = customerCard.hasFirstInfo(),
            showMessage = canShowPromotion
        )
    }

}
