package coupon.overview

import androidx.work.impl.WorkManagerImpl
import loyalty2.ActivationInjector
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import start.LoggedInScreen

/** The coupon tab, logged in, lists the coupons of the backend replacement. */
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
}
