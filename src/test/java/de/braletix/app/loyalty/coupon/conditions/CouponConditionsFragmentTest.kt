package de.braletix.app.loyalty.coupon.conditions

import androidx.core.os.bundleOf
import androidx.work.impl.WorkManagerImpl
import app.loyalty3.FetchCouponsUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import loyalty.coupon.conditions.CouponConditionsViewModel
import org.koin.core.context.GlobalContext
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import start.LoggedInScreen
import usecase.couponStoreKey

/**
 * A coupon's conditions screen gets the coupon's terms from the backend replacement (its layout in the tree
 * has no view bound to them, so they are read from the view model the screen binds).
 */
@RunWith(RobolectricTestRunner::class)
class CouponConditionsFragmentTest {

    @After
    fun tearDown() {
        stopKoin()
        WorkManagerImpl.setDelegate(null)
    }

    @Test
    fun conditionsAreLoaded() {
        LoggedInScreen.login()
        // The screen opens from a coupon of the stored list (the loyalty screens fetch it first).
        runBlocking(Dispatchers.IO) { GlobalContext.get().get<FetchCouponsUseCase>(couponStoreKey)() }
        val fragment = CouponConditionsFragment().apply { arguments = bundleOf("couponId" to "coupon-10") }
        LoggedInScreen.show(fragment, "Einmal pro Einkauf", theme = de.braletix.app.R.style.Theme_MaterialComponents_Light_NoActionBar)
        val store = fragment.viewModelStore
        val viewModel = store.keys().mapNotNull { store.get(it) }.filterIsInstance<CouponConditionsViewModel>().single()
        val conditions = viewModel.urlLiveData.value.orEmpty()
        assertTrue(conditions, conditions.contains("Einmal pro Einkauf einlösbar."))
    }
}
