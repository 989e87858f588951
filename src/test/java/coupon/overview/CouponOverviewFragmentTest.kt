package coupon.overview

import androidx.work.impl.WorkManagerImpl
import app.auth.LogoutUseCase
import app.auth.logoutQualifier
import app.loyalty3.RemoveCouponUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import loyalty2.ActivationInjector
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import start.LoggedInScreen
import usecase.removeCouponKey

/** The coupon tab, logged in, lists the coupons of the backend replacement; a coupon opened before a logout is new again after the next login. */
@RunWith(RobolectricTestRunner::class)
class CouponOverviewFragmentTest {

    @After
    fun tearDown() {
        LoggedInScreen.close()
        stopKoin()
        WorkManagerImpl.setDelegate(null)
    }

    @Test
    fun couponsShow() {
        LoggedInScreen.login()
        // The loyalty screen that hosts the tab loads the loyalty view models first.
        ActivationInjector.inject()
        val texts = LoggedInScreen.show(CouponOverviewFragment(), "Versandkostenfrei bestellen", tries = 30)
        assertTrue(texts.toString(), texts.containsAll(listOf("10 % auf Gartenmöbel", "Versandkostenfrei bestellen")))
    }

    @Test
    fun couponViewedBeforeLogoutIsNewAgainAfterLogin() {
        LoggedInScreen.login()
        ActivationInjector.inject()
        // Opening a coupon's detail marks it viewed, and the tab drops its badge.
        GlobalContext.get().get<RemoveCouponUseCase>(removeCouponKey).removeCoupon("coupon-10")
        var texts = LoggedInScreen.show(CouponOverviewFragment(), "Versandkostenfrei bestellen", tries = 30)
        // The screen's texts may be listed more than once (drawn and in the Compose semantics): one badge a listing.
        assertEquals(texts.toString(), texts.count { it == "Versandkostenfrei bestellen" }, texts.count { it == "New" })

        // The logout clears the stored viewed coupons, so after the next login both coupons are new.
        runBlocking(Dispatchers.IO) { GlobalContext.get().get<LogoutUseCase>(logoutQualifier)() }
        LoggedInScreen.login()
        texts = LoggedInScreen.show(CouponOverviewFragment(), "Versandkostenfrei bestellen", tries = 30)
        assertEquals(texts.toString(), 2 * texts.count { it == "Versandkostenfrei bestellen" }, texts.count { it == "New" })
    }
}
