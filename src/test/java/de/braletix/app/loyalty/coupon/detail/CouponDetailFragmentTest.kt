package de.braletix.app.loyalty.coupon.detail

import android.content.ClipboardManager
import android.content.Context
import androidx.core.os.bundleOf
import androidx.test.core.app.ApplicationProvider
import androidx.work.impl.WorkManagerImpl
import app.loyalty3.FetchCouponsUseCase
import de.braletix.app.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import loyalty.LoyaltyRepository
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import start.LoggedInScreen
import start.MainGraph
import start.ScreenTexts
import usecase.fetchCouponsKey

/** A coupon opened from the coupon list shows its code, copies it, opens its conditions and counts as seen. */
@RunWith(RobolectricTestRunner::class)
class CouponDetailFragmentTest {

    @After
    fun tearDown() {
        LoggedInScreen.close()
        stopKoin()
        WorkManagerImpl.setDelegate(null)
    }

    @Test
    fun codeIsCopiedAndConditionsOpen() {
        // An account of its own: the screen shows the account's customer card, which other tests turn into another
        // kind on the demo account (a business card has no card number, and the screen shows its error state).
        LoggedInScreen.loginNewAccount("Conny", "Coupon")
        // The card, which the app fetches as it starts, and the coupon list that it opens from has stored the coupons.
        runBlocking(Dispatchers.IO) {
            GlobalContext.get().get<LoyaltyRepository>(loyalty.qualifier).fetchCustomerCard()
            GlobalContext.get().get<FetchCouponsUseCase>(fetchCouponsKey)()
        }
        val navController = MainGraph.at(R.id.loyaltyFragment).apply {
            navigate(R.id.couponDetailFragment, bundleOf("couponId" to "coupon-10"))
        }
        val fragment = CouponDetailFragment().apply { arguments = bundleOf("couponId" to "coupon-10") }
        val texts = LoggedInScreen.show(fragment, "GARTEN10", tries = 100,
            theme = R.style.Theme_MaterialComponents_Light_NoActionBar, navController = navController)
        assertTrue(texts.toString(), texts.containsAll(listOf("10 % auf Gartenmöbel", "GARTEN10")))
        val root = fragment.requireView().rootView

        ScreenTexts.click(root, "Copy code")
        val clipboard = ApplicationProvider.getApplicationContext<Context>().getSystemService(ClipboardManager::class.java)
        assertEquals("GARTEN10", clipboard.primaryClip?.getItemAt(0)?.text?.toString())

        // The screen takes one of its taps a second.
        Thread.sleep(1100)
        ScreenTexts.click(root, "Details")
        assertEquals(R.id.couponConditionsFragment, navController.currentDestination?.id)
        assertEquals("coupon-10", navController.currentBackStackEntry?.arguments?.getString("couponId"))
        // Opened, the coupon counts as seen (the list drops its "new" badge).
        val seen = runBlocking(Dispatchers.IO) { GlobalContext.get().get<LoyaltyRepository>(loyalty.qualifier).streamCouponIds().first() }
        assertTrue(seen.toString(), "coupon-10" in seen)
    }
}
