package de.braletix.app.loyalty.coupon.conditions

import androidx.core.os.bundleOf
import androidx.work.impl.WorkManagerImpl
import app.loyalty3.FetchCouponsUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.koin.core.context.GlobalContext
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import start.LoggedInScreen
import usecase.fetchCouponsKey

/** A coupon's conditions screen shows the coupon's terms from the backend replacement. */
@RunWith(RobolectricTestRunner::class)
class CouponConditionsFragmentTest {

    @After
    fun tearDown() {
        LoggedInScreen.close()
        stopKoin()
        WorkManagerImpl.setDelegate(null)
    }

    @Test
    fun conditionsAreShown() {
        LoggedInScreen.login()
        // The screen opens from a coupon of the stored list (the loyalty screens fetch it first).
        runBlocking(Dispatchers.IO) { GlobalContext.get().get<FetchCouponsUseCase>(fetchCouponsKey)() }
        val fragment = CouponConditionsFragment().apply { arguments = bundleOf("couponId" to "coupon-10") }
        val conditions = "Einmal pro Einkauf einlösbar. Nicht mit anderen Aktionen kombinierbar."
        // The terms are HTML: the text view shows them with the paragraph's line breaks.
        val texts = LoggedInScreen.show(fragment, "$conditions\n\n", theme = de.braletix.app.R.style.Theme_MaterialComponents_Light_NoActionBar)
        assertTrue(texts.toString(), texts.any { it.trim() == conditions })
    }
}
