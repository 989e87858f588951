/*
 * Checks that the purchases observer, added to an owner already in STARTED, stores the account's
 * purchases from the backend in the local purchase source. The test polls loadPurchases on the IO
 * dispatcher for up to ten seconds and then asserts that purchase-1 is among the stored ids.
 */
package de.braletix.app.observer

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.work.impl.WorkManagerImpl
import app.data.purchase.PurchaseLocalSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import start.LoggedInScreen

/** The app coming to the foreground, logged in, stores the account's purchases from the backend. */
@RunWith(RobolectricTestRunner::class)
class PurchasesObserverTest {

    @After
    fun tearDown() {
        stopKoin()
        WorkManagerImpl.setDelegate(null)
    }

    @Test
    fun purchasesAreStored() {
        LoggedInScreen.login()
        val koin = GlobalContext.get()
        // The observer as the Application registers it with the process lifecycle.
        val process = object : LifecycleOwner {
            // createUnsafe skips the main-thread check, and since the state is already STARTED,
            // addObserver delivers ON_CREATE and ON_START right away.
            override val lifecycle = LifecycleRegistry.createUnsafe(this).apply { currentState = Lifecycle.State.STARTED }
        }
        process.lifecycle.addObserver(koin.get<PurchasesObserver>(ObserverDefinitions.purchasesObserverQualifier()))
        val local = koin.get<PurchaseLocalSource>()
        // Room refuses the main thread.
        val stored = { runBlocking(Dispatchers.IO) { local.loadPurchases() } }
        val deadline = System.currentTimeMillis() + 10_000
        // The loop polls until loadPurchases returns a non-empty list or the deadline passes. No
        // looper is idled here.
        while (stored().isEmpty() && System.currentTimeMillis() < deadline) Thread.sleep(100)
        // Each loaded entry holds its own purchases list, so the lists are flattened before the
        // ids are taken.
        val ids = stored().flatMap { it.purchases }.map { it.id }
        // Only purchase-1 has to be present; other ids are allowed, and the message lists them
        // all.
        assertTrue(ids.toString(), "purchase-1" in ids)
    }
}
