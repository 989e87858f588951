/*
 * Checks that the loyalty observer, once attached to a lifecycle in STARTED, fills the local
 * loyalty source with the backend's customer card and coupons. After login, the test builds its
 * own owner, adds the observer from Koin, polls the local source for up to ten seconds, and then
 * asserts the exact coupon ids and that a card is present.
 */
package de.braletix.app.observer

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.work.impl.WorkManagerImpl
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import loyalty.LoyaltyLocalSource
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import start.LoggedInScreen

/** The app coming to the foreground, logged in, stores the customer card and the coupons from the backend. */
@RunWith(RobolectricTestRunner::class)
class LoyaltyObserverTest {

    @After
    fun tearDown() {
        stopKoin()
        WorkManagerImpl.setDelegate(null)
    }

    @Test
    fun cardAndCouponsAreStored() {
        LoggedInScreen.login()
        val koin = GlobalContext.get()
        // The observer as the Application registers it with the process lifecycle.
        val process = object : LifecycleOwner {
            // createUnsafe skips LifecycleRegistry's main-thread check. The state is already
            // STARTED, so addObserver itself brings the observer up through ON_CREATE and
            // ON_START.
            override val lifecycle = LifecycleRegistry.createUnsafe(this).apply { currentState = Lifecycle.State.STARTED }
        }
        process.lifecycle.addObserver(koin.get<LoyaltyObserver>(ObserverDefinitions.loyaltyObserverQualifier()))
        val local = koin.get<LoyaltyLocalSource>()
        runBlocking {
            val deadline = System.currentTimeMillis() + 10_000
            // The wait ends once there are at least two coupons and a card, or at the deadline.
            // The assertions below then show which of them is missing.
            while ((local.streamCoupons().first().size < 2 || local.streamCustomerCard().first() == null) &&
                System.currentTimeMillis() < deadline) Thread.sleep(100)
            // The ids are compared as a set: order is ignored, but any extra or missing coupon
            // fails the test.
            assertEquals(setOf("coupon-10", "coupon-shipping"), local.streamCoupons().first().map { it.id }.toSet())
            assertNotNull(local.streamCustomerCard().first())
        }
    }
}
