/*
 * Builds the overview state from an empty coupon list, with promotions allowed and then not. Both
 * must give the information state, whose primary button exists only in the first case.
 */
package app.coupons2

import app.content.CustomerCard
import app.time.DateFormatter
import coupon.overview.CouponOverviewEvent
import coupon.overview.CouponOverviewViewState.CouponOverviewState
import coupon.ui.CouponMapper
import org.threeten.bp.ZoneId
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** Coupon overview without coupons: the information card, with its button only where promotions may show. */
class CouponListBuilderTest {

    /**
     * The date formatter uses UTC, so results do not depend on the machine's time zone.
     */
    private val builder = CouponListBuilder(CouponMapper(DateFormatter(ZoneId.of("UTC"))))
    /**
     * Every card kind is null, so no card-specific content enters the state.
     */
    private val plainCard = CustomerCard.Fragments(loyaltyCard = null, employeeCard = null, garviLioCard = null)

    @Test
    fun emptyListGivesInformation() {
        val state = builder.buildState(emptyList(), plainCard, canShowPromotion = true, viewedIds = emptySet())
        val information = (state as CouponOverviewState.Information).data
        assertEquals(CouponOverviewEvent.BackClick, information.getPrimaryButton()!!.event)
        assertTrue(information.getDescription() != null)

        val withoutPromotion = builder.buildState(emptyList(), plainCard, canShowPromotion = false, viewedIds = emptySet())
        assertNull((withoutPromotion as CouponOverviewState.Information).data.getPrimaryButton())
    }
}
